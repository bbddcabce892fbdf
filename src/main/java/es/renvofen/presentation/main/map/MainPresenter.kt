/*
 * Drives the map screen: it loads parking spots filtered by stored or freshly chosen options,
 * tracks the device location, and saves that location as a parking location. Construction injects
 * dependencies, sets the registration tip and starts the first parking load, and init already
 * calls view methods. Loaded parking is cached in parkingMapInfos and redrawn by showParkingPins
 * whenever the map is cleared or a place is chosen. Location flows from attachLocationClient
 * through the permission check into startLocationUpdates, whose callback keeps lastLocation for
 * showCurrentLocation and saveLastLocation. Network work runs in UI-context coroutines through
 * CoroutineJob, each with a retry that calls the same method again.
 */
package es.renvofen.presentation.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.places.Place
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.locations.ParkingLocation
import es.renvofen.data.models.parking.ParkingMapInfo
import es.renvofen.data.preferences.AppPreferences
import es.renvofen.booking.BookingInteractor
import es.renvofen.booking.loadFilteredParking
import es.renvofen.location.LocationInteractor
import es.renvofen.presentation.base.BaseFragment
import es.renvofen.presentation.base.BasePresenter
import es.renvofen.util.ErrorMapper.ErrorAction
import es.renvofen.util.PermissionUtils
import okhttp3.ResponseBody
import java.io.IOException
import java.net.UnknownHostException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class MainPresenter : BasePresenter<MainView>() {

    companion object {
        /**
         * Only fine location is asked for, and the same array goes to both the request and the
         * result handling so the two match.
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Inject lateinit var preferencesRepository: AppPreferences

    @Inject lateinit var locationRequest: LocationRequest

    private val bookingInteractor: BookingInteractor = BookingInteractor()
    private val locationInteractor: LocationInteractor = LocationInteractor()
    /**
     * Last loaded parking list, empty until a load succeeds; redraws reuse it without a new
     * request.
     */
    private var parkingMapInfos: List<ParkingMapInfo> = emptyList()
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Index-ordered filter flags from preferences, null when none are stored; indexes 0 to 16 map
     * to the loadFilteredParking arguments as listed in loadParking.
     */
    private var filterSettings: MutableList<Boolean>? = null
    /**
     * Set by the first startLocationUpdates call only, capturing that call's client; later calls
     * keep it.
     */
    private var locationUpdatesAction: (() -> Unit)? = null
    /**
     * Most recent fix; null until the callback first delivers one.
     */
    private var lastLocation: Location? = null
    private var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            if (locationResult?.lastLocation != null) {
                // Only the first non-null fix calls showLastLocation; later fixes just replace
                // lastLocation, so showLocation runs once rather than on every update.
                if (lastLocation == null) {
                    lastLocation = locationResult.lastLocation
                    showLastLocation()
                } else {
                    lastLocation = locationResult.lastLocation
                }
            }
        }
    }

    init {
        // Injection has to come first: updateRegistrationTip and getFilterSettings read
        // preferencesRepository, a lateinit property that throws if read before it is set.
        App.AppComponentHolder.instance.appComponent.inject(this)
        updateRegistrationTip()
        filterSettings = preferencesRepository.getFilterSettings()
        loadParking()
    }

    /**
     * Copies only latitude, longitude and the current time; other data of the fix, including its
     * own timestamp, is not sent.
     */
    private fun createParkingLocation(location: Location): ParkingLocation {
        val parkingLocation = ParkingLocation()
        parkingLocation.setLatitude(location.latitude)
        parkingLocation.setLongitude(location.longitude)
        // The time is sent as whole seconds since the epoch, taken when the location is saved. For
        // example, 1 500 000 000 123 ms becomes 1 500 000 000.
        parkingLocation.setTime((Calendar.getInstance().time.time / 1000).toInt())
        return parkingLocation
    }

    private fun handleException(e: Exception) {
        // A host that cannot be resolved gets the no-connection dialog; any other exception is
        // only printed and the user sees nothing.
        if (e is UnknownHostException) {
            view.showNoConnectionDialog()
        } else {
            e.printStackTrace()
        }
    }

    private fun onParkingLoaded(parkingMapInfos: List<ParkingMapInfo>) {
        this.parkingMapInfos = parkingMapInfos
        // An empty result clears old pins and shows a message; progress is hidden on both
        // branches.
        if (!this.parkingMapInfos.isEmpty()) showParkingPins() else {
            view.showMessage(R.string.main_no_parking_found)
            view.clearMap()
        }
        view.hideProgress()
    }

    private fun onLocationSaved(result: ResponseBody) {
        view.hideProgress()
        // Passes takeClickedView() back to changeViewEnabledState, as the other end paths of
        // saveLastLocation do.
        view.changeViewEnabledState(takeClickedView())
        view.showMessage(R.string.all_location_saved)
    }

    /**
     * Logged in means only that a login response is stored.
     */
    private fun isLoggedIn(): Boolean = preferencesRepository.getLoginResponse() != null

    private fun showLastLocation() {
        if (lastLocation != null) view.showLocation(lastLocation!!)
    }

    fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, grantResults: IntArray) {
        // The granted callback starts updates only if attachLocationClient already stored a
        // client; otherwise a grant does nothing here.
        PermissionUtils.handleResult(activity,
                PERMISSIONS, requestCode, grantResults, {
            locationClient?.let {
                startLocationUpdates(it)
            }
        }, {
            view.showPermissionsDialogFragment()
        }, {
            view.showMessage(R.string.all_no_permission_message)
        })
    }

    /**
     * Within this class it runs only from permission-granted callbacks; requestLocationUpdates
     * without the permission throws a SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(locationClient: FusedLocationProviderClient) {
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        if (locationUpdatesAction == null) locationUpdatesAction = {
            locationClient.requestLocationUpdates(currentLocationRequest(), locationCallback, null)
        }
    }

    fun onPlaceSelected(place: Place) {
        // Redraw first, because showParkingPins clears the map and would otherwise remove the
        // target marker added next.
        showParkingPins()
        view.setTargetMarkerOnMap(place)
    }

    fun attachLocationClient(fragment: BaseFragment, locationClient: FusedLocationProviderClient) {
        // Stored before asking for permission so that a grant arriving later through
        // onRequestPermissionsResult can start updates.
        this.locationClient = locationClient
        PermissionUtils.requestLocationPermission(fragment, {
            startLocationUpdates(locationClient)
        }, PERMISSIONS)
    }

    fun onParkingItemClicked(parkingItem: ParkingMarkerItem) {
        view.openParkingDetailsScreen(parkingItem.parkingMapInfo.parkingId,
                parkingItem.parkingMapInfo.latitude, parkingItem.parkingMapInfo.longitude)
    }

    fun stopLocationUpdates(locationClient: FusedLocationProviderClient) {
        // lastLocation is kept, so showCurrentLocation and saveLastLocation still use the old fix,
        // and a restart will not call showLastLocation again.
        locationClient.removeLocationUpdates(locationCallback)
    }

    @Suppress("UNCHECKED_CAST")
    fun applyFilter(filterJson: String) {
        view.showProgress()

        // The JSON must decode to at least 17 booleans, one for each index 0 to 16 read below; the
        // list is local, so the car sharing adjustment never touches stored preferences.
        val disposableFilter = Gson().fromJson<Any>(filterJson, es.renvofen.data.preferences.FilterTypeToken().type) as ArrayList<Boolean>

        try {
            // Any of the car sharing companies (indexes 5 to 8) turns car sharing (index 4) on
            // before the request. For example, a filter with only index 6 (Respiro) set still asks
            // for car sharing.
            when (disposableFilter[5] || disposableFilter[6]
                    || disposableFilter[7] || disposableFilter[8]) {
                true -> disposableFilter[4] = true
            }
        } catch (npe: NullPointerException) {
            // a missing filter value skips this adjustment
        }
        // The retry calls applyFilter with the same JSON, so it is parsed and adjusted again.
        launch(UI) {
            try {
                // handleError receives both the error action and the retry lambda given to
                // execute.
                CoroutineJob<List<ParkingMapInfo>>(
                        { parkingInfos -> onParkingLoaded(parkingInfos) },
                        onError = { errorAction: ErrorAction, onRetry: () -> Unit ->
                            handleError(errorAction, onRetry)
                        }
                ).execute(
                        bookingInteractor.loadFilteredParking(
                                promoPrice = disposableFilter[0],
                                parkingDisuasorios = disposableFilter[13],
                                valetParking = disposableFilter[14],
                                acceptCreditCard = disposableFilter[1],
                                carWash = disposableFilter[11],
                                repairShop = disposableFilter[12],
                                carSharing = disposableFilter[4],
                                motorcycleSpace = disposableFilter[9],
                                bicycleSpace = disposableFilter[10],
                                electricChargers = disposableFilter[3],
                                working24Hours = disposableFilter[15],
                                wible = disposableFilter[8],
                                respiro = disposableFilter[6],
                                car2Go = disposableFilter[5],
                                blueMove = disposableFilter[7],
                                disabledSpaces = disposableFilter[2],
                                bookable = disposableFilter[16]),
                        { applyFilter(filterJson) })
            } catch (e: IOException) {
                handleException(e)
            }
        }
    }

    fun currentLocationRequest(): LocationRequest = locationRequest

    fun loadParking() {
        // Re-read on every call, so a retry picks up settings saved since the last attempt.
        filterSettings = preferencesRepository.getFilterSettings()
        view.showProgress()

        try {
            // With no stored settings, filterSettings!! throws a NullPointerException here, which
            // is caught; the load below then takes the else branch and calls loadFilteredParking
            // with no arguments.
            when (filterSettings!![5] || filterSettings!![6]
                    || filterSettings!![7] || filterSettings!![8]) {
                // Changes only the list held in memory; nothing here writes it back to
                // preferences.
                true -> filterSettings!![4] = true
            }
        } catch (npe: NullPointerException) {
            // a missing filter value skips this adjustment
        }
        launch(UI) {
            try {
                CoroutineJob<List<ParkingMapInfo>>(
                        { parkingInfos -> onParkingLoaded(parkingInfos) },
                        { errorAction: ErrorAction, onRetry: () -> Unit ->
                            handleError(errorAction, onRetry)
                        }).execute(
                        if (filterSettings != null)
                            bookingInteractor.loadFilteredParking(
                                    promoPrice = filterSettings!![0],
                                    parkingDisuasorios = filterSettings!![13],
                                    valetParking = filterSettings!![14],
                                    acceptCreditCard = filterSettings!![1],
                                    carWash = filterSettings!![11],
                                    repairShop = filterSettings!![12],
                                    carSharing = filterSettings!![4],
                                    motorcycleSpace = filterSettings!![9],
                                    bicycleSpace = filterSettings!![10],
                                    electricChargers = filterSettings!![3],
                                    working24Hours = filterSettings!![15],
                                    wible = filterSettings!![8],
                                    respiro = filterSettings!![6],
                                    car2Go = filterSettings!![5],
                                    blueMove = filterSettings!![7],
                                    disabledSpaces = filterSettings!![2],
                                    bookable = filterSettings!![16])
                        else bookingInteractor.loadFilteredParking(),
                        { loadParking() })
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun saveLastLocation() {
        // Three outcomes: logged in with a fix sends it; logged in without a fix, or logged out,
        // re-enables the clicked view and shows a message.
        when (isLoggedIn()) {
            true -> {
                val location = lastLocation
                if (location != null) {
                    launch(UI) {
                        // The retry calls saveLastLocation again, so login and lastLocation are
                        // checked afresh and the newest fix is sent.
                        CoroutineJob<ResponseBody>({ onLocationSaved(it) },
                                { errorAction: ErrorAction, onRetry: () -> Unit ->
                                    handleError(errorAction, onRetry)
                                }).execute(locationInteractor
                                .saveParkingLocation(createParkingLocation(location)),
                                { saveLastLocation() })
                    }
                } else {
                    // Nothing is sent before the first fix; the message names the missing
                    // permission as the cause.
                    view.changeViewEnabledState(takeClickedView())
                    view.showMessage(R.string.all_no_location_permission_for_saving)
                }
            }
            false -> {
                view.changeViewEnabledState(takeClickedView())
                view.showMessage(R.string.main_save_parking_location_unauthorized)
            }
        }
    }

    fun showParkingPins() {
        // Cleared first so pins from an earlier list or filter do not stay on the map.
        view.clearMap()
        when (isLoggedIn()) {
            // Logged-in users get pins with info, others plain pins, both from the cached list.
            true -> view.showParkingPinsWithInfo(parkingMapInfos)
            false -> view.showParkingPinsWithoutInfo(parkingMapInfos)
        }
    }

    /**
     * The tip shows only while not logged in; init calls this once, so it reflects the state at
     * construction until called again.
     */
    fun updateRegistrationTip() =
            if (!isLoggedIn()) view.setRegistrationTipVisibility(true)
            else view.setRegistrationTipVisibility(false)

    fun showCurrentLocation() {
        // Before the first fix arrives, the user gets a message instead of a location.
        when (lastLocation != null) {
            true -> view.showLocation(lastLocation!!)
            false -> view.showMessage(R.string.main_cannot_determine_location)
        }
    }

    /**
     * The anonymous subclass keeps the generic ArrayList<Boolean> type at runtime, so Gson can
     * turn a JSON array into a list of Booleans.
     */
    class FilterTypeToken : TypeToken<ArrayList<Boolean>>()
}
