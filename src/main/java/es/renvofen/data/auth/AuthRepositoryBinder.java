/*
 * Static setter that writes the given ApiService into an AuthRepositoryImpl's public api field.
 */
package es.renvofen.data.auth;

import es.renvofen.api.ApiService;

public final class AuthRepositoryBinder {

    public static void setApi(
            AuthRepositoryImpl instance,
            ApiService api) {

        instance.api = api;
    }
}
