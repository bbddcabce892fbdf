/*
 * Passes parking-location reads and saves to a ParkingLocationRepository and returns its Deferred
 * results unchanged. The constructor asks the app component to inject this instance, and
 * LocationInteractorInjector has a static setter for the same field; both methods need it
 * non-null.
 */
package es.renvofen.location;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.data.locations.ParkingLocationRepository;
import es.renvofen.data.models.locations.ParkingLocation;

import java.util.List;

import okhttp3.ResponseBody;

public final class LocationInteractor {

    public ParkingLocationRepository repository;

    public LocationInteractor() {
        App.AppComponentHolder.instance.getAppComponent().inject(this);
    }

    public Deferred<List<ParkingLocation>> fetchParkingLocations() {
        // The repository result is returned as is.
        return repository.getParkingLocations();
    }

    /**
     * Saving yields only the raw ResponseBody, not a parsed location.
     */
    public Deferred<ResponseBody> saveParkingLocation(ParkingLocation parkingLocation) {
        return repository.saveParkingLocation(parkingLocation);
    }
}
