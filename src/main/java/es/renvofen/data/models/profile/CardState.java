package es.renvofen.data.models.profile;

/**
 * Body of a payment card update: whether the card is the default one.
 */
public final class CardState {
    /**
     * Boxed Boolean: null is accepted and stored as given.
     */
    private final Boolean isDefault;

    public CardState(Boolean isDefault) {
        this.isDefault = isDefault;
    }
}
