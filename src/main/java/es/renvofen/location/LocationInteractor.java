package es.renvofen.location;

import b.b.a.c_2;

import c.a.a.y;

import es.renvofen.App;
import es.renvofen.data.locations.ParkingLocationRepository;
import es.renvofen.data.models.locations.ParkingLocation;

import java.util.List;

import okhttp3.ad;

/**
 * Passes location calls to the injected repository, which is filled during construction.
 */
public final class LocationInteractor {

    public ParkingLocationRepository repository;

    public LocationInteractor() {
        // Needs App's instance to be ready before this constructor runs.
        App.Companion.instance.getAppComponent().inject(this);
    }

    public Object fetchParkingLocations(c_2<? super y<? extends List<ParkingLocation>>> $completion) {
        // The $completion argument is unused; the repository result is returned as is.
        return repository.getParkingLocations();
    }

    public Object saveParkingLocation(ParkingLocation parkingLocation, c_2<? super y<? extends ad>> $completion) {
        return repository.saveParkingLocation(parkingLocation);
    }
}
