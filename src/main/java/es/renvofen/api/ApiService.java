/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each annotated method maps to one
 * request, and Retrofit builds the implementation that turns its arguments into path segments,
 * query parameters, form fields, headers or a converted body. Every method returns a Deferred that
 * completes with the parsed response for the caller to await. Calls that act on the signed-in
 * account take the Authorization header value as a string and send it verbatim, so it must already
 * carry whatever scheme prefix the server expects.
 */
package es.renvofen.api;

import es.renvofen.data.models.booking.Booking;
import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.contact_us.ContactInfo;
import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.data.models.parking.ParkingMapInfo;
import es.renvofen.data.models.profile.CarInfoResponse;
import es.renvofen.data.models.profile.CardInfoResponse;
import es.renvofen.data.models.profile.CardState;
import es.renvofen.data.models.profile.ChangePasswordRequest;
import es.renvofen.data.models.profile.UserInfoItem;
import es.renvofen.data.models.registration.CarInfo;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.models.registration.UserProfileInfoResponse;

import java.util.List;

import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths with a leading slash resolve against the base URL's host root, while those without one
 * resolve against its path, so both kinds reach the same prefix only when the base URL has no path
 * segment.
 */
public interface ApiService {

	//LOGIN
	@POST("connect/token")
	@FormUrlEncoded
	@Headers({"Content-Type: application/x-www-form-urlencoded"})
	Deferred<LoginResponse> login(
			@Field("grant_type") String grantType,
			@Field("username") String emailAddress,
			@Field("password") String plainTextPassword,
			@Field("scope") String scopes
	                      );

	/**
	 * Shares the login path and is told apart only by the grant_type value; it trades a refresh
	 * token for a new LoginResponse and sends no Authorization header.
	 */
	@POST("connect/token")
	@FormUrlEncoded
	@Headers({"Content-Type: application/x-www-form-urlencoded"})
	Deferred<LoginResponse> refreshToken(
			@Field("grant_type") String grantType,
			@Field("refresh_token") String refreshToken
	                             );

	//PARKING
	@GET("api/parking/{parkingId}/details")
	Deferred<ParkingDetailedInfo> getParkingDetails(@Path("parkingId") int parkingId);

	@POST("api/Contact")
	Deferred<ResponseBody> sendContact(@Body ContactInfo contactInfo);

	/**
	 * Replaces the booking named by the id path segment with the whole Booking body and returns
	 * the server's BookingInfo.
	 */
	@PUT("api/Booking/{id}")
	Deferred<BookingInfo> updateBooking(@Header("Authorization") String bearerToken, @Path("id") String bookingId,
			@Body Booking booking);

	@POST("api/booking")
	Deferred<BookingInfo> createBooking(@Header("Authorization") String bearerToken, @Body Booking body);


	//REGISTRATION / PROFILE

	@POST("api/Account/users")
	Deferred<UserProfileInfoResponse> createUserProfile(@Body UserProfileInfo userProfileInfo);

	/**
	 * With Retrofit's default path encoding, characters such as /, % or ? in the email are
	 * percent-encoded, so the value stays one path segment.
	 */
	@POST("api/Account/users/password/recovery/{email}")
	Deferred<ResponseBody> recoverPassword(
			@Path("email") String email
	                     );

	/**
	 * Returns the raw ResponseBody, which the caller must read or close; no Authorization header
	 * is sent.
	 */
	@GET("api/Account/users/email/{email}")
	Deferred<ResponseBody> getUserByEmail(@Path("email") String email);

	@PUT("api/Account/users/me/password")
	Deferred<ResponseBody> changePassword(@Header("Authorization") String bearerToken, @Body ChangePasswordRequest body);

	@PATCH("api/Account/users/me")
	Deferred<ResponseBody> updateUserInfo(@Header("Authorization") String bearerToken, @Body List<UserInfoItem> userInfo);

	@POST("api/CarData")
	Deferred<CarInfoResponse> addCarData(@Header("Authorization") String bearerToken, @Body CarInfo body);

	@PUT("api/CarData/{id}")
	Deferred<CarInfoResponse> updateCarData(@Header("Authorization") String bearerToken, @Path("id") String carId,
			@Body CarInfo body);

	@DELETE("api/CarData/{id}")
	Deferred<CarInfoResponse> deleteCarData(@Header("Authorization") String bearerToken, @Path("id") String carId);

	@GET("api/cardata/my")
	Deferred<List<CarInfoResponse>> getMyCarData(@Header("Authorization") String bearerToken);

	@POST("/api/PaymentCards")
	Deferred<ResponseBody> addPaymentCard(@Header("Authorization") String bearerToken, @Body String body);

	@DELETE("/api/PaymentCards/{Id}")
	Deferred<ResponseBody> deletePaymentCard(@Header("Authorization") String bearerToken, @Path("Id") String cardId);

	/**
	 * Argument order differs from deletePaymentCard: the CardState body comes before the card id.
	 */
	@PUT("/api/PaymentCards/{Id}")
	Deferred<ResponseBody> updatePaymentCard(@Header("Authorization") String bearerToken, @Body CardState state,
			@Path("Id") String cardId);

	@GET("/api/PaymentCards")
	Deferred<List<CardInfoResponse>> getPaymentCards(@Header("Authorization") String bearerToken);


	/**
	 * Every filter is a primitive boolean, so each one is always sent as a true or false query
	 * value; a false flag still appears in the URL rather than being omitted.
	 */
	@GET("/api/parkings/pins")
	Deferred<List<ParkingMapInfo>> getParkingPins(
			@Query("PromoPrice") boolean promoPrice,
			@Query("AcceptCreditCard") boolean acceptCreditCard,
			@Query("DisabledSpaces") boolean disabledSpaces,
			@Query("ElectricChargers") boolean electricChargers,
			@Query("MotorcycleSpace") boolean motorcycleSpace,
			@Query("BicycleSpace") boolean bicycleSpace,
			@Query("CarSharing") boolean carSharing,
			@Query("CarWash") boolean carWash,
			@Query("RepairShop") boolean repairShop,
			@Query("ParkingDisuasorios") boolean parkingDisuasorios,
			@Query("ValetParking") boolean valetParking,
			@Query("Car2Go") boolean car2Go,
			@Query("Respiro") boolean respiro,
			@Query("BlueMove") boolean blueMove,
			@Query("Wible") boolean wible,
			@Query("Working24Hours") boolean working24Hours,
			@Query("Bookable") boolean bookable);

	@POST("/api/Locations")
	Deferred<ResponseBody> createLocation(@Header("Authorization") String bearerToken, @Body ParkingLocation parkingLocation);

	@GET("/api/Locations")
	Deferred<List<ParkingLocation>> getLocations(@Header("Authorization") String bearerToken);
}
