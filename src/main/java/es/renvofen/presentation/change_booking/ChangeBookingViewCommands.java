package es.renvofen.presentation.change_booking;

import android.view.View;

import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.parking.ParkingDetailedInfo;

// Records each view command and forwards it to every attached view.
public class ChangeBookingViewCommands extends com.a.a.b.a_2<ChangeBookingView> implements ChangeBookingView {
    @Override
    public void showBookingInfo(BookingInfo bookingInfo) {
        ChangeBookingSetupBookingViewsCommand showBookingInfoCommand = new ChangeBookingSetupBookingViewsCommand(bookingInfo);
        // Records the command before forwarding, so a view attached later still receives it.
        this.a.a(showBookingInfoCommand);
        // With no views attached the command stays recorded and nothing is forwarded now.
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView showBookingInfo : this.b) {
                showBookingInfo.showBookingInfo(bookingInfo);
            }
            // Called after all attached views ran the command, so recording and completion bracket
            // the delivery.
            this.a.b(showBookingInfoCommand);
        }
    }

    @Override
    public void showParkingInfo(ParkingDetailedInfo parkingsInfo) {
        ChangeBookingSetupParkingViewsCommand showParkingInfoCommand = new ChangeBookingSetupParkingViewsCommand(parkingsInfo);
        // Shares the "setupViews" tag with the booking command, so their retained history may
        // interact under the same key.
        this.a.a(showParkingInfoCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.showParkingInfo(parkingsInfo);
            }
            this.a.b(showParkingInfoCommand);
        }
    }

    @Override
    public void showMessage(int stringId) {
        ChangeBookingShowAlertCommand showMessageCommand = new ChangeBookingShowAlertCommand(stringId);
        this.a.a(showMessageCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.showMessage(stringId);
            }
            this.a.b(showMessageCommand);
        }
    }

    @Override
    public void showMarker(double latitude, double longitude) {
        // Marker and route commands use the a_2 strategy, unlike alerts and progress, which use
        // c_2.
        ChangeBookingSetParkingMarkerCommand showMarkerCommand = new ChangeBookingSetParkingMarkerCommand(latitude, longitude);
        this.a.a(showMarkerCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.showMarker(latitude, longitude);
            }
            this.a.b(showMarkerCommand);
        }
    }

    @Override
    public void moveToLocation(double latitude, double longitude) {
        // The view method is moveToLocation, but the command tag is "openRouteInGoogleMap".
        ChangeBookingOpenRouteInGoogleMapCommand moveToCommand = new ChangeBookingOpenRouteInGoogleMapCommand(latitude, longitude);
        this.a.a(moveToCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView moveToLocation : this.b) {
                moveToLocation.moveToLocation(latitude, longitude);
            }
            this.a.b(moveToCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // Holds a View reference for as long as the command stays recorded.
        ChangeBookingChangeViewEnabledStateCommand changeViewEnabledStateCommand = new ChangeBookingChangeViewEnabledStateCommand(view);
        this.a.a(changeViewEnabledStateCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.changeViewEnabledState(view);
            }
            this.a.b(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int error) {
        ChangeBookingShowErrorMessageCommand showErrorMessageCommand = new ChangeBookingShowErrorMessageCommand(error);
        this.a.a(showErrorMessageCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.showError(error);
            }
            this.a.b(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        ChangeBookingShowProgressCommand showProgressCommand = new ChangeBookingShowProgressCommand();
        this.a.a(showProgressCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.showProgress();
            }
            this.a.b(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        ChangeBookingHideProgressCommand hideProgressCommand = new ChangeBookingHideProgressCommand();
        this.a.a(hideProgressCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.hideProgress();
            }
            this.a.b(hideProgressCommand);
        }
    }

    @Override
    public void finishScreen() {
        // Finish and success use the b_2 strategy, as the setupViews commands do.
        ChangeBookingFinishScreenCommand finishScreenCommand = new ChangeBookingFinishScreenCommand();
        this.a.a(finishScreenCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.finishScreen();
            }
            this.a.b(finishScreenCommand);
        }
    }

    @Override
    public void showChangeSuccessful() {
        ChangeBookingShowChangeSuccessfulCommand showChangeSuccessfulCommand = new ChangeBookingShowChangeSuccessfulCommand();
        this.a.a(showChangeSuccessfulCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangeBookingView changeBookingView : this.b) {
                changeBookingView.showChangeSuccessful();
            }
            this.a.b(showChangeSuccessfulCommand);
        }
    }

    /**
     * Replays changeViewEnabledState with the captured view.
     */
    public class ChangeBookingChangeViewEnabledStateCommand extends com.a.a.b.b_2<ChangeBookingView> {
        public final View view;

        ChangeBookingChangeViewEnabledStateCommand(View view) {
            // Tag names the command within the view state; the strategy class sets how it is kept
            // for replay.
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.changeViewEnabledState(this.view);
        }
    }

    /**
     * Tagged "showAlert" but replays through showMessage with the stored resource id.
     */
    public class ChangeBookingShowAlertCommand extends com.a.a.b.b_2<ChangeBookingView> {
        public final int alertCode;

        ChangeBookingShowAlertCommand(int resId) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.alertCode = resId;
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.showMessage(this.alertCode);
        }
    }

    /**
     * Replays showError with the stored error code.
     */
    public class ChangeBookingShowErrorMessageCommand extends com.a.a.b.b_2<ChangeBookingView> {
        public final int errorCode;

        ChangeBookingShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.showError(this.errorCode);
        }
    }

    /**
     * Replays hideProgress; it carries no data.
     */
    public class ChangeBookingHideProgressCommand extends com.a.a.b.b_2<ChangeBookingView> {
        ChangeBookingHideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showProgress; it carries no data.
     */
    public class ChangeBookingShowProgressCommand extends com.a.a.b.b_2<ChangeBookingView> {
        ChangeBookingShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Stores coordinates so moveToLocation can be replayed unchanged.
     */
    public class ChangeBookingOpenRouteInGoogleMapCommand extends com.a.a.b.b_2<ChangeBookingView> {
        public final double latitude;
        public final double longitude;

        ChangeBookingOpenRouteInGoogleMapCommand(double latitude, double longitude) {
            super("openRouteInGoogleMap", com.a.a.b.a.a_2.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.moveToLocation(this.latitude, this.longitude);
        }
    }

    /**
     * Stores coordinates so showMarker can be replayed unchanged.
     */
    public class ChangeBookingSetParkingMarkerCommand extends com.a.a.b.b_2<ChangeBookingView> {
        public final double latitude;
        public final double longitude;

        ChangeBookingSetParkingMarkerCommand(double latitude, double longitude) {
            super("setParkingMarker", com.a.a.b.a.a_2.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.showMarker(this.latitude, this.longitude);
        }
    }

    /**
     * Replays the change-success notice on the view.
     */
    public class ChangeBookingShowChangeSuccessfulCommand extends com.a.a.b.b_2<ChangeBookingView> {
        ChangeBookingShowChangeSuccessfulCommand() {
            super("showChangeSuccessful", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.showChangeSuccessful();
        }
    }

    /**
     * Replays showParkingInfo; the tag is shared with the booking setup command.
     */
    public class ChangeBookingSetupParkingViewsCommand extends com.a.a.b.b_2<ChangeBookingView> {
        public final ParkingDetailedInfo parkingInfo;

        ChangeBookingSetupParkingViewsCommand(ParkingDetailedInfo parkingInfo) {
            // Same "setupViews" tag as the booking command; renaming one splits them.
            super("setupViews", com.a.a.b.a.b_2.class);
            this.parkingInfo = parkingInfo;
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.showParkingInfo(this.parkingInfo);
        }
    }

    /**
     * Replays showBookingInfo with the stored booking.
     */
    public class ChangeBookingSetupBookingViewsCommand extends com.a.a.b.b_2<ChangeBookingView> {
        public final BookingInfo bookingInfo;

        ChangeBookingSetupBookingViewsCommand(BookingInfo bookingInfo) {
            super("setupViews", com.a.a.b.a.b_2.class);
            this.bookingInfo = bookingInfo;
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.showBookingInfo(this.bookingInfo);
        }
    }

    /**
     * Replays finishScreen; it carries no data.
     */
    public class ChangeBookingFinishScreenCommand extends com.a.a.b.b_2<ChangeBookingView> {
        ChangeBookingFinishScreenCommand() {
            super("finishScreen", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(ChangeBookingView mvpView) {
            mvpView.finishScreen();
        }
    }
}
