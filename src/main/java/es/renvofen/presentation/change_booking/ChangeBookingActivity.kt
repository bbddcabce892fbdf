/*
 * Lets the user move the start and end of an existing booking and returns the changed booking to
 * the caller. The BookingInfo from the intent builds the presenter. Each date or time pick edits
 * that presenter's bookingInfo in place through setStart or setEnd, which also redraw the fields.
 * The ChangeBookingView methods fill the address, parking name and map. finishScreen sends
 * bookingInfo back with RESULT_OK under the key it came in under.
 */
package es.renvofen.presentation.change_booking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import es.renvofen.R
import es.renvofen.data.models.booking.BookingInfo
import es.renvofen.data.models.parking.ParkingDetailedInfo
import es.renvofen.presentation.booking.BookingTimes
import es.renvofen.presentation.map.MapActivity
import es.renvofen.util.ActivityNavigator

/**
 * Changes the start and end of a booking the user has made. Opened with the BookingInfo under
 * BOOKING_INFO; on success it hands the changed booking back under the same key (RESULT_OK).
 */
class ChangeBookingActivity : MapActivity(), ChangeBookingView {

    /**
     * Not assigned in this class; it must be set before the first click or map callback, because
     * those read it and an unassigned lateinit throws.
     */
    lateinit var presenter: ChangeBookingPresenter

    /**
     * The cast throws when the intent has no BOOKING_INFO extra, so this screen has to be opened
     * with an intent like the one createIntent builds.
     */
    fun providePresenter(): ChangeBookingPresenter {
        return ChangeBookingPresenter(intent.getSerializableExtra(BOOKING_INFO) as BookingInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_booking)

        ActivityNavigator.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.textViewToolbarTitle).setText(R.string.booking_change_booking)

        // The picks change the presenter's booking, which confirmChange checks and sends.
        BookingTimes.pickOnClick(this, { presenter.bookingInfo.startTime }, { presenter.bookingInfo.endTime },
                ::setStart, ::setEnd)
        // Enabled once the parking's details have come, which confirmChange checks against.
        findViewById<View>(R.id.buttonConfirmChange).setOnClickListener { presenter.confirmChange() }
    }

    /**
     * Both fields change together, so startDate stays the start of startTime's day; for example,
     * picking 18:30 sets startDate to midnight of that same day in the device's zone.
     */
    private fun setStart(seconds: Int) {
        presenter.bookingInfo.startTime = seconds
        presenter.bookingInfo.startDate = BookingTimes.dayOf(seconds)
        showBookingInfo(presenter.bookingInfo)
    }

    private fun setEnd(seconds: Int) {
        presenter.bookingInfo.endTime = seconds
        presenter.bookingInfo.endDate = BookingTimes.dayOf(seconds)
        showBookingInfo(presenter.bookingInfo)
    }

    override fun onMapPrepared() {
        presenter.showLocationOnMap()
    }

    override fun showBookingInfo(bookingInfo: BookingInfo) {
        findViewById<TextView>(R.id.textViewAddress).text = bookingInfo.address
        BookingTimes.show(this, bookingInfo.startTime, bookingInfo.endTime)
    }

    override fun showParkingInfo(parkingsInfo: ParkingDetailedInfo) {
        findViewById<TextView>(R.id.textViewParkingName).text = parkingsInfo.name
        findViewById<View>(R.id.buttonConfirmChange).isEnabled = true
    }

    override fun finishScreen() {
        // Sends the presenter's edited booking, not the original extra, so the caller sees the new
        // times.
        setResult(Activity.RESULT_OK, Intent().putExtra(BOOKING_INFO, presenter.bookingInfo))
        finish()
    }

    override fun showChangeSuccessful() {
        ActivityNavigator.showToast(this, getString(R.string.booking_change_successful))
    }

    companion object {
        const val BOOKING_INFO = "BOOKING_INFO"

        @JvmStatic
        fun createIntent(context: Context, bookingInfo: BookingInfo): Intent {
            return Intent(context, ChangeBookingActivity::class.java).putExtra(BOOKING_INFO, bookingInfo)
        }
    }
}
