package es.renvofen.presentation.detailed_parking_info;

import android.view.View;

import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.data.models.parking.Feature;
import es.renvofen.data.models.parking.ParkingDetailedInfo;

import java.util.List;

/**
 * Records every view call as a command and forwards it to the attached views, so a view that
 * attaches later can be replayed the state it missed.
 */
public class DetailedParkingInfoPresenter2 extends com.a.a.b.a_2<DetailedParkingInfoView> implements DetailedParkingInfoView {

    /**
     * Each nested command keeps the arguments of one view call and replays that call in a(); the
     * class passed to super selects how the command is kept in the queue.
     */
    public class InitFacilityInfoCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final int period;
        public final int additionalTime;
        public final List<String> restrictions;
        public final String additionalRestrictions;

        InitFacilityInfoCommand(List<String> restrictions, int period, int additionalTime, String additionalRestrictions) {
            super("initFacilityInfo", com.a.a.b.a.a_2.class);
            this.restrictions = restrictions;
            this.period = period;
            this.additionalTime = additionalTime;
            this.additionalRestrictions = additionalRestrictions;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.initFacilityInfo(this.restrictions, this.period, this.additionalTime, this.additionalRestrictions);
        }
    }

    public class InitFeaturesCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final List<Feature> features;

        InitFeaturesCommand(List<Feature> features) {
            super("initFeatures", com.a.a.b.a.a_2.class);
            this.features = features;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.initFeatures(this.features);
        }
    }

    /**
     * One-off actions such as opening a link use c_2, while state like parking info uses a_2;
     * moving a command between the two changes whether it is replayed on reattach.
     */
    public class OpenLinkCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final String link;

        OpenLinkCommand(String link) {
            super("openLink", com.a.a.b.a.c_2.class);
            this.link = link;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.openLink(this.link);
        }
    }

    /**
     * Although named for a route, it replays moveToLocation, so renaming either side must keep the
     * two in step.
     */
    public class OpenRouteInGoogleMapCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final double latitude;
        public final double longitude;

        OpenRouteInGoogleMapCommand(double latitude, double longitude) {
            super("openRouteInGoogleMap", com.a.a.b.a.c_2.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.moveToLocation(this.latitude, this.longitude);
        }
    }

    /**
     * Holds a reference to an Android View, which stays alive for as long as the command remains
     * queued.
     */
    public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.changeViewEnabledState(this.view);
        }
    }

    public class HideProgressCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.hideProgress();
        }
    }

    public class ScrollToMorePriceCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final int position;

        ScrollToMorePriceCommand(int position) {
            super("scrollToMorePrice", com.a.a.b.a.a_2.class);
            this.position = position;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.scrollToMorePrice(this.position);
        }
    }

    public class SetParkingInfoCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final ParkingDetailedInfo info;
        public final boolean emptyParking;

        SetParkingInfoCommand(ParkingDetailedInfo info, boolean emptyParking) {
            super("setParkingInfo", com.a.a.b.a.a_2.class);
            this.info = info;
            this.emptyParking = emptyParking;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.setParkingInfo(this.info, this.emptyParking);
        }
    }

    public class SetParkingMarkerCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final double latitude;
        public final double longitude;

        SetParkingMarkerCommand(double latitude, double longitude) {
            super("setParkingMarker", com.a.a.b.a.a_2.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showMarker(this.latitude, this.longitude);
        }
    }

    public class SetToolbarTitleCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final String title;

        SetToolbarTitleCommand(String title) {
            super("setToolbarTitle", com.a.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.setToolbarTitle(this.title);
        }
    }

    /**
     * Backs showMessage, so the command name and the method name differ.
     */
    public class ShowAlertCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final int messageId;

        ShowAlertCommand(int messageId) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.messageId = messageId;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showMessage(this.messageId);
        }
    }

    public class ShowBookButtonCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        ShowBookButtonCommand() {
            super("showBookButton", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showBookButton();
        }
    }

    /**
     * Backs showError, carrying the error code as given.
     */
    public class ShowErrorMessageCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showError(this.errorCode);
        }
    }

    public class ShowProgressCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showProgress();
        }
    }

    public class StartBookingScreenCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        public final BookingTransferModel bookingTransferModel;

        StartBookingScreenCommand(BookingTransferModel bookingTransferModel) {
            super("startBookingScreen", com.a.a.b.a.c_2.class);
            this.bookingTransferModel = bookingTransferModel;
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.startBookingScreen(this.bookingTransferModel);
        }
    }

    public class StartNotRegisteredScreenCommand extends com.a.a.b.b_2<DetailedParkingInfoView> {
        StartNotRegisteredScreenCommand() {
            super("startNotRegisteredScreen", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(DetailedParkingInfoView viewMvpView) {
            viewMvpView.startNotRegisteredScreen();
        }
    }

    /**
     * Every forwarding method follows the same order: queue the command, call each attached view,
     * then call a.b on it. With no attached views, or a null set, only the queue step runs, and
     * the command waits to be replayed.
     */
    @Override
    public void startBookingScreen(BookingTransferModel booking) {
        StartBookingScreenCommand startBookingScreenCommand = new StartBookingScreenCommand(booking);
        this.a.a(startBookingScreenCommand);
        // The null check is needed because the view set b can be null before any view attaches.
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.startBookingScreen(booking);
            }
            // a.b runs only after delivery to views that are attached; skipping it would leave the
            // command queued even though it was already shown.
            this.a.b(startBookingScreenCommand);
        }
    }


    @Override
    public void setParkingInfo(ParkingDetailedInfo detailedInfo, boolean emptyParking) {
        SetParkingInfoCommand setParkingInfoCommand = new SetParkingInfoCommand(detailedInfo, emptyParking);
        this.a.a(setParkingInfoCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.setParkingInfo(detailedInfo, emptyParking);
            }
            this.a.b(setParkingInfoCommand);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        SetToolbarTitleCommand setToolbarTitleCommand = new SetToolbarTitleCommand(title);
        this.a.a(setToolbarTitleCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.setToolbarTitle(title);
            }
            this.a.b(setToolbarTitleCommand);
        }
    }

    @Override
    public void initFeatures(List<Feature> features) {
        InitFeaturesCommand initFeaturesCommand = new InitFeaturesCommand(features);
        this.a.a(initFeaturesCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.initFeatures(features);
            }
            this.a.b(initFeaturesCommand);
        }
    }

    @Override
    public void initFacilityInfo(List<String> restrictions, int period, int additionalTime, String additionalRestrictions) {
        InitFacilityInfoCommand initFacilityInfoCommand = new InitFacilityInfoCommand(restrictions, period, additionalTime, additionalRestrictions);
        this.a.a(initFacilityInfoCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.initFacilityInfo(restrictions, period, additionalTime, additionalRestrictions);
            }
            this.a.b(initFacilityInfoCommand);
        }
    }

    @Override
    public void showMessage(int messageId) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(messageId);
        this.a.a(showAlertCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.showMessage(messageId);
            }
            this.a.b(showAlertCommand);
        }
    }

    @Override
    public void showMarker(double latitude, double longitude) {
        SetParkingMarkerCommand setParkingMarkerCommand = new SetParkingMarkerCommand(latitude, longitude);
        this.a.a(setParkingMarkerCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.showMarker(latitude, longitude);
            }
            this.a.b(setParkingMarkerCommand);
        }
    }

    @Override
    public void openLink(String link) {
        OpenLinkCommand openLinkCommand = new OpenLinkCommand(link);
        this.a.a(openLinkCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.openLink(link);
            }
            this.a.b(openLinkCommand);
        }
    }

    /**
     * Queues OpenRouteInGoogleMapCommand, which replays moveToLocation with the same coordinates.
     */
    @Override
    public void moveToLocation(double latitude, double longitude) {
        OpenRouteInGoogleMapCommand openRouteInGoogleMapCommand = new OpenRouteInGoogleMapCommand(latitude, longitude);
        this.a.a(openRouteInGoogleMapCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.moveToLocation(latitude, longitude);
            }
            this.a.b(openRouteInGoogleMapCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand changeViewEnabledStateCommand = new ChangeViewEnabledStateCommand(view);
        this.a.a(changeViewEnabledStateCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.changeViewEnabledState(view);
            }
            this.a.b(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int errorCode) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorCode);
        this.a.a(showErrorMessageCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.showError(errorCode);
            }
            this.a.b(showErrorMessageCommand);
        }
    }

    @Override
    public void scrollToMorePrice(int position) {
        ScrollToMorePriceCommand scrollToMorePriceCommand = new ScrollToMorePriceCommand(position);
        this.a.a(scrollToMorePriceCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.scrollToMorePrice(position);
            }
            this.a.b(scrollToMorePriceCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.a.a(showProgressCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.showProgress();
            }
            this.a.b(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.a.a(hideProgressCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.hideProgress();
            }
            this.a.b(hideProgressCommand);
        }
    }

    @Override
    public void startNotRegisteredScreen() {
        StartNotRegisteredScreenCommand startNotRegisteredScreenCommand = new StartNotRegisteredScreenCommand();
        this.a.a(startNotRegisteredScreenCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.startNotRegisteredScreen();
            }
            this.a.b(startNotRegisteredScreenCommand);
        }
    }

    @Override
    public void showBookButton() {
        ShowBookButtonCommand showBookButtonCommand = new ShowBookButtonCommand();
        this.a.a(showBookButtonCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.b) {
                mvpView.showBookButton();
            }
            this.a.b(showBookButtonCommand);
        }
    }

}
