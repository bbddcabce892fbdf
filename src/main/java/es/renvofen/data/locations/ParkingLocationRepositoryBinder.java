/*
 * Static setters that write the preferences or api field of a ParkingLocationRepositoryImpl; each
 * call replaces the field's current value with the one given.
 */
package es.renvofen.data.locations;

import es.renvofen.api.ApiService;
import es.renvofen.data.preferences.AppPreferences;

public final class ParkingLocationRepositoryBinder {

    public static void setPreferences(
            ParkingLocationRepositoryImpl instance,
            AppPreferences preferences) {

        instance.preferences = preferences;
    }

    public static void setApi(
            ParkingLocationRepositoryImpl instance,
            ApiService api) {

        instance.api = api;
    }
}
