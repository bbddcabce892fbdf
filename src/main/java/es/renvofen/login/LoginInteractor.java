package es.renvofen.login;

import b.b.a.c_2;
import b.d.b.h;

import c.a.a.y;

import es.renvofen.App;
import es.renvofen.data.auth.AuthRepository;
import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.data.preferences.AppPreferences;

import okhttp3.ad;

/**
 * Login calls go to the auth repository and saved data goes to preferences; both fields are filled
 * by the constructor's inject call.
 */
public final class LoginInteractor {

    public AuthRepository repository;

    public AppPreferences preferences;

    public LoginInteractor() {
        App.Companion.instance.getAppComponent().inject(this);
    }

    /**
     * Despite the name, this forwards regId to sendVerificationEmail.
     */
    public Object logout(String regId,
                         c_2<? super y<? extends ad>> $completion) {
        return repository.sendVerificationEmail(regId);
    }

    public Object login(String email, String password, c_2<? super y<LoginResponse>> $completion) {
        return repository.login(email, password);
    }

    public void saveLoginResponse(LoginResponse loginResponse) {
        // A null loginResponse fails here before preferences are touched.
        h.b(loginResponse, "loginResponse");
        preferences.saveLoginResponse(loginResponse);
    }

    public void saveUserInfo(UserInfoToSave userInfoToSave) {
        // A null userInfoToSave is rejected before anything is written.
        h.b(userInfoToSave, "userInfoToSave");
        preferences.saveUserInfo(userInfoToSave);
    }
}
