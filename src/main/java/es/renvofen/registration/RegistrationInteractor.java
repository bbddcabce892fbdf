package es.renvofen.registration;

import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

/**
 * Registration calls return a Deferred typed as Object; the Continuation parameter appears in each
 * signature and implementations need not use it.
 */
public interface RegistrationInteractor {

	Deferred<ResponseBody> getUserByEmail(String email);

	Deferred<UserProfileInfoResponse> registerUser(UserProfileInfo userProfileInfo);
}
