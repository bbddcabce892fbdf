/*
 * Implements the profile operations by forwarding each call to ApiService, passing a "Bearer
 * <token>" string built from the access token held in AppPreferences. Nothing is cached or
 * transformed. Each method returns the Deferred that the API call produces, so awaiting, error
 * handling and retries fall to the caller. Non-null arguments are checked first, so a null
 * argument throws before any request is made.
 */
package es.renvofen.data.profile.api;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.api.ApiService;
import es.renvofen.data.models.profile.CarInfoResponse;
import es.renvofen.data.models.profile.CardInfoResponse;
import es.renvofen.data.models.profile.CardState;
import es.renvofen.data.models.profile.ChangePasswordRequest;
import es.renvofen.data.models.profile.UserInfoItem;
import es.renvofen.data.models.registration.CarInfo;
import es.renvofen.data.preferences.AppPreferences;

import java.util.List;

import okhttp3.ResponseBody;

public final class ProfileRepository implements ProfileService {

    /**
     * Every method dereferences both fields, so they must be filled before first use; they are
     * public so that ProfileInjector can write them.
     */
    public AppPreferences preferences;
    public ApiService api;

    public ProfileRepository() {
        // Runs injection through the application component during construction, so the instance is
        // meant to be usable as soon as new returns.
        App.AppComponentHolder.instance.getAppComponent().inject(this);
    }

    @Override
    public Deferred<List<CarInfoResponse>> getCars() {
        // The token is read again on every call, so a token stored later applies to the next
        // request. A null token would still be concatenated, as the text "Bearer null".
        return api.getMyCarData("Bearer " + preferences.getAccessToken());
    }

    @Override
    public Deferred<ResponseBody> changePassword(ChangePasswordRequest changePasswordRequest) {
        // Throws on a null request before the token is read or the API is called; the other
        // methods check their arguments the same way.
        Intrinsics.checkParameterIsNotNull(changePasswordRequest, "changePasswordRequest");
        return api.changePassword("Bearer " + preferences.getAccessToken(),
                changePasswordRequest);
    }

    @Override
    public Deferred<CarInfoResponse> addCar(CarInfo carInfo) {
        Intrinsics.checkParameterIsNotNull(carInfo, "carInfo");
        return api.addCarData("Bearer " + preferences.getAccessToken(),
                carInfo);
    }

    @Override
    public Deferred<CarInfoResponse> deleteCar(String carId) {
        Intrinsics.checkParameterIsNotNull(carId, "carId");
        return api.deleteCarData("Bearer " + preferences.getAccessToken(), carId);
    }

    @Override
    public Deferred<ResponseBody> updateCardState(String cardId, CardState cardState) {
        Intrinsics.checkParameterIsNotNull(cardId, "cardId");
        Intrinsics.checkParameterIsNotNull(cardState, "cardState");
        // The API takes the state before the card id, which is the reverse of this method's
        // parameter order, so the two must not be swapped when editing.
        return api.updatePaymentCard("Bearer " + preferences.getAccessToken(), cardState, cardId);
    }

    @Override
    public Deferred<CarInfoResponse> updateCar(String carId, CarInfo carInfo) {
        Intrinsics.checkParameterIsNotNull(carId, "carId");
        Intrinsics.checkParameterIsNotNull(carInfo, "carInfo");
        return api.updateCarData("Bearer " + preferences.getAccessToken(), carId, carInfo);
    }

    @Override
    public Deferred<ResponseBody> updateUserInfo(List<UserInfoItem> newUserInfo) {
        Intrinsics.checkParameterIsNotNull(newUserInfo, "newUserInfo");
        return api.updateUserInfo("Bearer " + preferences.getAccessToken(), newUserInfo);
    }

    @Override
    public Deferred<List<CardInfoResponse>> getCards() {
        return api.getPaymentCards("Bearer " + preferences.getAccessToken());
    }

    @Override
    public Deferred<ResponseBody> deleteCard(String cardId) {
        Intrinsics.checkParameterIsNotNull(cardId, "cardId");
        return api.deletePaymentCard("Bearer " + preferences.getAccessToken(), cardId);
    }

    @Override
    public Deferred<ResponseBody> addCard(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The string goes to the API as is, with no parsing or validation here.
        return api.addPaymentCard("Bearer " + preferences.getAccessToken(), data);
    }

}
