/*
 * The screen holds no booking state of its own. onCreate sets the layout and toolbar and wires the
 * time pickers and the book button to the presenter. The presenter then drives the screen back
 * through setViews, onMapPrepared and launchBookingDoneScreen. The presenter is lateinit and used
 * inside onCreate, so it must be assigned before the pickers are wired; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package es.renvofen.presentation.booking

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import es.renvofen.R
import es.renvofen.data.models.booking.BookingTransferModel
import es.renvofen.presentation.booking_done.BookingDoneActivity
import es.renvofen.presentation.change_booking.ChangeBookingActivity
import es.renvofen.presentation.map.MapActivity
import es.renvofen.util.ActivityNavigator

/**
 * Books a parking: the user picks the start and end day and time, then books. Opened from the
 * parking details for a logged-in user, with the BookingTransferModel under BOOKING_TRANSFER_MODEL.
 */
class BookingActivity : MapActivity(), BookingView {

    lateinit var presenter: BookingPresenter

    fun createPresenter(): BookingPresenter {
        // A missing or null extra fails the non-null cast, so the presenter can't be built without
        // a transfer model.
        return BookingPresenter(intent.getSerializableExtra("BOOKING_TRANSFER_MODEL") as BookingTransferModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking)

        ActivityNavigator.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.textViewToolbarTitle).setText(R.string.booking_title)

        // The getters read the presenter's model each time a picker opens, so the picker shows the
        // current start or end. A picked value goes to onStartPicked or onEndPicked, which update
        // the model and call setViews.
        BookingTimes.pickOnClick(this, { presenter.bookingTransfer.startTime }, { presenter.bookingTransfer.endTime },
                presenter::onStartPicked, presenter::onEndPicked)
        findViewById<View>(R.id.buttonBook).setOnClickListener { view ->
            presenter.executeAction(view) {
                presenter.book()
            }
        }
    }

    /**
     * Hook from MapActivity; the booking marker is drawn through the presenter rather than by this
     * screen.
     */
    override fun onMapPrepared() {
        presenter.showBookingMarker()
    }

    /**
     * Called from the presenter's init and after every pick. It redraws the parking name, the
     * address and both times from the model.
     */
    override fun setViews(bookingTransferModel: BookingTransferModel) {
        val parkingDetailedInfo = bookingTransferModel.parkingDetailedInfo
        findViewById<TextView>(R.id.textViewParkingName).text = parkingDetailedInfo.name
        findViewById<TextView>(R.id.textViewAddress).text = parkingDetailedInfo.street
        BookingTimes.show(this, bookingTransferModel.startTime, bookingTransferModel.endTime)
    }

    /**
     * The booking-done screen takes this one's place, with the booking the server made.
     */
    override fun launchBookingDoneScreen(bookingTransferModel: BookingTransferModel) {
        val intent = Intent(this, BookingDoneActivity::class.java)
        intent.putExtra("BOOKING_TRANSFER_MODEL", bookingTransferModel)
        // createdBooking is set in showBookingDone just before this method is called, so the
        // booking the server made travels under the same key that ChangeBookingActivity defines.
        intent.putExtra(ChangeBookingActivity.BOOKING_INFO, presenter.createdBooking)
        startActivity(intent)
        // Finishing removes the booking form, so Back does not return to a booking that was
        // already made.
        finish()
    }
}
