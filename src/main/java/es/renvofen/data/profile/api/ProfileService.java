package es.renvofen.data.profile.api;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.data.models.profile.CarInfoResponse;
import es.renvofen.data.models.profile.CardInfoResponse;
import es.renvofen.data.models.profile.CardState;
import es.renvofen.data.models.profile.ChangePasswordRequest;
import es.renvofen.data.models.profile.UserInfoItem;
import es.renvofen.data.models.registration.CarInfo;

import java.util.List;

/**
 * Profile operations for the current user's cars, payment cards, password and user info. Calls
 * typed with okhttp3.ResponseBody carry only the raw response body, with no parsed model.
 */
public interface ProfileService {

    public Deferred<List<CarInfoResponse>> getCars();

    public Deferred<okhttp3.ResponseBody> changePassword(ChangePasswordRequest changePasswordRequest);

    public Deferred<CarInfoResponse> addCar(CarInfo carInfo);

    public Deferred<CarInfoResponse> deleteCar(String carId);

    public Deferred<okhttp3.ResponseBody> updateCardState(String cardId, CardState cardState);

    public Deferred<CarInfoResponse> updateCar(String carId, CarInfo carInfo);

    public Deferred<okhttp3.ResponseBody> updateUserInfo(List<UserInfoItem> newUserInfo);

    public Deferred<List<CardInfoResponse>> getCards();

    public Deferred<okhttp3.ResponseBody> deleteCard(String cardId);

    public Deferred<okhttp3.ResponseBody> addCard(String data);
}
