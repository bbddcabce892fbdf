/*
 * Two static setters write an AuthRepository and an AppPreferences into a LoginInteractor's public
 * fields; they are independent, so calling only one leaves the other field as it was.
 */
package es.renvofen.login;

import es.renvofen.data.auth.AuthRepository;
import es.renvofen.data.preferences.AppPreferences;

public final class LoginInteractorInjector {

    public static void injectAuthRepository(LoginInteractor instance, AuthRepository authRepository) {
        instance.repository = authRepository;
    }

    public static void injectPreferences(LoginInteractor instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
