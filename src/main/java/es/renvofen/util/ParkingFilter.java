/*
 * Pairs each parking filter constant with a fixed string key exposed through getKey. The key need
 * not echo the constant name; for example, AUTOMATIC_BARRIERS has the key valetParking.
 */
package es.renvofen.util;

public enum ParkingFilter {
	WORKING_24_HOURS("working24Hours"),
	IS_CREDIT_CARD_ACCEPTED("isCreditCardAccepted"),
	HANDICAPT_ADAPT("handicaptAdapt"),
	PARKING_DISUASORIOS("parkingDisuasorios"),
	PARKING_FOR_MOTORCYCLES("parkingForMotorcycles"),
	ELECTRIC_CHARGERS("electricChargers"),
	CAR_CHARGING("carSharing"),
	CAR_WASH("carWash"),
	REPAIR_SHOP("repairShop"),
	PARKING_FOR_BICYCLES("parkingForBicycles"),
	AUTOMATIC_BARRIERS("valetParking");

	private final String key;

	public final String getKey() {
		return this.key;
	}

	private ParkingFilter(String key) {
		this.key = key;
	}
}
