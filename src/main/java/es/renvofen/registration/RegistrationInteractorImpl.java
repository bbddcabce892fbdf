package es.renvofen.registration;

import es.renvofen.App;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;
import es.renvofen.data.auth.AuthRepository;

import javax.inject.Inject;

import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

/**
 * Forwards registration calls to AuthRepository.
 */
public final class RegistrationInteractorImpl implements RegistrationInteractor {

	@Inject
	public AuthRepository repository;

	public RegistrationInteractorImpl() {
		// The repository is injected during construction; calling either method before this
		// returns would find it null.
		App.AppComponentHolder.instance.getAppComponent().inject(this);
	}

	@Override
	public Deferred<ResponseBody> getUserByEmail(String email) {
		// The email string goes to getUserByEmail unchanged, with no trimming or format check
		// here.
		return repository.getUserByEmail(email);
	}

	@Override
	public Deferred<UserProfileInfoResponse> registerUser(UserProfileInfo userProfileInfo) {
		return repository.register(userProfileInfo);
	}
}
