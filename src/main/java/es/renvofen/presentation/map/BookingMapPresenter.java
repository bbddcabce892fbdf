/*
 * Presenter that holds one booking transfer, given at construction, and turns its latitude and
 * longitude into view calls: a map marker, or a move to that location.
 */
package es.renvofen.presentation.map;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.presentation.base.BasePresenter;

public class BookingMapPresenter<T extends BookingMapView> extends BasePresenter<T> {
    
    private final BookingTransferModel bookingTransfer;

    public final BookingTransferModel getBookingTransfer() {
        return this.bookingTransfer;
    }

    /**
     * Both calls use getViewState() as the attached view, so they must only be made while a view is attached.
     */
    public final void showBookingMarker() {
        this.getViewState().showMarker(this.bookingTransfer.getLatitude(), this.bookingTransfer.getLongitude());
    }

    public final void moveToBookingLocation() {
        this.getViewState().moveToLocation(this.bookingTransfer.getLatitude(), this.bookingTransfer.getLongitude());
    }

    /**
     * A null model throws from the Kotlin parameter check before the field is set, so
     * bookingTransfer is non-null wherever it is used.
     */
    public BookingMapPresenter(BookingTransferModel bookingTransferModel) {
        super();
        Intrinsics.checkParameterIsNotNull(bookingTransferModel, "bookingTransferModel");
        this.bookingTransfer = bookingTransferModel;
    }
}
