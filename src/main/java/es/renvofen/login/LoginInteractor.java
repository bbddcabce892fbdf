/*
 * Combines remote auth calls with local storage: password reset and login go to an AuthRepository
 * and return its Deferred results, while the two save methods write a login response or user info
 * into AppPreferences. Both fields are public, the constructor asks the app component to inject
 * them, and LoginInteractorInjector can also set them.
 */
package es.renvofen.login;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.data.auth.AuthRepository;
import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.data.preferences.AppPreferences;

import okhttp3.ResponseBody;

public final class LoginInteractor {

    public AuthRepository repository;

    public AppPreferences preferences;

    public LoginInteractor() {
        App.AppComponentHolder.instance.getAppComponent().inject(this);
    }

    public Deferred<ResponseBody> recoverPassword(String email) {
        return repository.sendPasswordReset(email);
    }

    public Deferred<LoginResponse> login(String email, String password) {
        return repository.login(email, password);
    }

    public void saveLoginResponse(LoginResponse loginResponse) {
        // A null argument fails here with a Kotlin exception naming the parameter, before
        // preferences is touched.
        Intrinsics.checkParameterIsNotNull(loginResponse, "loginResponse");
        preferences.saveLoginResponse(loginResponse);
    }

    public void saveUserInfo(UserInfoToSave userInfoToSave) {
        Intrinsics.checkParameterIsNotNull(userInfoToSave, "userInfoToSave");
        preferences.saveUserInfo(userInfoToSave);
    }
}
