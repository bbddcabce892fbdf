/*
 * Fetches and creates parking locations through the ApiService, attaching the stored access token
 * to both requests as a "Bearer " prefixed string. Dependencies come from injection at
 * construction; api and then preferences are checked before use.
 */
package es.renvofen.data.locations;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.api.ApiService;
import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.data.preferences.AppPreferences;

import java.util.List;

import okhttp3.ResponseBody;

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

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }

        if (preferences == null) {

            Intrinsics.throwUninitializedPropertyAccessException("preferences");

        }


        // If no login is stored, getAccessToken returns null and the header becomes "Bearer
        // null".
        return api.getLocations(
                "Bearer " + preferences.getAccessToken()
        );

    }


    @Override
    public Deferred<ResponseBody> saveParkingLocation(ParkingLocation parkingLocation) {

        // The argument check runs before the dependency checks, so a null location is reported
        // first.
        Intrinsics.checkParameterIsNotNull(parkingLocation, "parkingLocation");


        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }

        if (preferences == null) {

            Intrinsics.throwUninitializedPropertyAccessException("preferences");

        }


        // The token is read fresh from storage on each call.
        return api.createLocation(
                "Bearer " + preferences.getAccessToken(),
                 parkingLocation
        );

    }
}
