package es.renvofen.data.auth;

import c.a.a.y;

import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import okhttp3.ad;

/**
 * Each call returns a y of the response model, built by ApiService; callers subscribe to it.
 */
public interface AuthRepository {

    /**
     * Login
     *
     * @return LoginResponse model
     */
    y<LoginResponse> login(String aUsername, String aPassword);

    /**
     * Refresh token
     *
     * @return LoginResponse Model
     */
    y<LoginResponse> refreshToken(String aRefreshToken);

    /**
     * Create user profile
     *
     * @return UserProfileInfoResponse model
     */
    y<UserProfileInfoResponse> register(UserProfileInfo aUserProfileInfo);

    /**
     * Send verification email
     *
     * @return Api object
     */
    y<ad> sendVerificationEmail(String aEmail);

    /**
     * Send reset password email
     *
     * @return Api object
     */
    y<ad> sendPasswordReset(String aEmail);
}
