package es.renvofen.profile;

import es.renvofen.App;
import es.renvofen.data.models.profile.CarInfoResponse;
import es.renvofen.data.models.profile.CardInfoResponse;
import es.renvofen.data.models.profile.CardState;
import es.renvofen.data.models.profile.ChangePasswordRequest;
import es.renvofen.data.models.profile.UserInfoItem;
import es.renvofen.data.models.registration.CarInfo;
import es.renvofen.data.profile.api.ProfileService;

import java.util.List;

import javax.inject.Inject;

import kotlin.coroutines.experimental.Continuation;
import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

/**
 * Thin profile facade: each method forwards to ProfileService and returns its Deferred as Object;
 * the Continuation argument is never read.
 */
public final class ProfileInteractor {

	@Inject
	public ProfileService repository;

	public ProfileInteractor() {
		// The repository is filled in by the app component here, so it is null until inject
		// returns and the instance cannot be used before construction finishes.
		App.AppComponentHolder.instance.getComponent().inject(this);
	}

	/**
	 * Returns the repository's Deferred untouched; the request result, or its failure, only
	 * surfaces when the caller awaits it.
	 */
	public Object fetchCarInfos(Continuation<? super Deferred<? extends List<CarInfoResponse>>> cont) {
		return repository.getCars();
	}

	public Object changePassword(ChangePasswordRequest changePasswordRequest, Continuation<? super Deferred<? extends ResponseBody>> cont) {
		return repository.changePassword(changePasswordRequest);
	}

	public Object addCarInfo(CarInfo carInfo, Continuation<? super Deferred<CarInfoResponse>> cont) {
		return repository.addCar(carInfo);
	}

	public Object getCarInfo(String carId, Continuation<? super Deferred<CarInfoResponse>> cont) {
		return repository.getCar(carId);
	}

	public Object updateCard(String cardId, CardState cardState, Continuation<? super Deferred<? extends ResponseBody>> cont) {
		return repository.updateCardState(cardId, cardState);
	}

	public Object updateCarInfo(String carId, CarInfo carInfo, Continuation<? super Deferred<CarInfoResponse>> cont) {
		return repository.updateCar(carId, carInfo);
	}

	/**
	 * The list is passed on as given, so its order and contents are exactly what the repository
	 * receives.
	 */
	public Object updateUserInfo(List<UserInfoItem> body, Continuation<? super Deferred<? extends ResponseBody>> cont) {
		return repository.updateUserInfo(body);
	}

	public Object fetchCards(Continuation<? super Deferred<? extends List<CardInfoResponse>>> cont) {
		return repository.getCards();
	}

	public Object recoverPassword(String carId, Continuation<? super Deferred<? extends ResponseBody>> cont) {
		return repository.deleteCard(carId);
	}

	public Object resendConfirmation(String carId, Continuation<? super Deferred<? extends ResponseBody>> cont) {
		return repository.deleteCar(carId);
	}
}
