/*
 * Lets the user change an existing booking. Construction loads the parking's details in the
 * background and keeps them for later. attachView shows the booking on the view. confirmChange
 * checks the booking's dates against those details and, only if both checks pass, sends an update
 * built from the same BookingInfo. Each network call runs through CoroutineJob on the UI
 * dispatcher, which routes the result to a success handler or to handleError.
 */
package es.renvofen.presentation.change_booking

import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.booking.Booking
import es.renvofen.data.models.booking.BookingInfo
import es.renvofen.data.models.parking.ParkingDetailedInfo
import es.renvofen.booking.BookingInteractor
import es.renvofen.presentation.base.BasePresenter
import es.renvofen.util.BookingValidator
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class ChangeBookingPresenter(val bookingInfo: BookingInfo) : BasePresenter<ChangeBookingView>() {

    private val bookingInteractor = BookingInteractor()
    /**
     * Set only in showParkingDetails, so confirmChange can run only after the details have loaded;
     * before that, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var parkingDetailedInfo: ParkingDetailedInfo

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)

        // Starts the load as soon as the presenter exists, before any view is attached through
        // attachView.
        loadParkingDetails()
    }

    private fun onBookingUpdated(info: BookingInfo) {

        view.hideProgress()
        view.showChangeSuccessful()
        view.finishScreen()
        // The clicked view is re-enabled last, after the screen has been asked to finish.
        view.changeViewEnabledState(takeClickedView())

    }

    private fun showParkingDetails(info: ParkingDetailedInfo) {

        // Kept so that confirmChange can validate against it later.
        parkingDetailedInfo = info

        view.showParkingInfo(info)
        view.hideProgress()
    }

    private fun loadParkingDetails() {

        view.showProgress()

        launch(UI) {
            CoroutineJob(
                    onSuccess = ::showParkingDetails,
                    onError = ::handleError)
                    .execute(
                            bookingInteractor.loadParkingDetails(bookingInfo.parkingId),
                            { loadParkingDetails() })
        }

    }

    /**
     * Copies five BookingInfo fields into a new Booking; startDate and endDate land in dateFrom
     * and dateTo.
     */
    private fun buildBooking(): Booking {
        return Booking().apply {

            bookingInfo.parkingId.let { parkingId = it }
            bookingInfo.startTime.let { startTime = it }
            bookingInfo.endTime.let { endTime = it }
            bookingInfo.startDate.let { dateFrom = it }
            bookingInfo.endDate.let { dateTo = it }
        }
    }

    override fun attachView(view: ChangeBookingView) {
        // The super call must come first so that this.view refers to the view just attached.
        super.attachView(view)
        this.view.showBookingInfo(bookingInfo)
    }

    fun confirmChange() {

        // Progress is shown before validation, so the else branch has to hide it again.
        view.showProgress()

        // Both validators must accept the booking together with the stored parking details.
        if (BookingValidator.instance.isBookingValid(bookingInfo, parkingDetailedInfo)
                && BookingValidator.instance.isWithinWorkingDays(bookingInfo, parkingDetailedInfo)) {

            launch(UI) {
                CoroutineJob(
                        onSuccess = ::onBookingUpdated,
                        onError = ::handleError)
                        .execute(
                                bookingInteractor.updateBooking(bookingInfo.id, buildBooking()),
                                { confirmChange() })
            }

        } else {
            view.hideProgress()
            view.showError(R.string.warning_wrong_date)
        }


    }

    fun showLocationOnMap() {

        // Takes the marker position from the booking's own latitude and longitude.
        bookingInfo.apply { view.showMarker(latitude, longitude) }
    }
}
