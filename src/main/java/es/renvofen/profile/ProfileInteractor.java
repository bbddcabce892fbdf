/*
 * Gives callers one object for password, user-info, car and payment-card requests, passing each
 * argument through to the injected ProfileService unchanged. The constructor asks the application
 * component to fill the repository field, so that component must exist before an interactor is
 * created.
 */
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

import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

/**
 * Thin profile facade: each method forwards to ProfileService and returns its Deferred.
 */
public final class ProfileInteractor {

	/**
	 * Public so both the component's inject call and ProfileInteractorInjector can assign it; it
	 * stays null until one of them does, and every method dereferences it.
	 */
	@Inject
	public ProfileService repository;

	public ProfileInteractor() {
		App.AppComponentHolder.instance.getAppComponent().inject(this);
	}

	public Deferred<List<CarInfoResponse>> fetchCarInfos() {
		return repository.getCars();
	}

	public Deferred<ResponseBody> changePassword(ChangePasswordRequest changePasswordRequest) {
		return repository.changePassword(changePasswordRequest);
	}

	public Deferred<CarInfoResponse> addCarInfo(CarInfo carInfo) {
		return repository.addCar(carInfo);
	}

	public Deferred<CarInfoResponse> deleteCarInfo(String carId) {
		return repository.deleteCar(carId);
	}

	public Deferred<ResponseBody> updateCard(String cardId, CardState cardState) {
		return repository.updateCardState(cardId, cardState);
	}

	public Deferred<CarInfoResponse> updateCarInfo(String carId, CarInfo carInfo) {
		return repository.updateCar(carId, carInfo);
	}

	public Deferred<ResponseBody> updateUserInfo(List<UserInfoItem> body) {
		return repository.updateUserInfo(body);
	}

	public Deferred<List<CardInfoResponse>> fetchCards() {
		return repository.getCards();
	}

	public Deferred<ResponseBody> deleteCard(String cardId) {
		return repository.deleteCard(cardId);
	}

	/**
	 * The hash string is forwarded as given; nothing here checks or transforms it.
	 */
	public Deferred<ResponseBody> addCard(String hash) {
		return repository.addCard(hash);
	}
}
