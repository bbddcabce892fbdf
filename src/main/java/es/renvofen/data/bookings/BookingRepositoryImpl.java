/*
 * Implements BookingRepository over the injected ApiService, turning each call into one api
 * request and returning the Deferred as is. Parking map and detail lookups and contact messages go
 * out without credentials. Creating and updating bookings read the stored access token from
 * AppPreferences and send it as a "Bearer " prefixed string. Dependencies arrive through injection
 * in the instance initializer; api is checked in every method and preferences only where a token
 * is needed.
 */
package es.renvofen.data.bookings;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.api.ApiService;
import es.renvofen.data.models.booking.Booking;
import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.contact_us.ContactInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.data.models.parking.ParkingMapInfo;
import es.renvofen.data.preferences.AppPreferences;

import java.util.List;

import okhttp3.ResponseBody;

public final class BookingRepositoryImpl implements BookingRepository {

    {
        // Runs at construction, so the app component must already be built.
        App.AppComponentHolder.instance.
                getAppComponent().
                inject(this);
    }

    /**
     * Neither this field nor preferences has an initializer; one would run after the injection
     * block above and replace the injected object.
     */
    public ApiService api;

    public AppPreferences preferences;

    /**
     * All flags are primitive booleans, so only api is checked; each flag is forwarded as is, so
     * reordering parameters here or in the api swaps which filter gets which value.
     */
    @Override
    public Deferred<List<ParkingMapInfo>> getParkingMap(boolean promoPrice, boolean acceptCreditCard, boolean disabledSpaces, boolean electricChargers, boolean motorcycleSpace, boolean bicycleSpace, boolean carSharing, boolean carWash, boolean repairShop, boolean parkingDisuasorios, boolean valetParking, boolean car2Go, boolean respiro, boolean blueMove, boolean wible, boolean working24Hours, boolean bookable) {

        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        // The seventeen flags go to the api in the order of its query parameters
        return api.getParkingPins(
                promoPrice,
                acceptCreditCard,
                disabledSpaces,
                electricChargers,
                motorcycleSpace,
                bicycleSpace,
                carSharing,
                carWash,
                repairShop,
                parkingDisuasorios,
                valetParking,
                car2Go,
                respiro,
                blueMove,
                wible,
                working24Hours,
                bookable
        );
    }

    @Override
    public Deferred<ParkingDetailedInfo> getParkingDetails(int parkingId) {

        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        // No token is attached, and parkingId is an int, so there is no argument to null-check.
        return api.getParkingDetails(
                parkingId
        );
    }

    @Override
    public Deferred<BookingInfo> createBooking(Booking booking) {

        Intrinsics.checkParameterIsNotNull(booking, "booking");


        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }

        // Checked after api, so with both missing the exception names api.
        if (preferences == null) {

            Intrinsics.throwUninitializedPropertyAccessException("preferences");

        }

        // The token is read from storage on each call, so a login saved later through
        // saveLoginResponse is used by the next booking.
        return api.createBooking(
                "Bearer " + preferences.getAccessToken(),
                booking
        );
    }

    /**
     * bookingId picks the booking to change; booking carries its new content.
     */
    @Override
    public Deferred<BookingInfo> updateBooking(String bookingId, Booking booking) {

        Intrinsics.checkParameterIsNotNull(bookingId, "bookingId");

        Intrinsics.checkParameterIsNotNull(booking, "booking");


        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }

        if (preferences == null) {

            Intrinsics.throwUninitializedPropertyAccessException("preferences");

        }


        // Arguments go header first, then bookingId, then the booking.
        return api.updateBooking(
                "Bearer " + preferences.getAccessToken(),
                bookingId,
                booking
        );
    }

    @Override
    public Deferred<ResponseBody> sendContact(ContactInfo contactInfo) {
        Intrinsics.checkParameterIsNotNull(contactInfo, "contactInfo");

        if (api == null) {

            Intrinsics.throwUninitializedPropertyAccessException("api");

        }


        // Sent without a token, so this method does not depend on preferences being injected.
        return api.sendContact(
                contactInfo
        );
    }
}
