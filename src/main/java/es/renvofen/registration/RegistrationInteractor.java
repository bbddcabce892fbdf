package es.renvofen.registration;

import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import kotlin.coroutines.experimental.Continuation;
import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

/**
 * Registration calls return a Deferred typed as Object; the Continuation parameter appears in each
 * signature and implementations need not use it.
 */
public interface RegistrationInteractor {

	Object resendConfirmation(String email, Continuation<? super Deferred<? extends ResponseBody>> cont);

	Object registerUser(UserProfileInfo userProfileInfo, Continuation<? super Deferred<UserProfileInfoResponse>> cont);
}
