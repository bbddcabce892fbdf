package es.renvofen.data.locations;

import c.a.a.y;

import es.renvofen.data.models.locations.ParkingLocation;

import java.util.List;

import okhttp3.ad;

/**
 * Repository for parking locations; both calls need a stored access token.
 */
public interface ParkingLocationRepository {

    /**
     * Gets existing parking locations
     *
     * @return List of api objects
     */
    y<List<ParkingLocation>> getParkingLocations();

    /**
     * Saves new parking location
     *
     * @return Api object
     */
    y<ad> saveParkingLocation(ParkingLocation aParkingLocation);
}
