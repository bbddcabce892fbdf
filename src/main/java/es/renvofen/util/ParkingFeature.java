/*
 * Lists parking features, each paired with a fixed string key. getKey returns that key, not the
 * constant's name, and the two do not always match in wording.
 */
package es.renvofen.util;

public enum ParkingFeature {
    ELECTRIC_CHARGERS("electricChargers"),
    WORKING_24_HOURS("working24Hours"),
    PARKING_DISUASORIOS("parkingDisuasorios"),
    CAR_CHARGING("carSharing"),
    CAR_WASH("carWash"),
    REPAIR_SHOP("repairShop"),
    PARKING_FOR_MOTORCYCLES("parkingForMotorcycles"),
    PARKING_FOR_BICYCLES("parkingForBicycles"),
    IS_CREDIT_CARD_ACCEPTED("isCreditCardAccepted"),
    HANDICAPT_ADAPT("handicaptAdapt"),
    AUTOMATIC_BARRIERS("valetParking"),
    BOOKABLE("bookable");

    private final String key;
    public final String getKey() {
        return this.key;
    }

    private ParkingFeature(String key) {
        this.key = key;
    }
}
