package es.renvofen.data.models.profile

/**
 * A new payment card; it is sent only in encrypted form, as [hash].
 */
class CardInfoRequest(
    val number: String,
    val month: Int,
    val year: Int,
    val ccv: Int,
    val isDefault: Boolean
) {
    /**
     * Null until the card is encrypted and the result assigned.
     */
    var hash: String? = null
}
