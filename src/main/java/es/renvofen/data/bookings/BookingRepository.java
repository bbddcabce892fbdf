/*
 * Declares the server calls for parking maps and details, creating and updating bookings, and
 * contact messages. Each returns a Deferred, the type CoroutineJob.execute awaits before routing
 * the outcome to its success or error callback.
 */
package es.renvofen.data.bookings;

import es.renvofen.data.models.booking.Booking;
import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.contact_us.ContactInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.data.models.parking.ParkingMapInfo;

import java.util.List;

import kotlinx.coroutines.experimental.Deferred;

import okhttp3.ResponseBody;

/**
 * Parkings, bookings and contact messages from the server.
 */
public interface BookingRepository {
    /**
     * Same seventeen positional flags, in the same order as
     * BookingRepositoryContract.loadParkingMap.
     */
    Deferred<List<ParkingMapInfo>> getParkingMap(boolean promoPrice, boolean acceptCreditCard, boolean disabledSpaces,
            boolean electricChargers, boolean motorcycleSpace, boolean bicycleSpace, boolean carSharing, boolean carWash,
            boolean repairShop, boolean parkingDisuasorios, boolean valetParking, boolean car2Go, boolean respiro,
            boolean blueMove, boolean wible, boolean working24Hours, boolean bookable);

    Deferred<ParkingDetailedInfo> getParkingDetails(int parkingId);

    Deferred<BookingInfo> createBooking(Booking booking);

    /**
     * The booking is identified by a String id, while getParkingDetails takes an int parking id.
     */
    Deferred<BookingInfo> updateBooking(String bookingId, Booking booking);

    /**
     * The reply is a raw ResponseBody and is not mapped to a model.
     */
    Deferred<ResponseBody> sendContact(ContactInfo contactInfo);
}
