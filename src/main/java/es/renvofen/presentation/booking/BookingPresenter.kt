package es.renvofen.presentation.booking

import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.booking.BookingInteractor
import es.renvofen.data.models.booking.Booking
import es.renvofen.data.models.booking.BookingInfo
import es.renvofen.data.models.booking.BookingTransferModel
import es.renvofen.presentation.map.BookingMapPresenter
import es.renvofen.util.BookingValidator
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

/**
 * Books the parking of the transfer model: keeps the start and end the user picks in the model,
 * checks them against the parking's working hours and days and sends the booking to the server.
 */
class BookingPresenter(bookingTransferModel: BookingTransferModel) : BookingMapPresenter<BookingView>(bookingTransferModel) {

    private val bookingInteractor = BookingInteractor()

    /**
     * The booking the server made; set just before the booking-done screen is opened.
     */
    var createdBooking: BookingInfo? = null
        private set

    init {
        // Fills the injected fields first, since handleError reads appPreferences and
        // authRepository.
        App.AppComponentHolder.instance.appComponent.inject(this)
        // A model that comes without a chosen time starts at the next full hour, for one hour.
        if (bookingTransfer.startTime == 0) {
            // The start must be set first: the end is derived from the startTime just stored.
            setStart(BookingTimes.nextFullHour())
            setEnd(BookingTimes.hourAfter(bookingTransfer.startTime))
        }
        // Sent through the view state, so a view attached later still receives the initial times.
        view.setViews(bookingTransfer)
    }

    fun onStartPicked(seconds: Int) {
        setStart(seconds)
        view.setViews(bookingTransfer)
    }

    fun onEndPicked(seconds: Int) {
        setEnd(seconds)
        view.setViews(bookingTransfer)
    }

    /**
     * A booking that ends before it starts, starts in the past or falls outside the parking's
     * working hours or days is refused here with a message; any other goes to the server.
     */
    fun book() {
        // Validation uses the times currently in the model, so a retry checks the latest picks.
        val bookingInfo = bookingTransfer.convertToBookingInfo()
        val parkingDetailedInfo = bookingTransfer.parkingDetailedInfo
        if (!BookingValidator.instance.isBookingValid(bookingInfo, parkingDetailedInfo)
                || !BookingValidator.instance.isWithinWorkingDays(bookingInfo, parkingDetailedInfo)) {
            // The button is re-enabled here because no server call will end the action.
            view.changeViewEnabledState(takeClickedView())
            view.showError(R.string.warning_wrong_date)
            return
        }
        // Progress starts only after validation has passed.
        view.showProgress()
        launch(UI) {
            // The retry action checks and sends the booking again.
            CoroutineJob<BookingInfo>(this@BookingPresenter::showBookingDone, this@BookingPresenter::handleError)
                    .execute(bookingInteractor.createBooking(buildBooking())) { book() }
        }
    }

    private fun showBookingDone(bookingInfo: BookingInfo) {
        // Set before the screen change because launchBookingDoneScreen reads it.
        createdBooking = bookingInfo
        view.hideProgress()
        view.changeViewEnabledState(takeClickedView())
        view.launchBookingDoneScreen(bookingTransfer)
    }

    private fun buildBooking(): Booking {
        // Built fresh on each call from the model's current values.
        val booking = Booking()
        booking.parkingId = bookingTransfer.parkingId
        booking.dateFrom = bookingTransfer.startDate
        booking.dateTo = bookingTransfer.endDate
        booking.startTime = bookingTransfer.startTime
        booking.endTime = bookingTransfer.endTime
        return booking
    }

    private fun setStart(seconds: Int) {
        // The date comes from the same seconds value, so the day and the time always agree.
        bookingTransfer.startTime = seconds
        bookingTransfer.startDate = BookingTimes.dayOf(seconds)
    }

    private fun setEnd(seconds: Int) {
        bookingTransfer.endTime = seconds
        bookingTransfer.endDate = BookingTimes.dayOf(seconds)
    }
}
