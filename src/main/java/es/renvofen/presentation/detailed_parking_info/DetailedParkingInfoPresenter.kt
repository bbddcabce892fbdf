/*
 * Drives the detailed parking screen. Construction loads icon ids and default image links from
 * resources, then starts fetching the parking's details on the UI dispatcher. On success the
 * details are stored in the shared booking transfer, and the price lines, feature list and
 * facility text are built from it and pushed to the view. The order of these steps matters: the
 * builders read the stored details, and buildFacilityInfo reads the descriptions that
 * buildFeatures collects. The public methods later use the same stored details to save the
 * location, start a booking or open the booking link.
 */
package es.renvofen.presentation.detailed_parking_info

import android.content.Context
import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.booking.BookingInteractor
import es.renvofen.data.models.booking.BookingTransferModel
import es.renvofen.data.models.locations.ParkingLocation
import es.renvofen.data.models.parking.Feature
import es.renvofen.data.models.parking.ParkingDetailedInfo
import es.renvofen.location.LocationInteractor
import es.renvofen.presentation.map.BookingMapPresenter
import es.renvofen.util.ParkingFeature
import es.renvofen.util.ParkingFilter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody
import java.util.Calendar

class DetailedParkingInfoPresenter
constructor(bookingTransferModel: BookingTransferModel,
            private val context: Context): BookingMapPresenter<DetailedParkingInfoView>(bookingTransferModel) {

    // Position of the closing facility title, set by buildFacilityInfo; it stays 0 until details
    // have loaded.
    private var facilityCount = 0

    private val bookingInteractor = BookingInteractor()
    private val locationInteractor = LocationInteractor()

    // Enum constants in declaration order; serviceKeys index i picks
    // actualFeaturesDescriptions[i], and imageKeys index i picks featureIcons[i] and
    // imageLinks[i], so those resource arrays need at least as many entries.
    private val serviceKeys = ParkingFeature.values()
    private val imageKeys = ParkingFilter.values()
    private val actualFeaturesDescriptions = context.resources
            .getStringArray(R.array.actual_features)
    private val facilityInfoTitles = context.resources
            .getStringArray(R.array.facility_info_titles)
    private val featureIcons = ArrayList<Int>()
    private val imageLinks = ArrayList<String>()
    // Filled by buildFeatures and read later by buildFacilityInfo and showParkingInfo; nothing
    // here clears it.
    private val featureDescriptions = ArrayList<String>()
    private var priceDescriptions: List<String> = ArrayList()

    init {
        // Injection runs before anything else in init, ahead of the fetch started below.
        App.AppComponentHolder.instance.appComponent.inject(this)
        val ta = context.resources.obtainTypedArray(R.array.features_icons)
        for (i in 0 until ta.length()) {
            // A slot that holds no resource id yields 0.
            featureIcons.add(ta.getResourceId(i, 0))
        }
        val defaultLinks = context.resources.getStringArray(R.array.images_links)
        imageLinks.addAll(defaultLinks.toList())
        // The typed array is recycled only after every id has been copied out.
        ta.recycle()
        loadParkingInfo()
    }

    private fun showParkingInfo(detailedInfo: ParkingDetailedInfo) {
        // Must come first, because every builder below reads the details from bookingTransfer, not
        // from the parameter.
        bookingTransfer.parkingDetailedInfo = detailedInfo
        priceDescriptions = buildPriceDescriptions()
        // A missing or false "bookable" entry leaves the book button hidden.
        detailedInfo.services?.get("bookable")?.let {
            if (it) {
                view.showBookButton()
            }
        }
        view.setParkingInfo(detailedInfo, isLoggedIn())
        view.setToolbarTitle(detailedInfo.name)
        // buildFeatures fills featureDescriptions, so it has to run before buildFacilityInfo and
        // before the size passed below.
        view.initFeatures(buildFeatures())
        val facilityInfo = buildFacilityInfo()
        // The two sizes let the view tell the feature rows apart from the price rows.
        view.initFacilityInfo(facilityInfo, featureDescriptions.size,
                priceDescriptions.size, detailedInfo.pricings?.currency)
        view.hideProgress()
    }

    private fun showSaveSuccess(result: ResponseBody?) {
        view.hideProgress()
        view.changeViewEnabledState(takeClickedView())
        view.showMessage(R.string.all_location_saved)
    }

    private fun buildParkingLocation(): ParkingLocation {
        val parkingLocation = ParkingLocation()
        parkingLocation.latitude = bookingTransfer.latitude
        parkingLocation.longitude = bookingTransfer.longitude
        // The time of saving, in whole epoch seconds, dropping the fraction. The result fits in
        // an Int only until early 2038.
        parkingLocation.time = (Calendar.getInstance().time.time / 1000).toInt()
        parkingLocation.parkingName = bookingTransfer.parkingDetailedInfo.name
        parkingLocation.parkingAddress = bookingTransfer.parkingDetailedInfo.street
        parkingLocation.parkingId = bookingTransfer.parkingId
        return parkingLocation
    }

    private fun loadParkingInfo() {
        view.showProgress()
        // CoroutineJob gets the success and error handlers; the trailing lambda calls
        // loadParkingInfo again, which shows progress and starts a fresh fetch.
        launch(UI) {
            val parkingDetailedInfoCoroutineJob =
                    CoroutineJob<ParkingDetailedInfo>(this@DetailedParkingInfoPresenter::showParkingInfo, this@DetailedParkingInfoPresenter::handleError)
            parkingDetailedInfoCoroutineJob.execute(bookingInteractor.loadParkingDetails(bookingTransfer.parkingId)) {
                loadParkingInfo()
            }
        }
    }

    // Logged in means a stored login response exists.
    private fun isLoggedIn() = appPreferences.getLoginResponse() != null

    private fun buildFeatures(): List<Feature> {
        val featuresList = ArrayList<Feature>()
        // Descriptions, icons and links are indexed in parallel with the full key arrays
        bookingTransfer.parkingDetailedInfo.services?.let { services ->
            for (i in 0 until serviceKeys.size) {
                // Every ParkingFeature key must be in the services map, or the !! throws
                // NullPointerException; the same holds for the four car-sharing keys below.
                if (services[serviceKeys[i].key]!!) {
                    if (serviceKeys[i].key == "carSharing") {
                        val hasWIBLE = services["wible"]
                        val hasRespiro = services["respiro"]
                        val hasCAR2GO = services["car2Go"]
                        val hasBlueMove = services["blueMove"]

                        var carSharingServices = ""
                        if (hasWIBLE!!) carSharingServices += context.getString(R.string.filter_WIBLE) + ", "
                        if (hasRespiro!!) carSharingServices += context.getString(R.string.filter_Respiro) + ", "
                        if (hasCAR2GO!!) carSharingServices += context.getString(R.string.filter_CAR2GO) + ", "
                        if (hasBlueMove!!) carSharingServices += context.getString(R.string.filter_BlueMove) + ", "

                        // With two providers set, the text "A, B, " is longer than 2, so the
                        // trailing ", " is cut to give " (A, B) "; with none, the string stays
                        // empty and nothing is appended.
                        if (carSharingServices.length > 2) carSharingServices = " (${carSharingServices
                                .substring(0, carSharingServices.length - ", ".length)}) "
                        featureDescriptions.add(actualFeaturesDescriptions[i] + carSharingServices)
                    } else {
                        featureDescriptions.add(actualFeaturesDescriptions[i])
                    }
                }
            }
        }
        // Capacity is always the first entry, even when services is null.
        featuresList.add(Feature(R.drawable.ic_capacity, bookingTransfer.parkingDetailedInfo.capacity, null))
        bookingTransfer.parkingDetailedInfo.services?.let { serv ->
            for (i in 0 until imageKeys.size) {
                if (serv[imageKeys[i].key]!!) {
                    featuresList.add(Feature(featureIcons[i], null, imageLinks[i]))
                }
            }
        }
        return featuresList
    }

    // Twelve lines in a fixed order: per minute, 30 min, 1 h, 90 min, 2 to 8 h, then 24 h. For
    // example, 0.05 per minute gives 1.50 for 30 minutes and 4.50 for 90. Null pricings gives an
    // empty list.
    private fun buildPriceDescriptions(): List<String> {
        val priceDescriptions = ArrayList<String>()
        bookingTransfer.parkingDetailedInfo.pricings?.let {
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerMinuteEuro)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerMinuteEuro * 30)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerMinuteEuro * 90)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *2)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *3)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *4)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *5)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *6)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *7)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *8)))
            priceDescriptions.add(context.getString(R.string.detailed_parking_info_item_price_template,
                    String.format("%.2f", it.pricePerHourEuro *24)))
        }
        return priceDescriptions
    }

    // With three feature descriptions the list is [first title, d1, d2, d3, additional info, last
    // title], so facilityCount is 5.
    private fun buildFacilityInfo(): List<String> {
        val facilityInfo = ArrayList<String>()
        facilityInfo.add(facilityInfoTitles.first())
        facilityInfo.addAll(featureDescriptions)
        facilityInfo.add(bookingTransfer.parkingDetailedInfo.additionalInformation)
        // This count includes the first title, every feature description and the additional
        // information, but not the closing title. scrollToMorePrices scrolls to that position,
        // which is the last title.
        facilityCount = facilityInfo.size
        facilityInfo.add(facilityInfoTitles.last())
        return facilityInfo
    }

    fun startBooking() {
        // Login state is checked at tap time, so a login made after the details loaded is still
        // honoured.
        if (isLoggedIn()) {
            view.startBookingScreen(bookingTransfer)
        } else {
            view.startNotRegisteredScreen()
        }
    }

    fun scrollToMorePrices() {
        view.scrollToMorePrice(facilityCount)
    }

    // Throws if pricings is null, including when no details have been stored yet.
    fun getPrices() = bookingTransfer.parkingDetailedInfo.pricings!!.parsePrices()

    fun saveLocation() {
        view.showProgress()
        launch(UI) {
            val saveCoroutine =
                    CoroutineJob<ResponseBody>(this@DetailedParkingInfoPresenter::showSaveSuccess, this@DetailedParkingInfoPresenter::handleError)
            // buildParkingLocation reads the name and street from the loaded details, so saving
            // relies on showParkingInfo having run; the trailing lambda restarts the whole save.
            saveCoroutine.execute(locationInteractor.saveParkingLocation(buildParkingLocation())) {
                saveLocation()
            }
        }
    }

    fun openBookingUrl() {
        // A null booking URL does nothing.
        bookingTransfer.parkingDetailedInfo.bookingUrl?.let {
            view.openLink(it)
        }
    }

}
