/*
 * Stands between the booking-change presenter and its screens, keeping a queue of calls so that a
 * screen attaching later can be brought up to date. Each override wraps its arguments in a command
 * object and passes it to the queue's beforeApply. Only when at least one view is attached does it
 * call the same method on every attached view, and then it passes the command to afterApply. The
 * strategy class named in each command's constructor decides what the queue keeps, and each
 * command's apply replays the original call with the values it stored, which is how queued
 * commands reach a view on attach.
 */
package es.renvofen.presentation.change_booking;

import android.view.View;

import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

// Records each view command and forwards it to every attached view.
public class ChangeBookingViewState extends MvpViewState<ChangeBookingView> implements ChangeBookingView {
    @Override
    public void showBookingInfo(BookingInfo bookingInfo) {
        // Booking details use AddToEndStrategy, so every call adds another entry; three calls made
        // with no view attached leave three commands, replayed in order.
        ChangeBookingSetupBookingViewsCommand showBookingInfoCommand = new ChangeBookingSetupBookingViewsCommand(bookingInfo);
        // beforeApply runs before the attached-view check so the queue is updated even while no
        // view is attached.
        this.mViewCommands.beforeApply(showBookingInfoCommand);
        // With no views attached, both the loop and afterApply are skipped, so the command stays
        // queued as beforeApply left it until a view attaches.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.showBookingInfo(bookingInfo);
            }
            // afterApply runs only after every attached view has handled the call; for the
            // one-shot strategy this is the step that drops the command from the queue.
            this.mViewCommands.afterApply(showBookingInfoCommand);
        }
    }

    @Override
    public void showParkingInfo(ParkingDetailedInfo parkingsInfo) {
        // The parking command shares the "setupViews" tag with the booking command but is its own
        // class; both strategies just append, so a booking call followed by a parking call queues
        // both, in that order.
        ChangeBookingSetupParkingViewsCommand showParkingInfoCommand = new ChangeBookingSetupParkingViewsCommand(parkingsInfo);
        this.mViewCommands.beforeApply(showParkingInfoCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.showParkingInfo(parkingsInfo);
            }
            this.mViewCommands.afterApply(showParkingInfoCommand);
        }
    }

    @Override
    public void showMessage(int stringId) {
        // The int is passed through unchanged as the command's alertCode. Under
        // OneExecutionStateStrategy, an alert sent while a view is attached is shown once and then
        // forgotten; one sent with no view attached waits and is shown when a view attaches.
        ChangeBookingShowAlertCommand showMessageCommand = new ChangeBookingShowAlertCommand(stringId);
        this.mViewCommands.beforeApply(showMessageCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.showMessage(stringId);
            }
            this.mViewCommands.afterApply(showMessageCommand);
        }
    }

    @Override
    public void showMarker(double latitude, double longitude) {
        // Marker and route commands use the AddToEndSingleStrategy strategy, unlike alerts and progress, which use
        // OneExecutionStateStrategy.
        ChangeBookingSetParkingMarkerCommand showMarkerCommand = new ChangeBookingSetParkingMarkerCommand(latitude, longitude);
        // AddToEndSingleStrategy removes any earlier marker command before adding this one, so
        // markers at (1.0, 2.0) and then (3.0, 4.0) leave only the second to replay.
        this.mViewCommands.beforeApply(showMarkerCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.showMarker(latitude, longitude);
            }
            this.mViewCommands.afterApply(showMarkerCommand);
        }
    }

    @Override
    public void moveToLocation(double latitude, double longitude) {
        // The coordinates go into the route command, a separate class from the marker command, so
        // the queue keeps the latest move and the latest marker independently of each other.
        ChangeBookingOpenRouteInGoogleMapCommand moveToCommand = new ChangeBookingOpenRouteInGoogleMapCommand(latitude, longitude);
        this.mViewCommands.beforeApply(moveToCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.moveToLocation(latitude, longitude);
            }
            this.mViewCommands.afterApply(moveToCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // The command keeps a reference to the given View until it has been applied; because it is
        // one-shot, a later attach does not repeat a change that was already delivered.
        ChangeBookingChangeViewEnabledStateCommand changeViewEnabledStateCommand = new ChangeBookingChangeViewEnabledStateCommand(view);
        this.mViewCommands.beforeApply(changeViewEnabledStateCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.changeViewEnabledState(view);
            }
            this.mViewCommands.afterApply(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int error) {
        // The error value is stored as errorCode and passed to each view as given; like alerts, it
        // is delivered once.
        ChangeBookingShowErrorMessageCommand showErrorMessageCommand = new ChangeBookingShowErrorMessageCommand(error);
        this.mViewCommands.beforeApply(showErrorMessageCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.showError(error);
            }
            this.mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        // Showing and hiding progress are separate one-shot classes; if both arrive with no view
        // attached, both stay queued and a new view receives show and then hide.
        ChangeBookingShowProgressCommand showProgressCommand = new ChangeBookingShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.showProgress();
            }
            this.mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        // Calling hide while a view is attached delivers it and drops it, leaving nothing for
        // views that attach later.
        ChangeBookingHideProgressCommand hideProgressCommand = new ChangeBookingHideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.hideProgress();
            }
            this.mViewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void finishScreen() {
        // Finish and success use the AddToEndStrategy strategy, as the setupViews commands do.
        ChangeBookingFinishScreenCommand finishScreenCommand = new ChangeBookingFinishScreenCommand();
        // Because finish is appended and never dropped, every view that attaches afterwards also
        // receives finishScreen on replay.
        this.mViewCommands.beforeApply(finishScreenCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.finishScreen();
            }
            this.mViewCommands.afterApply(finishScreenCommand);
        }
    }

    @Override
    public void showChangeSuccessful() {
        // Each success call appends one more command, so two calls replay the success message
        // twice to a newly attached view.
        ChangeBookingShowChangeSuccessfulCommand showChangeSuccessfulCommand = new ChangeBookingShowChangeSuccessfulCommand();
        this.mViewCommands.beforeApply(showChangeSuccessfulCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.mViews) {
                changeBookingView.showChangeSuccessful();
            }
            this.mViewCommands.afterApply(showChangeSuccessfulCommand);
        }
    }

    /**
     * Holds the View to pass back to changeViewEnabledState when the command is replayed.
     */
    public class ChangeBookingChangeViewEnabledStateCommand extends ViewCommand<ChangeBookingView> {
        public final View view;

        ChangeBookingChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.changeViewEnabledState(this.view);
        }
    }

    /**
     * The tag "showAlert" differs from the showMessage method it replays; alertCode carries
     * showMessage's int argument.
     */
    public class ChangeBookingShowAlertCommand extends ViewCommand<ChangeBookingView> {
        public final int alertCode;

        ChangeBookingShowAlertCommand(int resId) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.alertCode = resId;
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.showMessage(this.alertCode);
        }
    }

    public class ChangeBookingShowErrorMessageCommand extends ViewCommand<ChangeBookingView> {
        public final int errorCode;

        ChangeBookingShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.showError(this.errorCode);
        }
    }

    public class ChangeBookingHideProgressCommand extends ViewCommand<ChangeBookingView> {
        ChangeBookingHideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ChangeBookingShowProgressCommand extends ViewCommand<ChangeBookingView> {
        ChangeBookingShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Tagged "openRouteInGoogleMap", but it replays moveToLocation with the stored coordinates.
     */
    public class ChangeBookingOpenRouteInGoogleMapCommand extends ViewCommand<ChangeBookingView> {
        public final double latitude;
        public final double longitude;

        ChangeBookingOpenRouteInGoogleMapCommand(double latitude, double longitude) {
            super("openRouteInGoogleMap", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.moveToLocation(this.latitude, this.longitude);
        }
    }

    /**
     * Tagged "setParkingMarker"; it replays showMarker with the stored coordinates.
     */
    public class ChangeBookingSetParkingMarkerCommand extends ViewCommand<ChangeBookingView> {
        public final double latitude;
        public final double longitude;

        ChangeBookingSetParkingMarkerCommand(double latitude, double longitude) {
            super("setParkingMarker", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.showMarker(this.latitude, this.longitude);
        }
    }

    public class ChangeBookingShowChangeSuccessfulCommand extends ViewCommand<ChangeBookingView> {
        ChangeBookingShowChangeSuccessfulCommand() {
            super("showChangeSuccessful", AddToEndStrategy.class);
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.showChangeSuccessful();
        }
    }

    /**
     * Holds the parking details by reference; apply hands the same object back to showParkingInfo.
     */
    public class ChangeBookingSetupParkingViewsCommand extends ViewCommand<ChangeBookingView> {
        public final ParkingDetailedInfo parkingInfo;

        ChangeBookingSetupParkingViewsCommand(ParkingDetailedInfo parkingInfo) {
            super("setupViews", AddToEndStrategy.class);
            this.parkingInfo = parkingInfo;
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.showParkingInfo(this.parkingInfo);
        }
    }

    /**
     * Mirrors the parking command for booking details, under the same "setupViews" tag.
     */
    public class ChangeBookingSetupBookingViewsCommand extends ViewCommand<ChangeBookingView> {
        public final BookingInfo bookingInfo;

        ChangeBookingSetupBookingViewsCommand(BookingInfo bookingInfo) {
            super("setupViews", AddToEndStrategy.class);
            this.bookingInfo = bookingInfo;
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.showBookingInfo(this.bookingInfo);
        }
    }

    public class ChangeBookingFinishScreenCommand extends ViewCommand<ChangeBookingView> {
        ChangeBookingFinishScreenCommand() {
            super("finishScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(ChangeBookingView mvpView) {
            mvpView.finishScreen();
        }
    }
}
