/*
 * Shows the parking network on a Google map and relays the user's actions to a MainPresenter,
 * which answers through the MainView methods that draw pins, move the camera, show dialogs and
 * toggle the registration tip. Calls that need the map before getMapAsync has delivered it are
 * queued by withMap and replayed in onMapReady. A map that arrives while no context exists is
 * parked in pendingMapCallback and replayed from onAttach. Pins are grouped by a ClusterManager,
 * drawn either as bitmaps rendered from an inflated price layout or as a fixed drawable. Activity
 * results for place search, login and filters come back through onActivityResult and lead to
 * presenter reloads.
 */
package es.renvofen.presentation.main.map

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import es.renvofen.R
import es.renvofen.data.models.booking.BookingTransferModel
import es.renvofen.data.models.parking.ParkingMapInfo
import es.renvofen.presentation.base.BaseFragment
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoActivity
import es.renvofen.presentation.filter.FilterActivity
import es.renvofen.presentation.login.LoginActivity
import es.renvofen.presentation.registration.RegistrationActivity
import es.renvofen.util.ActivityNavigator
import es.renvofen.util.ErrorDialogFragment
import kotlinx.android.synthetic.main.fragment_parking_network.*
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class ParkingNetworkFragment : BaseFragment(), OnMapReadyCallback, MainView {

    /**
     * The first three values are request codes matched in onActivityResult; FILTERS_CHANGED and
     * FILTERS_UNCHANGED are values of the FILTER_TYPE extra in the filters result, so they may
     * overlap the request codes.
     */
    private companion object {
        const val REQUEST_CODE_AUTOCOMPLETE = 1
        const val REQUEST_LOGIN = 2
        const val REQUEST_FILTERS = 4
        const val FILTERS_CHANGED = 0
        const val FILTERS_UNCHANGED = 1
        const val MAPS_ZOOM_MEDIUM = 17f
    }

    /**
     * Not set in this class; onStart, onViewCreated and the click listeners all call it, so it
     * must be assigned before the view is created.
     */
    lateinit var presenter: MainPresenter

    private lateinit var googleMap: GoogleMap

    /**
     * Assigned only in onMapReady, after googleMap, so withMap uses its initialization as the sign
     * that the map and the cluster manager are both ready.
     */
    private lateinit var clusterManager: ClusterManager<ParkingMarkerItem>
    /**
     * Holds an onMapReady call that came while the fragment had no context; onAttach runs it once
     * and then drops it.
     */
    private var pendingMapCallback: (() -> Unit)? = null

    /**
     * Created anew in each onStart, and the same instance is handed back to the presenter in
     * onStop to stop updates.
     */
    private lateinit var locationClient: FusedLocationProviderClient

    /**
     * Map work that waits for getMapAsync: where Play services are missing the map never comes, and
     * everything before the map calls still runs.
     */
    private val mapActions = mutableListOf<() -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView?.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        locationClient = LocationServices.getFusedLocationProviderClient(activity!!)
        presenter.attachLocationClient(this, locationClient)
    }

    override fun onStop() {
        super.onStop()
        presenter.stopLocationUpdates(locationClient)
    }

    override fun onDestroyView() {
        // The map view goes with the fragment's view; by onDestroy mapView is already null.
        mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_parking_network, container, false)

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        // The filters item joins the host's menu, which holds the app's screens.
        inflater.inflate(R.menu.main_screen_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItemFilters -> startActivityForResult(
                FilterActivity.companion.createIntent(activity), REQUEST_FILTERS
            )
        }
        // The result comes from super even for the filters item, so the click is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Initialising Maps before use lets factories such as BitmapDescriptorFactory and
        // CameraUpdateFactory work before the map itself is ready.
        MapsInitializer.initialize(activity)
        mapView?.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        pendingMapCallback?.invoke()
        pendingMapCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Until onMapReady runs, every map call below goes into mapActions.
        mapView.getMapAsync(this)
        setupClickListeners()
        // Pins are asked for at once; if they arrive before the map, withMap keeps them in order
        // and they are drawn once the map is ready.
        presenter.showParkingPins()
        val title = activity!!.resources.getString(R.string.main_our_parking_network)
        callback(title)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    /**
     * Passes the pin's id and coordinates to the details screen as a BookingTransferModel.
     */
    override fun openParkingDetailsScreen(id: Int, lat: Double, lng: Double) {
        val bookingData = BookingTransferModel()
        bookingData.latitude = lat
        bookingData.longitude = lng
        bookingData.parkingId = id
        ActivityNavigator.startWithModel(DetailedParkingInfoActivity::class, activity, bookingData)
    }

    override fun showParkingPinsWithInfo(parkingMapPins: MutableList<ParkingMapInfo>) {
        withMap {
            launch(UI) {
                // The fragment may have been detached between the request and this coroutine, in
                // which case nothing is drawn.
                if (activity == null) return@launch
                val clusterItems = mutableListOf<ParkingMarkerItem>()
                // Marker bitmaps are rendered off the main thread
                val markersJob = launch(CommonPool) {
                    // When the fragment is detached mid-loop, inflateMarkerView returns null and
                    // that pin is skipped, so fewer items than pins may be rendered.
                    parkingMapPins.forEach { info ->
                        val markerView = inflateMarkerView()
                        markerView?.let {
                            val textViewPrice = markerView.findViewById<TextView>(R.id.textViewPriceCount)
                            val textViewCurrency = markerView.findViewById<TextView>(R.id.textViewCurrency)
                            info.pricePerHour?.let {
                                textViewPrice.text = it.toString()
                            }
                            info.currency?.let {
                                // Only EUR and UAH set the suffix text; any other currency keeps
                                // whatever the marker layout holds.
                                when (it) {
                                    "EUR" -> textViewCurrency.text =
                                        markerView.context.getString(R.string.main_price_hour_template)
                                    "UAH" -> textViewCurrency.text =
                                        markerView.context.getString(R.string.main_price_hour_hryvnia_template)

                                }
                            }
                            // UNSPECIFIED specs let the view take its natural size, and laying it
                            // out at 0,0 with that size gives the drawing cache real pixels; a
                            // view never measured has zero size and yields no bitmap.
                            val measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            val measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            markerView.measure(measureWidth, measureHeight)
                            markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                            markerView.buildDrawingCache(true)

                            // The list is filled from the background coroutine and only read after
                            // join, so the UI side never sees it half built.
                            clusterItems.add(createPinForView(markerView, info))
                        }
                    }
                }

                // After join the job has finished, so the completion handler below runs right
                // away; activity is checked again because the fragment can detach while bitmaps
                // are rendered.
                markersJob.join()
                markersJob.invokeOnCompletion {
                    if (activity != null)
                        renderClusters(clusterItems)
                }
            }
        }
    }

    /**
     * Runs on the calling thread with one shared drawable, so no views or coroutines are needed.
     */
    override fun showParkingPinsWithoutInfo(parkingMapPins: MutableList<ParkingMapInfo>) {
        withMap {
            val clusterItems = mutableListOf<ParkingMarkerItem>()
            parkingMapPins.forEach {
                clusterItems.add(createPin(it))
            }
            renderClusters(clusterItems)
        }
    }

    override fun setRegistrationTipVisibility(isVisible: Boolean) {
        linearLayoutRegistrationTip.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Setting isMyLocationEnabled throws SecurityException unless location permission is granted
     * before this call; the annotation only silences the lint check.
     */
    @SuppressLint("MissingPermission")
    override fun showLocation(location: Location) {
        withMap {
            googleMap.isMyLocationEnabled = true
            // Centres on the fix at zoom 17, close enough to show single streets.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location.latitude, location.longitude), MAPS_ZOOM_MEDIUM
                )
            )
        }
    }

    /**
     * The marker goes straight onto the map, not into the cluster manager, so renderClusters
     * leaves it in place; only googleMap.clear in clearMap removes it.
     */
    override fun setTargetMarkerOnMap(place: Place) {
        withMap {
            val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .position(LatLng(place.latLng.latitude, place.latLng.longitude))
            googleMap.addMarker(options)
        }
    }

    override fun showNoConnectionDialog() {
        hideProgress()
        ActivityNavigator.showMessage(activity, getString(R.string.all_no_internet))
    }

    override fun showPermissionsDialogFragment() {
        val dialog = ErrorDialogFragment.FACTORY.newInstance(
            R.string.warning_title,
            R.string.warning_get_location,
            {
                // Runs from the dialog's action and shows the message that the location can't be
                // saved without permission.
                showMessage(R.string.all_no_location_permission_for_saving)
            })
        dialog.show(activity!!.supportFragmentManager, "PermissionsDialogFragment")
    }

    override fun clearMap() {
        withMap {
            // googleMap.clear also drops markers added directly, such as the target marker;
            // clearItems plus cluster then makes the cluster manager redraw an empty set.
            googleMap.clear()
            clusterManager.clearItems()
            clusterManager.cluster()
        }
    }

    //region Maps callback
    override fun onMapReady(googleMap: GoogleMap) {
        // With no context the cluster manager and renderer can't be built, so the whole call is
        // retried from onAttach.
        if (context == null) {
            pendingMapCallback = { onMapReady(googleMap) }
            return
        }

        this.googleMap = googleMap
        googleMap.uiSettings?.isMapToolbarEnabled = false
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        clusterManager = ClusterManager<ParkingMarkerItem>(context, googleMap)

        // Routing marker clicks and camera idle to the cluster manager lets it recluster after
        // each zoom or pan and pass item clicks to its own listener.
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setOnCameraIdleListener(clusterManager)
        // The renderer is set before the queued actions run, so pins queued earlier are drawn with
        // it.
        clusterManager.renderer = ParkingClusterRenderer(activity, googleMap, clusterManager)

        // The map work that came before the map, in the order it came.
        mapActions.forEach { it() }
        mapActions.clear()
    }

    /**
     * Runs [action] now if the map is there, else as soon as it comes.
     */
    private fun withMap(action: () -> Unit) {
        // Example: showLocation called before onMapReady adds one entry here, and onMapReady later
        // runs it once and clears the list.
        if (::clusterManager.isInitialized) action() else mapActions.add(action)
    }
    //endregion

    //region Google services Places autocomplete callback
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled search leaves the field and the camera as they were.
            REQUEST_CODE_AUTOCOMPLETE -> if (resultCode == RESULT_OK) {
                val place = PlaceAutocomplete.getPlace(activity, data)
                showSelectedPlace(place)
            }
            // Runs whatever the result code, so closing the login screen also refreshes the tip
            // and the pins.
            REQUEST_LOGIN -> {
                presenter.updateRegistrationTip()
                presenter.showParkingPins()
            }
            REQUEST_FILTERS -> {
                // No data returns without a reload; data without the extra counts as
                // FILTERS_CHANGED. Example: FILTER_TYPE 1 calls loadParking, FILTER_TYPE 0 applies
                // the DISPOSABLE_FILTERS_EXTRA string.
                val filterType = data?.getIntExtra("FILTER_TYPE", FILTERS_CHANGED) ?: return
                // Filters chosen for this time reload the pins with the values handed back; saved
                // ones reload them with the saved values.
                if (filterType == FILTERS_CHANGED) {
                    val userFilters = data.getStringExtra("DISPOSABLE_FILTERS_EXTRA")
                    presenter.applyFilter(userFilters)
                } else if (filterType == FILTERS_UNCHANGED)
                    presenter.loadParking()
            }
        }
    }
    //endregion

    //region Permissions callback
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The activity is passed along with the results so the presenter can act on the grant.
        presenter.onRequestPermissionsResult(activity, requestCode, grantResults)
    }
    //endregion

    //region Ui
    private fun showSelectedPlace(place: Place) {
        editTextPlaces.setText(place.name)
        withMap {
            // newLatLng moves the camera to the place but keeps the current zoom.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(place.latLng))
        }
        presenter.onPlaceSelected(place)

    }
    //endregion

    private fun inflateMarkerView(): View? {
        // Inflating needs the activity's inflater, so a detached fragment gets null.
        activity?.let {
            return it.layoutInflater.inflate(R.layout.marker_view, null, false).apply {
                // The drawing cache must be enabled for buildDrawingCache and drawingCache to
                // return a bitmap in createPinForView.
                isDrawingCacheEnabled = true
            }
        } ?: return null
    }

    private fun createPinForView(markerView: View, info: ParkingMapInfo): ParkingMarkerItem {
        val markerOptions = MarkerOptions()
        // A pin whose parkingState is false is drawn at half opacity, the same rule createPin
        // uses.
        if (!info.parkingState) markerOptions.alpha(0.5f)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(markerView.drawingCache)))
            .position(LatLng(info.latitude, info.longitude))

        return ParkingMarkerItem(markerOptions, info)
    }

    private fun createPin(info: ParkingMapInfo): ParkingMarkerItem {
        val markerOptions = MarkerOptions()
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin))
        if (!info.parkingState) markerOptions.alpha(0.5f)
        markerOptions.position(LatLng(info.latitude, info.longitude))
        return ParkingMarkerItem(markerOptions, info)
    }

    private fun setupClickListeners() {
        editTextPlaces.setOnClickListener {
            // The search opens only on an empty field; after a place is chosen the delete icon
            // must clear the text before a new search.
            if (editTextPlaces.text.isEmpty()) {
                val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(activity)
                startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE)
            }
        }
        buttonSaveParkingLocation.setOnClickListener {
            presenter.executeAction(it) {
                presenter.saveLastLocation()
            }
        }
        linearLayoutFindLocation.setOnClickListener {
            presenter.showCurrentLocation()
        }
        imageViewDeleteWholeText.setOnClickListener {
            editTextPlaces.setText("")
        }
        textViewLogIn.setOnClickListener {
            val intent = Intent(activity, LoginActivity::class.java)
            // Login is started for a result so the REQUEST_LOGIN branch can refresh the screen;
            // registration is started without one.
            startActivityForResult(intent, REQUEST_LOGIN)
        }
        buttonRegister.setOnClickListener {
            val intent = Intent(activity, RegistrationActivity::class.java)
            startActivity(intent)
        }
    }

    private fun renderClusters(clusterItems: List<ParkingMarkerItem>) {
        clusterManager.apply {
            // Each call brings the whole set of pins, so it takes the place of the set shown (two
            // loads can overlap).
            clearItems()
            addItems(clusterItems)
            cluster()
        }
        // The listener is set again on each render; returning false leaves the cluster manager's
        // default marker behaviour in place after the presenter is told.
        clusterManager.setOnClusterItemClickListener {
            presenter.onParkingItemClicked(it)
            false
        }
    }

}
