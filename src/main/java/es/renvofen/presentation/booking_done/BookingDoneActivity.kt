/*
 * Shows a finished booking's dates, price and street over the map screen it inherits from
 * MapActivity, with BookingDonePresenter built from the BookingTransferModel carried in the
 * launching intent. Map-dependent work waits for onMapPrepared. An optional BookingInfo extra
 * turns on a change flow through ChangeBookingActivity. A saved change is written back into this
 * activity's own intent, so every later read of bookingInfo() gets the changed booking. The OK
 * button and the toolbar home item both restart MainActivity as a fresh task.
 */
package es.renvofen.presentation.booking_done

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import es.renvofen.R
import es.renvofen.data.models.booking.BookingInfo
import es.renvofen.data.models.booking.BookingTransferModel
import es.renvofen.presentation.change_booking.ChangeBookingActivity
import es.renvofen.presentation.map.MapActivity
import es.renvofen.presentation.main.MainActivity
import es.renvofen.util.ActivityNavigator

class BookingDoneActivity : MapActivity(), BookingDoneView {

    @InjectPresenter
    lateinit var presenter: BookingDonePresenter

    @ProvidePresenter
    fun createPresenter(): BookingDonePresenter {
        // The cast throws if the extra is missing or of another type, so callers must always put
        // BOOKING_TRANSFER_MODEL in the intent.
        val bookingTransferModel = intent.getSerializableExtra("BOOKING_TRANSFER_MODEL") as BookingTransferModel
        return  BookingDonePresenter(bookingTransferModel)
    }

    override fun onMapPrepared() {
        // The marker is placed only once MapActivity reports the map ready, so the presenter never
        // draws on a map that doesn't exist yet.
        presenter.showBookingMarker()
    }

    override fun setViews(bookingTransferModel: BookingTransferModel) {
        findViewById<TextView>(R.id.textViewStartDate).text =
                getString(R.string.booking_booking_done_date_format_start,
                        ActivityNavigator.formatDate(bookingTransferModel.startDate),
                        ActivityNavigator.formatTime(bookingTransferModel.startTime))
        findViewById<TextView>(R.id.textViewEndDate).text =
                getString(R.string.booking_booking_done_date_format_end,
                        ActivityNavigator.formatDate(bookingTransferModel.endDate),
                        ActivityNavigator.formatTime(bookingTransferModel.endTime))
        // The price is shown as the plain toString text of pricePerHourEuro, with no currency
        // formatting.
        findViewById<TextView>(R.id.textViewPrice).text =
                bookingTransferModel.parkingDetailedInfo.pricings?.pricePerHourEuro.toString()
        findViewById<TextView>(R.id.textViewAddress).text =
                bookingTransferModel.parkingDetailedInfo.street
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_done)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        ActivityNavigator.setupToolbar(this, toolbar)
        val toolbarTitle: TextView = findViewById(R.id.textViewToolbarTitle)
        toolbarTitle.text = resources.getString(R.string.booking_booking_done)

        findViewById<Button>(R.id.buttonOk).setOnClickListener {
                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK finishes every activity in this task, so
                    // Back cannot return to the booking screens.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
        findViewById<LinearLayout>(R.id.linearLayoutNavigate).setOnClickListener {
                    presenter.moveToBookingLocation()
                }
        // Opened after a new booking, the screen also has the booking the server made, which the
        // user can change.
        val buttonChangeBooking = findViewById<Button>(R.id.buttonChangeBooking)
        // Visibility is decided once here; a later change can only replace a non-null booking, so
        // it never needs updating.
        buttonChangeBooking.visibility = if (bookingInfo() != null) View.VISIBLE else View.GONE
        buttonChangeBooking.setOnClickListener {
            // The booking is read again on each click, not captured at creation, so the click
            // picks up a booking saved in onActivityResult.
            bookingInfo()?.let {
                startActivityForResult(ChangeBookingActivity.createIntent(this, it), REQUEST_CHANGE_BOOKING)
            }
        }
        }

    /**
     * A missing extra yields null through the nullable cast; an extra of another type would still
     * throw.
     */
    private fun bookingInfo() = intent.getSerializableExtra(ChangeBookingActivity.BOOKING_INFO) as BookingInfo?

    /**
     * A saved change replaces the booking this screen shows and changes next.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the change screen is cancelled, data may be null, so changed is null and nothing
        // below runs.
        val changed = data?.getSerializableExtra(ChangeBookingActivity.BOOKING_INFO) as BookingInfo?
        if (requestCode == REQUEST_CHANGE_BOOKING && resultCode == Activity.RESULT_OK && changed != null) {
            intent.putExtra(ChangeBookingActivity.BOOKING_INFO, changed)
            presenter.onBookingChanged(changed)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // Returning true for every item means no menu item is ever passed on to the superclass.
        return true
    }

    companion object {
        /**
         * Only results carrying this code are treated as booking changes; any other request code
         * is ignored.
         */
        private const val REQUEST_CHANGE_BOOKING = 1
    }
}
