package es.renvofen.data.models.profile;

/**
 * One changed field of the user, sent in the list of a PATCH: the new value and the field's path.
 */
public final class UserInfoItem {
    private final String value;
    /**
     * path has no getter, so only value is readable through this class.
     */
    private final String path;

    public UserInfoItem(String value, String path) {
        this.value = value;
        this.path = path;
    }

    public final String getValue() {
        return value;
    }
}
