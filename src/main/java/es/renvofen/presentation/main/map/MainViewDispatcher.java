package es.renvofen.presentation.main.map;

import android.location.Location;
import android.view.View;

import es.renvofen.data.models.parking.ParkingMapInfo;

import java.util.List;

/**
 * Each call is first recorded as a command, then run on every attached view. The command is passed
 * on to a.b only when at least one view received it, so a view attached later still gets any
 * command that was not delivered.
 */
public class MainViewDispatcher extends com.a.a.b.a_2<MainView>
        implements MainView {

    @Override
    public void openParkingDetailsScreen(final int parkingId,
            final double latitude,
            final double longitude) {

        final com.a.a.b.b_2<MainView> command =
                new OpenParkingDetailsScreenCommand(parkingId, latitude, longitude);

        // Recording comes before delivery so that a view attaching in between does not miss the
        // call.
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.openParkingDetailsScreen(parkingId, latitude, longitude);
            }

            // Runs only after all current views have been called.
            a.b(command);
        }
    }

    @Override
    public void setTargetMarkerOnMap(final com.google.android.gms.location.places.Place place) {
        final com.a.a.b.b_2<MainView> command = new SetTargetMarkerOnMapCommand(place);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.setTargetMarkerOnMap(place);
            }

            a.b(command);
        }
    }

    @Override
    public void showParkingPinsWithInfo(final List<ParkingMapInfo> parkingMapInfos) {
        // The list is kept by reference, so later changes to it show up when the command is
        // replayed.
        final com.a.a.b.b_2<MainView> command = new ShowParkingPinsWithInfoCommand(parkingMapInfos);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showParkingPinsWithInfo(parkingMapInfos);
            }

            a.b(command);
        }
    }

    @Override
    public void showParkingPinsWithoutInfo(final List<ParkingMapInfo> parkingMapInfos) {
        final com.a.a.b.b_2<MainView> command = new ShowParkingPinsWithoutInfoCommand(parkingMapInfos);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showParkingPinsWithoutInfo(parkingMapInfos);
            }

            a.b(command);
        }
    }

    @Override
    public void showPermissionsDialogFragment() {
        final com.a.a.b.b_2<MainView> command = new ShowPermissionsDialogFragmentCommand();

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showPermissionsDialogFragment();
            }

            a.b(command);
        }
    }

    @Override
    public void clearMap() {
        final com.a.a.b.b_2<MainView> command = new ClearMapCommand();

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.clearMap();
            }

            a.b(command);
        }
    }

    @Override
    public void showLocation(final Location myLocation) {
        final com.a.a.b.b_2<MainView> command = new ShowLocationCommand(myLocation);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showLocation(myLocation);
            }

            a.b(command);
        }
    }

    @Override
    public void showNoConnectionDialog() {
        final com.a.a.b.b_2<MainView> command = new ShowNoConnectionDialogCommand();

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showNoConnectionDialog();
            }

            a.b(command);
        }
    }

    @Override
    public void setRegistrationTipVisibility(boolean visible) {
        final com.a.a.b.b_2<MainView> command = new SetRegistrationTipVisibilityCommand(visible);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.setRegistrationTipVisibility(visible);
            }

            a.b(command);
        }
    }

    @Override
    public void showError(final int errorCode) {
        final com.a.a.b.b_2<MainView> command = new ShowErrorMessageCommand(errorCode);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showError(errorCode);
            }

            a.b(command);
        }
    }

    @Override
    public void showMessage(final int alertCode) {
        final com.a.a.b.b_2<MainView> command = new ShowAlertCommand(alertCode);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showMessage(alertCode);
            }

            a.b(command);
        }
    }

    @Override
    public void changeViewEnabledState(final View view) {
        final com.a.a.b.b_2<MainView> command = new ChangeViewEnabledStateCommand(view);

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.changeViewEnabledState(view);
            }

            a.b(command);
        }
    }

    @Override
    public void hideProgress() {
        final com.a.a.b.b_2<MainView> command = new HideProgressCommand();

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.hideProgress();
            }

            a.b(command);
        }
    }

    @Override
    public void showProgress() {
        final com.a.a.b.b_2<MainView> command = new ShowProgressCommand();

        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (MainView item : b) {
                item.showProgress();
            }

            a.b(command);
        }
    }

    public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<MainView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            // The second argument is the strategy class that decides how this command is kept for
            // replay. Commands using c_2 are kept differently from those using b_2 below.
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);

            this.view = view;
        }

        @Override
        public void a(MainView mainView) {
            mainView.changeViewEnabledState(view);
        }
    }

    public class HideProgressCommand extends com.a.a.b.b_2<MainView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(MainView mainView) {
            mainView.hideProgress();
        }
    }

    public class ShowProgressCommand extends com.a.a.b.b_2<MainView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(MainView mainView) {
            mainView.showProgress();
        }
    }

    public class ShowErrorMessageCommand extends com.a.a.b.b_2<MainView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);

            this.errorCode = errorCode;
        }

        @Override
        public void a(MainView mainView) {
            mainView.showError(errorCode);
        }
    }

    public class ShowAlertCommand extends com.a.a.b.b_2<MainView> {
        public final int alertCode;

        ShowAlertCommand(int alertCode) {
            super("showAlert", com.a.a.b.a.c_2.class);

            this.alertCode = alertCode;
        }

        @Override
        public void a(MainView mainView) {
            mainView.showMessage(alertCode);
        }
    }

    public class ClearMapCommand extends com.a.a.b.b_2<MainView> {
        ClearMapCommand() {
            // Uses b_2, like the other map and navigation commands; a change of strategy changes
            // what a re-attached view replays.
            super("clearMap", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(MainView mainView) {
            mainView.clearMap();
        }
    }

    public class OpenParkingDetailsScreenCommand extends com.a.a.b.b_2<MainView> {
        public final int parkingId;
        public final double latitude;
        public final double longitude;

        OpenParkingDetailsScreenCommand(int parkingId, double latitude, double longitude) {
            // Run once, so a re-created map does not open the details screen again.
            super("openParkingDetailsScreen", com.a.a.b.a.c_2.class);

            this.parkingId = parkingId;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void a(MainView mainView) {
            mainView.openParkingDetailsScreen(parkingId, latitude, longitude);
        }
    }

    public class SetTargetMarkerOnMapCommand extends com.a.a.b.b_2<MainView> {
        public final com.google.android.gms.location.places.Place place;

        SetTargetMarkerOnMapCommand(com.google.android.gms.location.places.Place place) {
            super("setTargetMarkerOnMap", com.a.a.b.a.b_2.class);

            this.place = place;
        }

        @Override
        public void a(MainView mainView) {
            mainView.setTargetMarkerOnMap(place);
        }
    }

    public class SetRegistrationTipVisibilityCommand extends com.a.a.b.b_2<MainView> {
        public final boolean visible;

        SetRegistrationTipVisibilityCommand(boolean visible) {
            super("setRegistrationTipVisibility", com.a.a.b.a.b_2.class);

            this.visible = visible;
        }

        @Override
        public void a(MainView mainView) {
            mainView.setRegistrationTipVisibility(visible);
        }
    }

    public class ShowNoConnectionDialogCommand extends com.a.a.b.b_2<MainView> {
        ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(MainView mainView) {
            mainView.showNoConnectionDialog();
        }
    }

    public class ShowLocationCommand extends com.a.a.b.b_2<MainView> {
        /**
         * The Location object is held by reference until the command is dropped.
         */
        public final Location myLocation;

        ShowLocationCommand(Location myLocation) {
            super("showLocation", com.a.a.b.a.c_2.class);

            this.myLocation = myLocation;
        }

        @Override
        public void a(MainView mainView) {
            mainView.showLocation(myLocation);
        }
    }

    public class ShowPermissionsDialogFragmentCommand extends com.a.a.b.b_2<MainView> {
        ShowPermissionsDialogFragmentCommand() {
            super("showPermissionsDialogFragment", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(MainView mainView) {
            mainView.showPermissionsDialogFragment();
        }
    }

    public class ShowParkingPinsWithoutInfoCommand extends com.a.a.b.b_2<MainView> {
        public final List<ParkingMapInfo> parkingMapInfos;

        ShowParkingPinsWithoutInfoCommand(List<ParkingMapInfo> parkingMapInfos) {
            super("showParkingPinsWithoutInfo", com.a.a.b.a.b_2.class);

            this.parkingMapInfos = parkingMapInfos;
        }

        @Override
        public void a(MainView mainView) {
            mainView.showParkingPinsWithoutInfo(parkingMapInfos);
        }
    }

    public class ShowParkingPinsWithInfoCommand extends com.a.a.b.b_2<MainView> {
        public final List<ParkingMapInfo> parkingMapInfos;

        ShowParkingPinsWithInfoCommand(List<ParkingMapInfo> parkingMapInfos) {
            super("showParkingPinsWithInfo", com.a.a.b.a.b_2.class);

            this.parkingMapInfos = parkingMapInfos;
        }

        @Override
        public void a(MainView mainView) {
            mainView.showParkingPinsWithInfo(parkingMapInfos);
        }
    }
}
