/*
 * Pairs a parking's map data with the MarkerOptions prepared for its pin so the clustering library
 * can group it. ParkingClusterRenderer reads the icon and alpha back from those options.
 */
package es.renvofen.presentation.main.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

import es.renvofen.data.models.parking.ParkingMapInfo;

/**
 * Cluster item that represents a parking pin on the map.
 */
public final class ParkingMarkerItem implements ClusterItem {

    private final MarkerOptions markerOptions;
    private final ParkingMapInfo parkingMapInfo;
    private final LatLng position;

    public ParkingMarkerItem(MarkerOptions markerOptions, ParkingMapInfo parkingMapInfo) {
        this.markerOptions = markerOptions;
        this.parkingMapInfo = parkingMapInfo;
        // The position is read once from parkingMapInfo here, so a null parkingMapInfo fails at
        // construction.
        this.position = this.parkingMapInfo.getPosition();
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public ParkingMapInfo getParkingMapInfo() {
        return parkingMapInfo;
    }
}
