/*
 * View contract for a booking map: show a marker at given coordinates, or move to them.
 */
package es.renvofen.presentation.map;

import es.renvofen.presentation.base.ProgressMessageView;

public interface BookingMapView extends ProgressMessageView {
    void showMarker(double latitude, double longitude);
    void moveToLocation(double latitude, double longitude);
}
