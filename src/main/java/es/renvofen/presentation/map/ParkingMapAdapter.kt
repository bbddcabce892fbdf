/*
 * Base list adapter in which every row is a small, non-clickable Google map centred on one parking
 * location and marked with a shared pin. Each row's map arrives asynchronously, so drawing happens
 * in two places. onBindViewHolder draws when the row's map is already ready. onMapReady draws
 * using the coordinates the latest bind stored in the holder. Recycled rows have their map cleared
 * so the next bind starts from an empty map.
 */
package es.renvofen.presentation.map

import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import es.renvofen.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import es.renvofen.data.models.locations.ParkingLocation
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async

abstract class ParkingMapAdapter : RecyclerView.Adapter<ParkingMapAdapter.MapViewHolder>() {
    protected var items: MutableList<ParkingLocation> = mutableListOf()
        private set
    /**
     * Built once per adapter, when the first map is ready (the maps library must be initialized
     * before icons can be made), and reused for every marker rather than decoded per bind.
     */
    private val markerIcon: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_pin) }

    protected fun showMarker(googleMap: GoogleMap?, latitude: Double, longitude: Double) {
        // A row whose map is not ready yet gets its marker later from onMapReady.
        if (googleMap == null) return
        val marker = MarkerOptions()
        marker.icon(markerIcon)
        marker.position(LatLng(latitude, longitude))
        googleMap?.addMarker(marker)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewRecycled(holder: MapViewHolder) {
        // Cleared at once, before the row can be bound again and draw its new marker
        holder.googleMap?.clear()
    }

    override fun onBindViewHolder(
        holder: MapViewHolder,
        position: Int
    ) {
        with(holder.googleMap) {
            this?.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        items[position].latitude,
                        items[position].longitude
                    )
                )
            )
        }

        showMarker(holder.googleMap, items[position].latitude, items[position].longitude)

        // Stored so onMapReady can centre and mark the map if it becomes ready after this bind.
        holder.setLocation(items[position].latitude, items[position].longitude)
    }

    fun setItems(
        itemList: MutableList<ParkingLocation>
    ) {
        // Keeps the caller's list itself rather than a copy, and notifyDataSetChanged rebinds
        // every visible row.
        this.items = itemList
        notifyDataSetChanged()
    }

    open inner class MapViewHolder(view: View) :
        RecyclerView.ViewHolder(view), OnMapReadyCallback {
        val mapView: MapView = view.findViewById(R.id.mapView)
        var googleMap: GoogleMap? = null
            private set
        /**
         * These stay 0.0 until the first setLocation, so a map that is ready before any bind is
         * centred on 0,0.
         */
        private var latitude = 0.0
        private var longitude = 0.0

        init {
            // Map setup runs in a UI coroutine, and the holder's googleMap stays null until
            // getMapAsync calls onMapReady.
            async(UI) {
                with(mapView) {
                    onCreate(null)
                    this.setClickable(false)
                    getMapAsync(this@MapViewHolder)
                }
            }
        }

        fun setLocation(latitude: Double, longitude: Double) {
            this.latitude = latitude
            this.longitude = longitude
        }

        override fun onMapReady(googleMap: GoogleMap) {
            this.googleMap = googleMap
            googleMap.let {
                it.uiSettings.setMapToolbarEnabled(false)
                // Placed before showMarker below, whose first call builds the shared markerIcon.
                MapsInitializer.initialize(itemView.context)
                it.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            latitude,
                            longitude
                        )
                    )
                )
                showMarker(it, latitude, longitude)
            }

        }
    }
}
