/*
 * Assigns a ParkingLocationRepository to a LocationInteractor's public repository field; it
 * performs no null check.
 */
package es.renvofen.location;

import es.renvofen.data.locations.ParkingLocationRepository;

public final class LocationInteractorInjector {

    public static void injectRepository(LocationInteractor instance,
                                        ParkingLocationRepository repository) {
        instance.repository = repository;
    }
}
