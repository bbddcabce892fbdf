package es.renvofen.data.models.profile;

/**
 * A payment card of the user as the server lists it.
 */
public final class CardInfoResponse {
    private String id;
    private String cardNumber;
    /**
     * Boxed, so a value absent from the answer stays null. isDefault() reads null as false.
     */
    private Boolean isDefault;

    public final String getId() {
        return id;
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    public final boolean isDefault() {
        return isDefault != null && isDefault;
    }

    public final void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }
}
