package es.renvofen.registration;

import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

/**
 * Registration calls; each returns a Deferred of the response for the caller to await.
 */
public interface RegistrationInteractor {

	Deferred<ResponseBody> getUserByEmail(String email);

	Deferred<UserProfileInfoResponse> registerUser(UserProfileInfo userProfileInfo);
}
