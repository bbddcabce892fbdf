/*
 * Relays each MainView call by building a ViewCommand that holds its arguments, queuing it in
 * mViewCommands from MvpViewState, running the same method on every view in mViews and then
 * reporting delivery. Each command's strategy class decides what stays queued for replay.
 * AddToEndStrategy keeps the command, so views attached later run it again in order.
 * OneExecutionStateStrategy drops it once delivered. A view attached after clearMap and then
 * showParkingPinsWithInfo replays both in that order, but not a progress or error call that was
 * already shown.
 */
package es.renvofen.presentation.main.map;

import android.location.Location;
import android.view.View;

import es.renvofen.data.models.parking.ParkingMapInfo;

import java.util.List;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each call is first recorded as a command, then run on every attached view. The command is passed
 * on to afterApply only when at least one view received it, so a view attached later still gets any
 * command that was not delivered.
 */
public class ParkingNetworkViewState extends MvpViewState<MainView>
        implements MainView {

    @Override
    public void openParkingDetailsScreen(final int parkingId,
            final double latitude,
            final double longitude) {

        final ViewCommand<MainView> command =
                new OpenParkingDetailsScreenCommand(parkingId, latitude, longitude);

        // beforeApply queues the command first, so it is kept even when no view is attached to run
        // it now.
        mViewCommands.beforeApply(command);

        // With no views the method ends here without afterApply. The command stays queued and runs
        // on the next view that attaches.
        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.openParkingDetailsScreen(parkingId, latitude, longitude);
            }

            // afterApply runs only after every view has had the call. For
            // OneExecutionStateStrategy commands such as this one, this step removes the command
            // from the queue.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setTargetMarkerOnMap(final com.google.android.gms.location.places.Place place) {
        // The command keeps the same Place reference it was given; nothing is copied.
        final ViewCommand<MainView> command = new SetTargetMarkerOnMapCommand(place);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.setTargetMarkerOnMap(place);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showParkingPinsWithInfo(final List<ParkingMapInfo> parkingMapInfos) {
        // The list reference itself is stored, so any change made to that list after this call is
        // what a later replay sees.
        final ViewCommand<MainView> command = new ShowParkingPinsWithInfoCommand(parkingMapInfos);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showParkingPinsWithInfo(parkingMapInfos);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showParkingPinsWithoutInfo(final List<ParkingMapInfo> parkingMapInfos) {
        // Both pin commands use AddToEndStrategy, so every list passed so far is replayed in the
        // order of the calls.
        final ViewCommand<MainView> command = new ShowParkingPinsWithoutInfoCommand(parkingMapInfos);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showParkingPinsWithoutInfo(parkingMapInfos);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showPermissionsDialogFragment() {
        // Queued with OneExecutionStateStrategy, so once delivered the dialog is not shown again
        // on each re-attach.
        final ViewCommand<MainView> command = new ShowPermissionsDialogFragmentCommand();

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showPermissionsDialogFragment();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void clearMap() {
        // Replayed at its place in the queue, so a later view first clears the map and then runs
        // whatever pin commands came after it.
        final ViewCommand<MainView> command = new ClearMapCommand();

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.clearMap();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLocation(final Location myLocation) {
        // A null location is stored and passed on as given.
        final ViewCommand<MainView> command = new ShowLocationCommand(myLocation);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showLocation(myLocation);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNoConnectionDialog() {
        // Under AddToEndStrategy the no-connection dialog call is replayed to each later view as
        // well.
        final ViewCommand<MainView> command = new ShowNoConnectionDialogCommand();

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showNoConnectionDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setRegistrationTipVisibility(boolean visible) {
        // Every visibility change is queued, and a re-attached view runs each one in the order
        // called.
        final ViewCommand<MainView> command = new SetRegistrationTipVisibilityCommand(visible);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.setRegistrationTipVisibility(visible);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(final int errorCode) {
        // The code is wrapped in ShowErrorMessageCommand, which calls showError when applied.
        final ViewCommand<MainView> command = new ShowErrorMessageCommand(errorCode);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showError(errorCode);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(final int alertCode) {
        final ViewCommand<MainView> command = new ShowAlertCommand(alertCode);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showMessage(alertCode);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void changeViewEnabledState(final View view) {
        // The command holds this View reference until it has been delivered.
        final ViewCommand<MainView> command = new ChangeViewEnabledStateCommand(view);

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.changeViewEnabledState(view);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        final ViewCommand<MainView> command = new HideProgressCommand();

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.hideProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // Progress commands use OneExecutionStateStrategy, so a view attached after showProgress
        // and hideProgress were delivered replays neither.
        final ViewCommand<MainView> command = new ShowProgressCommand();

        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (MainView item : mViews) {
                item.showProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<MainView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            // The second argument is the strategy class that decides how this command is kept for
            // replay. Commands using OneExecutionStateStrategy are kept differently from those using AddToEndStrategy below.
            super("changeViewEnabledState", OneExecutionStateStrategy.class);

            this.view = view;
        }

        @Override
        public void apply(MainView mainView) {
            // apply is what the queue runs on replay; it repeats the original call with the stored
            // argument.
            mainView.changeViewEnabledState(view);
        }
    }

    public class HideProgressCommand extends ViewCommand<MainView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<MainView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showProgress();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<MainView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", OneExecutionStateStrategy.class);

            this.errorCode = errorCode;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showError(errorCode);
        }
    }

    public class ShowAlertCommand extends ViewCommand<MainView> {
        public final int alertCode;

        ShowAlertCommand(int alertCode) {
            super("showAlert", OneExecutionStateStrategy.class);

            this.alertCode = alertCode;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showMessage(alertCode);
        }
    }

    public class ClearMapCommand extends ViewCommand<MainView> {
        ClearMapCommand() {
            // Uses AddToEndStrategy, like the other map and navigation commands; a change of strategy changes
            // what a re-attached view replays.
            super("clearMap", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.clearMap();
        }
    }

    public class OpenParkingDetailsScreenCommand extends ViewCommand<MainView> {
        public final int parkingId;
        public final double latitude;
        public final double longitude;

        OpenParkingDetailsScreenCommand(int parkingId, double latitude, double longitude) {
            // Run once, so a re-created map does not open the details screen again.
            super("openParkingDetailsScreen", OneExecutionStateStrategy.class);

            this.parkingId = parkingId;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void apply(MainView mainView) {
            // Replays with the stored id and coordinates, not with the current map state.
            mainView.openParkingDetailsScreen(parkingId, latitude, longitude);
        }
    }

    public class SetTargetMarkerOnMapCommand extends ViewCommand<MainView> {
        public final com.google.android.gms.location.places.Place place;

        SetTargetMarkerOnMapCommand(com.google.android.gms.location.places.Place place) {
            // Each target is kept in the queue, and a re-attached view runs every one in call
            // order.
            super("setTargetMarkerOnMap", AddToEndStrategy.class);

            this.place = place;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.setTargetMarkerOnMap(place);
        }
    }

    public class SetRegistrationTipVisibilityCommand extends ViewCommand<MainView> {
        public final boolean visible;

        SetRegistrationTipVisibilityCommand(boolean visible) {
            super("setRegistrationTipVisibility", AddToEndStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.setRegistrationTipVisibility(visible);
        }
    }

    public class ShowNoConnectionDialogCommand extends ViewCommand<MainView> {
        ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showNoConnectionDialog();
        }
    }

    public class ShowLocationCommand extends ViewCommand<MainView> {
        public final Location myLocation;

        ShowLocationCommand(Location myLocation) {
            // Once delivered, this location is not pushed again to a view that attaches later.
            super("showLocation", OneExecutionStateStrategy.class);

            this.myLocation = myLocation;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showLocation(myLocation);
        }
    }

    public class ShowPermissionsDialogFragmentCommand extends ViewCommand<MainView> {
        ShowPermissionsDialogFragmentCommand() {
            super("showPermissionsDialogFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showPermissionsDialogFragment();
        }
    }

    public class ShowParkingPinsWithoutInfoCommand extends ViewCommand<MainView> {
        public final List<ParkingMapInfo> parkingMapInfos;

        ShowParkingPinsWithoutInfoCommand(List<ParkingMapInfo> parkingMapInfos) {
            // Holds the caller's list without copying it. Under AddToEndStrategy the queue keeps
            // referencing it after delivery.
            super("showParkingPinsWithoutInfo", AddToEndStrategy.class);

            this.parkingMapInfos = parkingMapInfos;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showParkingPinsWithoutInfo(parkingMapInfos);
        }
    }

    public class ShowParkingPinsWithInfoCommand extends ViewCommand<MainView> {
        public final List<ParkingMapInfo> parkingMapInfos;

        ShowParkingPinsWithInfoCommand(List<ParkingMapInfo> parkingMapInfos) {
            // Same as the command without info: the list is stored by reference and stays queued
            // for replay.
            super("showParkingPinsWithInfo", AddToEndStrategy.class);

            this.parkingMapInfos = parkingMapInfos;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showParkingPinsWithInfo(parkingMapInfos);
        }
    }
}
