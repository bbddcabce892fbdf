package es.renvofen.data.locations;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.data.models.locations.ParkingLocation;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Repository for parking locations; both calls need a stored access token.
 */
public interface ParkingLocationRepository {

    /**
     * Gets existing parking locations
     *
     * @return List of api objects
     */
    Deferred<List<ParkingLocation>> getParkingLocations();

    /**
     * Saves new parking location
     *
     * @return Api object
     */
    Deferred<ResponseBody> saveParkingLocation(ParkingLocation parkingLocation);
}
