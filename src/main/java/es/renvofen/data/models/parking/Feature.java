/*
 * Describes one displayable feature as an image resource id, an optional Integer value and an
 * optional link, all of them mutable.
 */
package es.renvofen.data.models.parking;


public final class Feature {
    private int imageResourceId;
    private Integer value;
    private String link;

    public final int getImageResourceId() {
        return imageResourceId;
    }

    public final Integer getValue() {
        return value;
    }

    public final String getLink() {
        return link;
    }

    public final void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public final void setValue(Integer value) {
        this.value = value;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    /**
     * Stores the arguments exactly as given; value and link may be null.
     */
    public Feature(int imageResourceId, Integer value, String link) {
        this.imageResourceId = imageResourceId;
        this.value = value;
        this.link = link;
    }

    // Default-argument constructor: mask bit 2 clears value, bit 4 clears link.
    public Feature(int imageResourceId, Integer value, String link, int mask, Object marker) {
        // The marker argument is ignored. For example, mask 6 passes null for both value and link,
        // mask 2 nulls only value, and mask 0 forwards all three arguments unchanged.
        this(imageResourceId, (mask & 2) != 0 ? (Integer) null : value, (mask & 4) != 0 ? (String) null : link);
    }
}
