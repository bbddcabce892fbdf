package es.renvofen.booking;

import b.b.a.c_2;

import c.a.a.y;

import es.renvofen.App;
import es.renvofen.data.bookings.BookingRepository;
import es.renvofen.data.models.booking.Booking;
import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.contact_us.ContactInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.data.models.parking.ParkingMapInfo;

import java.util.List;

import okhttp3.ad;

/**
 * Passes booking calls straight to the injected repository; repository is null until the
 * constructor's inject call fills it.
 */
public final class BookingInteractor implements BookingRepositoryContract {

    public BookingRepository repository;

    public BookingInteractor() {
        // Needs App's instance and component to exist already, so this cannot be built before the
        // application has started.
        App.Companion.instance.getAppComponent().inject(this);
    }

    @Override
    public Object loadParkingMap(boolean secured,
                                 boolean open24,
                                 boolean covered,
                                 boolean electricCharge,
                                 boolean wc,
                                 boolean fourByFour,
                                 boolean sevenPlaces,
                                 boolean disabled,
                                 boolean bigSpaces,
                                 boolean cctv,
                                 boolean isTruckFriendly,
                                 boolean isOpen,
                                 boolean hasFullPrice,
                                 boolean hasDiscountPrice,
                                 boolean hasDailyPrice,
                                 boolean isPreMade,
                                 boolean isSpot,
                                 boolean isPackage,
                                 c_2<? super y<? extends List<ParkingMapInfo>>> $completion) {
        // Passes the eighteen filter flags in the same order as declared; swapping two same-typed
        // booleans would still compile but change the filter.
        return repository.loadParkingMap(
                secured,
                open24,
                covered,
                electricCharge,
                wc,
                fourByFour,
                sevenPlaces,
                disabled,
                bigSpaces,
                cctv,
                isTruckFriendly,
                isOpen,
                hasFullPrice,
                hasDiscountPrice,
                hasDailyPrice,
                isPreMade,
                isSpot,
                isPackage);
    }

    public Object loadParkingDetails(int parkingId,
                                     c_2<? super y<ParkingDetailedInfo>> $completion) {
        // The $completion argument is ignored; the repository's return value is handed back as is.
        return repository.loadParkingDetails(parkingId);
    }

    public Object createBooking(Booking booking,
                                c_2<? super y<BookingInfo>> $completion) {
        return repository.createBooking(booking);
    }

    public Object updateBooking(String bookingId,
                                Booking booking,
                                c_2<? super y<BookingInfo>> $completion) {
        return repository.updateBooking(bookingId, booking);
    }

    public Object submitContactInfo(ContactInfo contactInfo,
                                    c_2<? super y<? extends ad>> $completion) {
        return repository.submitContactInfo(contactInfo);
    }
}
