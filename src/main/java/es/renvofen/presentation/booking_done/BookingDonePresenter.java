package es.renvofen.presentation.booking_done;

import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.presentation.map.BookingMapPresenter;

/**
 * This presenter controls the interaction between model and view in the {@link BookingDoneActivity}.
 */
public final class BookingDonePresenter extends BookingMapPresenter<BookingDoneView> {

  /**
   * Initializes the presenter and shows the booking in the view.
   *
   * @param bookingTransferModel object containing all the relevant information about the booking.
   */
  public BookingDonePresenter(BookingTransferModel bookingTransferModel) {
    // super must run first; setViews is called only after the base class has received the model.
    super(bookingTransferModel);
    // This runs exactly once per presenter instance, with the same model that was passed to super.
    getViewState().setViews(bookingTransferModel);
  }

  /**
   * Shows the new start and end once the change-booking screen has saved them.
   *
   * @param bookingInfo the booking as it was changed.
   */
  public void onBookingChanged(BookingInfo bookingInfo) {
    BookingTransferModel bookingTransferModel = getBookingTransfer();
    bookingTransferModel.setStartDate(bookingInfo.getStartDate());
    bookingTransferModel.setStartTime(bookingInfo.getStartTime());
    bookingTransferModel.setEndDate(bookingInfo.getEndDate());
    bookingTransferModel.setEndTime(bookingInfo.getEndTime());
    getViewState().setViews(bookingTransferModel);
  }
}
