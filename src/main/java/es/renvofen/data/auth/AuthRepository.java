package es.renvofen.data.auth;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import okhttp3.ResponseBody;

/**
 * Each call returns a Deferred of the response model, built by ApiService; callers await it.
 */
public interface AuthRepository {

    /**
     * Login
     *
     * @return LoginResponse model
     */
    Deferred<LoginResponse> login(String username, String password);

    /**
     * Refresh token
     *
     * @return LoginResponse Model
     */
    Deferred<LoginResponse> refreshToken(String refreshToken);

    /**
     * Create user profile
     *
     * @return UserProfileInfoResponse model
     */
    Deferred<UserProfileInfoResponse> register(UserProfileInfo userProfileInfo);

    /**
     * Send reset password email
     *
     * @return Api object
     */
    Deferred<ResponseBody> sendPasswordReset(String email);

    /**
     * Look up the user with this email
     *
     * @return Api object
     */
    Deferred<ResponseBody> getUserByEmail(String email);
}
