/*
 * Declares the one call that fetches the map's parking list. The result comes back as a Deferred
 * that the caller awaits.
 */
package es.renvofen.booking;

import es.renvofen.data.models.parking.ParkingMapInfo;

import java.util.List;

import kotlinx.coroutines.experimental.Deferred;

/**
 * Loads the parking pins, keeping only the parkings that have every feature whose flag is true;
 * the flags follow the order of the API's query parameters.
 */
public interface BookingRepositoryContract {
    /**
     * The seventeen flags are positional, so every caller must keep exactly this order. The
     * loadFilteredParking extension takes them in filter-screen order (carSharing fifth, car2Go
     * sixth) and reorders them into this order when it calls loadParkingMap.
     */
    Deferred<List<ParkingMapInfo>> loadParkingMap(boolean promoPrice,
                                                  boolean acceptCreditCard,
                                                  boolean disabledSpaces,
                                                  boolean electricChargers,
                                                  boolean motorcycleSpace,
                                                  boolean bicycleSpace,
                                                  boolean carSharing,
                                                  boolean carWash,
                                                  boolean repairShop,
                                                  boolean parkingDisuasorios,
                                                  boolean valetParking,
                                                  boolean car2Go,
                                                  boolean respiro,
                                                  boolean blueMove,
                                                  boolean wible,
                                                  boolean working24Hours,
                                                  boolean bookable);
}
