/*
 * Static setters that write an AppPreferences or an ApiService into a BookingRepositoryImpl's
 * public fields, one field per call, replacing whatever value the field held.
 */
package es.renvofen.data.bookings;

import es.renvofen.api.ApiService;
import es.renvofen.data.preferences.AppPreferences;

public final class BookingRepositoryBinder {

    public static void setPreferences(BookingRepositoryImpl instance,
                                      AppPreferences preferences) {

        instance.preferences = preferences;
    }

    public static void setApi(BookingRepositoryImpl instance,
                              ApiService api) {

        instance.api = api;
    }
}
