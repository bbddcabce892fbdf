/*
 * Forwards parking-map, parking-detail, booking and contact requests to a BookingRepository and
 * returns its Deferred results unchanged, adding no logic of its own. The constructor asks the app
 * component to inject this instance, and BookingInteractorInjector offers a static setter for the
 * same field. The calls have no required order, since each is a single delegation.
 */
package es.renvofen.booking;

import kotlinx.coroutines.experimental.Deferred;

import es.renvofen.App;
import es.renvofen.data.bookings.BookingRepository;
import es.renvofen.data.models.booking.Booking;
import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.contact_us.ContactInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.data.models.parking.ParkingMapInfo;

import java.util.List;

import okhttp3.ResponseBody;

public final class BookingInteractor implements BookingRepositoryContract {

    /**
     * Public and non-final so a setter in this package can assign it; it stays null until
     * something assigns it, and every method below dereferences it.
     */
    public BookingRepository repository;

    public BookingInteractor() {
        // Injection runs inside the constructor, so App.AppComponentHolder.instance and its
        // component must already exist, or construction throws NullPointerException.
        App.AppComponentHolder.instance.getAppComponent().inject(this);
    }

    @Override
    public Deferred<List<ParkingMapInfo>> loadParkingMap(boolean promoPrice,
                                 boolean acceptCreditCard,
                                 boolean disabledSpaces,
                                 boolean electricChargers,
                                 boolean motorcycleSpace,
                                 boolean bicycleSpace,
                                 boolean carSharing,
                                 boolean carWash,
                                 boolean repairShop,
                                 boolean parkingDisuasorios,
                                 boolean valetParking,
                                 boolean car2Go,
                                 boolean respiro,
                                 boolean blueMove,
                                 boolean wible,
                                 boolean working24Hours,
                                 boolean bookable) {
        // Passes the seventeen filter flags in the API's order; swapping two same-typed
        // booleans would still compile but change the filter.
        return repository.getParkingMap(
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
                bookable);
    }

    public Deferred<ParkingDetailedInfo> loadParkingDetails(int parkingId) {
        // The repository's return value is handed back as is.
        return repository.getParkingDetails(parkingId);
    }

    public Deferred<BookingInfo> createBooking(Booking booking) {
        // Create and update both return the repository's BookingInfo; update also passes the
        // existing bookingId along with the new Booking data.
        return repository.createBooking(booking);
    }

    public Deferred<BookingInfo> updateBooking(String bookingId,
                                Booking booking) {
        return repository.updateBooking(bookingId, booking);
    }

    /**
     * The contact call yields the raw ResponseBody, not a parsed model, so callers read the body
     * themselves.
     */
    public Deferred<ResponseBody> submitContactInfo(ContactInfo contactInfo) {
        return repository.sendContact(contactInfo);
    }
}
