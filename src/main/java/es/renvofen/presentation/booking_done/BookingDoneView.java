/*
 * Adds one method to the BookingMapView calls: setViews, which fills the screen from a booking
 * model.
 */
package es.renvofen.presentation.booking_done;

import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.presentation.map.BookingMapView;

public interface BookingDoneView extends BookingMapView {

    void setViews(BookingTransferModel bookingTransferModel);
}
