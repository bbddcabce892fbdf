package es.renvofen.presentation.main.map;

import android.location.Location;

import es.renvofen.data.models.parking.ParkingMapInfo;
import es.renvofen.presentation.base.ProgressMessageView;

import java.util.List;

/**
 * Every method is relayed through ParkingNetworkViewState, which needs a matching command for each one.
 */
public interface MainView extends ProgressMessageView {

    void clearMap();

    void openParkingDetailsScreen(int parkingId, double latitude, double longitude);

    void setRegistrationTipVisibility(boolean visible);

    /**
     * Takes the places type as it stands; the view state stores the same reference for replay.
     */
    void setTargetMarkerOnMap(com.google.android.gms.location.places.Place value);

    void showLocation(Location myLocation);

    void showNoConnectionDialog();

    void showParkingPinsWithInfo(List<ParkingMapInfo> parkingMapInfoList);

    void showParkingPinsWithoutInfo(List<ParkingMapInfo> parkingMapInfoList);

    void showPermissionsDialogFragment();
}
