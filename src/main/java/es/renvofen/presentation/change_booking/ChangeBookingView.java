/*
 * Declares what the booking-change presenter can tell its screen: show booking and parking
 * details, close, and confirm the change, plus the calls inherited from the map view.
 */
package es.renvofen.presentation.change_booking;

import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.presentation.map.BookingMapView;

public interface ChangeBookingView extends BookingMapView {
    void showBookingInfo(BookingInfo bookingInfo);
    void showParkingInfo(ParkingDetailedInfo parkingsInfo);

    void finishScreen();
    void showChangeSuccessful();
}
