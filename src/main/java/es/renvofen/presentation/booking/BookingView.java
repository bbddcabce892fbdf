/*
 * Defines what the booking screen adds to the BookingMapView calls: filling its views from a
 * booking model and opening the done screen.
 */
package es.renvofen.presentation.booking;

import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.presentation.map.BookingMapView;

public interface BookingView extends BookingMapView {

    void setViews(BookingTransferModel bookingTransferModel);

    void launchBookingDoneScreen(BookingTransferModel bookingTransferModel);
}
