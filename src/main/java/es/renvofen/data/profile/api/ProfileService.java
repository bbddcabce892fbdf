package es.renvofen.data.profile.api;

import c.a.a.y;

import es.renvofen.data.models.profile.CarInfoResponse;
import es.renvofen.data.models.profile.CardInfoResponse;
import es.renvofen.data.models.profile.CardState;
import es.renvofen.data.models.profile.ChangePasswordRequest;
import es.renvofen.data.models.profile.UserInfoItem;
import es.renvofen.data.models.registration.CarInfo;

import java.util.List;

/**
 * Profile operations for the current user's cars, payment cards, password and user info. Calls
 * typed with okhttp3.ad carry only the raw response body, with no parsed model.
 */
public interface ProfileService {

    public y<List<CarInfoResponse>> getCars();

    public y<okhttp3.ad> changePassword(ChangePasswordRequest changePasswordRequest);

    public y<CarInfoResponse> addCar(CarInfo carInfo);

    public y<CarInfoResponse> getCar(String carId);

    public y<okhttp3.ad> updateCardState(String cardId, CardState cardState);

    public y<CarInfoResponse> updateCar(String carId, CarInfo carInfo);

    public y<okhttp3.ad> updateUserInfo(List<UserInfoItem> newUserInfo);

    public y<List<CardInfoResponse>> getCards();

    public y<okhttp3.ad> deleteCard(String cardId);

    public y<okhttp3.ad> deleteCar(String data);
}
