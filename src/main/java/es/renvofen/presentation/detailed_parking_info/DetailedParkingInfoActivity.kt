/*
 * Shows the details of one parking on a map screen: its price, schedule, address, a grid of
 * features, a list of facility info and booking actions. A DetailedParkingInfoPresenter is built
 * from the BookingTransferModel in the starting intent. It pushes data back through the view
 * callbacks here (setParkingInfo, initFeatures, initFacilityInfo, showBookButton and the screen
 * starters), while every click is forwarded to it. The presenter field must be assigned before any
 * click, initFacilityInfo or onMapPrepared runs, because each of them reads it.
 */
package es.renvofen.presentation.detailed_parking_info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.webkit.URLUtil

import es.renvofen.R
import es.renvofen.presentation.map.MapActivity
import es.renvofen.util.ActivityNavigator
import es.renvofen.util.ParkingFeature
import es.renvofen.data.models.booking.BookingTransferModel
import es.renvofen.data.models.parking.Feature
import es.renvofen.data.models.parking.ParkingDetailedInfo
import es.renvofen.presentation.NotRegisteredActivity
import es.renvofen.presentation.booking.BookingActivity

import kotlinx.android.synthetic.main.activity_detailed_parking_info.*

class DetailedParkingInfoActivity : MapActivity(), DetailedParkingInfoView {
    private lateinit var daysOfWeek: Array<String>
    private lateinit var parkingInfoAdapter: ParkingInfoAdapter
    private lateinit var featuresAdapter: FeaturesAdapter
    // Created in onCreate and kept as a field so that scrollToMorePrice scrolls the same manager
    // that initFacilityInfo attaches, so initFacilityInfo must not run before onCreate.
    private lateinit var layoutManagerFacilityInfo: LinearLayoutManager
    // Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
    lateinit var presenter: DetailedParkingInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detailed_parking_info)

        ActivityNavigator.setupToolbar(this, toolbar)
        layoutManagerFacilityInfo = LinearLayoutManager(this)
        daysOfWeek = resources.getStringArray(R.array.days_of_week)
        // The first line disables the button; setPendingView enables it again when this screen
        // resumes.
        linearLayoutBookNow.setOnClickListener { view ->
            view.isEnabled = !view.isEnabled
            setPendingView(view)
            presenter.startBooking()
        }
        linearLayoutNavigate.setOnClickListener { presenter.moveToBookingLocation() }
        // The map only displays the booking marker placed in onMapPrepared and does not react to
        // taps.
        mapView.isClickable = false
        more_prices_arrow.setOnClickListener { presenter.scrollToMorePrices() }
        more_prices_text.setOnClickListener { presenter.scrollToMorePrices() }
        // The save action runs only through executeAction, which receives the clicked view and
        // wraps the save.
        buttonSaveParkingLocation.setOnClickListener { view ->
            presenter.executeAction(view) {
                presenter.saveLocation()
            }
        }
        layoutBook.setOnClickListener { presenter.openBookingUrl() }
    }

    // The non-null cast throws if the starting intent lacks the "BOOKING_TRANSFER_MODEL" extra or
    // holds another type there, so every caller must supply it.
    fun createPresenter(): DetailedParkingInfoPresenter {
        return DetailedParkingInfoPresenter(
            intent.getSerializableExtra("BOOKING_TRANSFER_MODEL") as BookingTransferModel,
            this
        )
    }

    // Each block is skipped when its section (pricings, services) is null, so the views keep their
    // previous text.
    override fun setParkingInfo(parkingDetailedInfo: ParkingDetailedInfo, loggedIn: Boolean) {
        parkingDetailedInfo.run {
            pricings?.apply {
                // An unknown currency leaves the price text untouched
                when {
                    // With neither currency nor price, the template is shown without format
                    // arguments.
                    currency == null && pricePerHour == null -> textViewPrice.text = getString(R.string.detailed_parking_info_price_hour_template)
                    currency == null && pricePerHour != null -> textViewPrice.text = getString(
                        R.string.detailed_parking_info_price_hour_template_single,
                        pricePerHour.toString()
                    )
                    // When the currency is known but there is no price, the single-argument
                    // template gets the symbol in place of a number.
                    currency != null && pricePerHour == null -> {
                        when (currency) {
                            "EUR" -> textViewPrice.text = getString(R.string.detailed_parking_info_price_hour_template_single, "€")
                            "UAH" -> textViewPrice.text = getString(R.string.detailed_parking_info_price_hour_template_single, "₴")
                        }
                    }
                    else -> {
                        // For example, currency "EUR" with pricePerHour 2.5 fills the template
                        // with "2.5" and "€".
                        when (currency) {
                            "EUR" -> textViewPrice.text = getString(R.string.detailed_parking_info_price_hour_template, pricePerHour.toString(), "€")
                            "UAH" -> textViewPrice.text = getString(
                                R.string.detailed_parking_info_price_hour_template, pricePerHour.toString(), "₴"
                            )
                        }
                    }
                }
            }
            // The schedule is shown only when the services map is present, and the literal text
            // "null" is shown as an empty string.
            services?.let {
                if (schedule != null) {
                    textViewWorkingDays.text = if (schedule != "null") {
                        schedule
                    } else {
                        ""
                    }
                    // A parking open 24 hours shows that instead of its schedule.
                    if (it[ParkingFeature.WORKING_24_HOURS.key] == true) {
                        // The label is taken from actual_features at the enum's ordinal, so that
                        // array's order must match the declaration order of ParkingFeature.
                        textViewWorkingDays.text = resources.getStringArray(R.array.actual_features)[ParkingFeature.WORKING_24_HOURS.ordinal]
                    }
                }
            }
            textViewParkingAddress.text = street
            // The button is only ever made visible here, and otherwise keeps its layout state.
            if (loggedIn) {
                buttonSaveParkingLocation.visibility = View.VISIBLE
            }
        }
    }

    override fun setToolbarTitle(title: String) {
        textViewToolbarTitle.text = title
    }

    override fun initFeatures(features: List<Feature>) {
        featuresAdapter = FeaturesAdapter(features, object : FeaturesAdapter.OnFeatureClickListener {
            override fun onFeatureClick(link: String) {
                // Feature links go through the same URL check as every other link.
                openLink(link)
            }
        })
        recyclerViewFeatures.adapter = featuresAdapter
        // Six columns, matching the span of 6 given to the decoration, so the spacing is computed
        // for six items per row.
        recyclerViewFeatures.layoutManager = GridLayoutManager(this, 6)
        val itemDecoration = FeatureItemDecoration(6)
        recyclerViewFeatures.addItemDecoration(itemDecoration)
    }

    override fun initFacilityInfo(items: List<String>, descriptionCount: Int, priceCount: Int, currency: String?) {
        // The prices come from the presenter at this moment, next to the counts that tell the
        // adapter how items are split into description and price rows.
        parkingInfoAdapter = ParkingInfoAdapter(items, descriptionCount, priceCount, this, presenter.getPrices(), currency)
        recyclerViewFacilityInfo.adapter = parkingInfoAdapter
        recyclerViewFacilityInfo.layoutManager = layoutManagerFacilityInfo
    }

    override fun openLink(link: String) {
        // Surrounding whitespace is removed, and anything URLUtil.isValidUrl rejects, such as text
        // without a scheme, is silently ignored.
        val trimmedLink = link.trim()
        if (!URLUtil.isValidUrl(trimmedLink)) {
            return
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trimmedLink)))
    }

    override fun startBookingScreen(bookingTransferModel: BookingTransferModel) {
        ActivityNavigator.startWithModel(BookingActivity::class, this, bookingTransferModel)
    }

    override fun startNotRegisteredScreen() {
        val intent = Intent(this, NotRegisteredActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen, so Back from the next screen does not return here.
        finish()
    }

    override fun scrollToMorePrice(position: Int) {
        // An offset of 0 puts the requested item at the very top of the list.
        layoutManagerFacilityInfo.scrollToPositionWithOffset(position, 0)
    }

    override fun showBookButton() {
        constraintLayoutBook.visibility = View.VISIBLE
    }

    override fun onMapPrepared() {
        // The marker is requested only once the map reports it is ready.
        presenter.showBookingMarker()
    }
}
