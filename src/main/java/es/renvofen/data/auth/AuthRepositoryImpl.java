package es.renvofen.data.auth;

import b.d.b.h;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.api.ApiService;
import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import okhttp3.ResponseBody;

/**
 * Fields are filled by the app component during construction, so api is set before any method
 * runs.
 */
public final class AuthRepositoryImpl implements AuthRepository {

    {
        // Runs before any constructor body, so injection happens as soon as an instance exists.
        App.AppComponentHolder.instance.
                getAppComponent().
                inject(this);
    }

    public ApiService api;

    @Override
    public Deferred<LoginResponse> login(String aUsername, String aPassword) {

        // h.b is handed each argument with its parameter name.
        h.b(
                aUsername,
                "username"
        );


        h.b(
                aPassword,
                "password"
        );


        // A missing api is reported by name before use; if h.b returns, the call below still
        // dereferences a null api.
        if (api == null) {

            h.b("api");

        }


        // Password grant with fixed scopes; offline_access is the scope that asks for a refresh
        // token.
        return api.login(
                "password",
                aUsername,
                aPassword,
                "openid email profile offline_access"
        );
    }

    @Override
    public Deferred<LoginResponse> refreshToken(String aRefreshToken) {

        h.b(
                aRefreshToken,
                "refreshToken"
        );

        if (api == null) {

            h.b("api");

        }


        // Uses the refresh_token grant, so no username or password is sent.
        return api.refreshToken(
                "refresh_token",
                aRefreshToken
        );
    }

    @Override
    public Deferred<UserProfileInfoResponse> register(UserProfileInfo aUserProfileInfo) {

        h.b(
                aUserProfileInfo,
                "userProfileInfo"
        );


        if (api == null) {

            h.b("api");

        }


        return api.createUserProfile(
                aUserProfileInfo
        );
    }

    @Override
    public Deferred<ResponseBody> sendPasswordReset(String aEmail) {

        h.b(
                aEmail,
                "email"
        );


        if (api == null) {

            h.b("api");

        }


        // Sends through the recoverPassword endpoint.
        return api.recoverPassword(
                aEmail
        );
    }

    @Override
    public Deferred<ResponseBody> getUserByEmail(String aEmail) {

        h.b(
                aEmail,
                "email"
        );


        if (api == null) {

            h.b("api");

        }


        // Sends through the getUserByEmail endpoint.
        return api.getUserByEmail(
                aEmail
        );
    }




}
