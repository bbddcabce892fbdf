/*
 * Assigns a given AppPreferences or ApiService directly into the matching public field of a
 * ProfileRepository, replacing whatever that field held before.
 */
package es.renvofen.data.profile.api;

import es.renvofen.api.ApiService;
import es.renvofen.data.preferences.AppPreferences;

/** Sets the dependencies of a ProfileRepository. */
public final class ProfileInjector {
    public static void setPreferences(ProfileRepository repo, AppPreferences preferences) {
        repo.preferences = preferences;
    }

    public static void setApi(ProfileRepository repo, ApiService api) {
        repo.api = api;
    }
}
