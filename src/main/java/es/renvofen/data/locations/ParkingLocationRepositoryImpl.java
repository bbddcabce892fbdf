package es.renvofen.data.locations;

import b.d.b.h;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.api.ApiService;
import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.data.preferences.AppPreferences;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Location calls put the stored access token into a Bearer header.
 */
public final class ParkingLocationRepositoryImpl implements ParkingLocationRepository {

    {
        App.AppComponentHolder.instance.
                getAppComponent().
                inject(this);
    }

    public ApiService api;

    public AppPreferences preferences;

    @Override
    public Deferred<List<ParkingLocation>> getParkingLocations() {

        if (api == null) {

            h.b("api");

        }

        if (preferences == null) {

            h.b("preferences");

        }


        // If no login is stored, getAccessToken2 returns null and the header becomes "Bearer
        // null".
        return api.getLocations(
                "Bearer " + preferences.getAccessToken2()
        );

    }


    @Override
    public Deferred<ResponseBody> saveParkingLocation(ParkingLocation aParkingLocation) {

        // The location is checked before api and preferences.
        h.b(aParkingLocation, "parkingLocation");


        if (api == null) {

            h.b("api");

        }

        if (preferences == null) {

            h.b("preferences");

        }


        return api.createLocation(
                "Bearer " + preferences.getAccessToken2(),
                 aParkingLocation
        );

    }
}
