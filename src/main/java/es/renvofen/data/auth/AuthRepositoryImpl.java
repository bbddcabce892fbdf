/*
 * Implements AuthRepository by forwarding each call to the injected ApiService and returning its
 * Deferred unchanged, without any access token. Construction runs the instance initializer, which
 * has the app component inject dependencies, so api is expected to be filled before any method
 * runs. Every method first checks its object arguments for null, then checks api, then makes
 * exactly one api call.
 */
package es.renvofen.data.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.api.ApiService;
import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import okhttp3.ResponseBody;

public final class AuthRepositoryImpl implements AuthRepository {

    {
        // Runs during construction, before any method; App.AppComponentHolder.instance and its
        // component must already exist, or construction fails with a NullPointerException.
        App.AppComponentHolder.instance.
                getAppComponent().
                inject(this);
    }

    /**
     * Has no initializer: one would run after the injection block above, in textual order, and
     * overwrite the injected value. AuthRepositoryBinder.setApi also writes this field.
     */
    public ApiService api;

    @Override
    public Deferred<LoginResponse> login(String username, String password) {

        // checkParameterIsNotNull is handed each argument with its parameter name.
        Intrinsics.checkParameterIsNotNull(
                username,
                "username"
        );


        Intrinsics.checkParameterIsNotNull(
                password,
                "password"
        );


        // A missing api is reported by name before use; if it returns, the call below still
        // dereferences a null api.
        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        // Two fixed strings travel with the credentials: "password" first and the space-separated
        // scope list last.
        return api.login(
                "password",
                username,
                password,
                "openid email profile offline_access"
        );
    }

    @Override
    public Deferred<LoginResponse> refreshToken(String refreshToken) {

        Intrinsics.checkParameterIsNotNull(
                refreshToken,
                "refreshToken"
        );

        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        // Sends the fixed "refresh_token" string ahead of the given token; the result is the same
        // LoginResponse type that login returns.
        return api.refreshToken(
                "refresh_token",
                refreshToken
        );
    }

    @Override
    public Deferred<UserProfileInfoResponse> register(UserProfileInfo userProfileInfo) {

        Intrinsics.checkParameterIsNotNull(
                userProfileInfo,
                "userProfileInfo"
        );


        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        return api.createUserProfile(
                userProfileInfo
        );
    }

    @Override
    public Deferred<ResponseBody> sendPasswordReset(String email) {

        Intrinsics.checkParameterIsNotNull(
                email,
                "email"
        );


        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        // The api method is named recoverPassword; only the email is sent.
        return api.recoverPassword(
                email
        );
    }

    @Override
    public Deferred<ResponseBody> getUserByEmail(String email) {

        Intrinsics.checkParameterIsNotNull(
                email,
                "email"
        );


        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        return api.getUserByEmail(
                email
        );
    }




}
