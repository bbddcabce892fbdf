/*
 * Sits between the detailed parking info presenter and its views. Each view call the presenter
 * makes on this object becomes a command holding its arguments. The command is queued in
 * mViewCommands, delivered at once to every view in mViews, and then kept or dropped by its
 * strategy. A view that attaches later is brought up to date by replaying what is still queued.
 * Parking info, features, facility rows, toolbar title, marker, scroll position and the book
 * button are kept as state. Navigation, links, messages, errors, location moves, enabled-state
 * changes and progress run once.
 */
package es.renvofen.presentation.detailed_parking_info;

import android.view.View;

import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.data.models.parking.Feature;
import es.renvofen.data.models.parking.ParkingDetailedInfo;

import java.util.List;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class DetailedParkingInfoViewState extends MvpViewState<DetailedParkingInfoView> implements DetailedParkingInfoView {

    /**
     * Each nested command keeps the arguments of one view call and replays that call in apply(); the
     * class passed to super selects how the command is kept in the queue.
     */
    public class InitFacilityInfoCommand extends ViewCommand<DetailedParkingInfoView> {
        public final int descriptionCount;
        public final int priceCount;
        public final List<String> items;
        public final String currency;

        /**
         * Stores the caller's list reference rather than a copy, so later changes to that list
         * also appear when the command is replayed.
         */
        InitFacilityInfoCommand(List<String> items, int descriptionCount, int priceCount, String currency) {
            // AddToEndSingleStrategy keeps only the newest facility info command in the queue, so
            // a reattached view gets the last rows sent, not every earlier set.
            super("initFacilityInfo", AddToEndSingleStrategy.class);
            this.items = items;
            this.descriptionCount = descriptionCount;
            this.priceCount = priceCount;
            this.currency = currency;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.initFacilityInfo(this.items, this.descriptionCount, this.priceCount, this.currency);
        }
    }

    public class InitFeaturesCommand extends ViewCommand<DetailedParkingInfoView> {
        public final List<Feature> features;

        InitFeaturesCommand(List<Feature> features) {
            // As with facility info, only the latest feature list stays queued, and the list is
            // held by reference.
            super("initFeatures", AddToEndSingleStrategy.class);
            this.features = features;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.initFeatures(this.features);
        }
    }

    /**
     * One-off actions such as opening a link use OneExecutionStateStrategy, while state like parking info uses AddToEndSingleStrategy;
     * moving a command between the two changes whether it is replayed on reattach.
     */
    public class OpenLinkCommand extends ViewCommand<DetailedParkingInfoView> {
        public final String link;

        OpenLinkCommand(String link) {
            // Once a view has received the link, afterApply removes this command, so the link is
            // not opened again when the view is recreated.
            super("openLink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.openLink(this.link);
        }
    }

    public class OpenRouteInGoogleMapCommand extends ViewCommand<DetailedParkingInfoView> {
        public final double latitude;
        public final double longitude;

        OpenRouteInGoogleMapCommand(double latitude, double longitude) {
            // A location move that already ran is not repeated on reattach. The marker, by
            // contrast, is kept as state by SetParkingMarkerCommand. apply replays moveToLocation,
            // the call that queues this command.
            super("openRouteInGoogleMap", OneExecutionStateStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.moveToLocation(this.latitude, this.longitude);
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<DetailedParkingInfoView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            // Runs once, so the enabled-state change is not applied a second time when a view
            // reattaches.
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.changeViewEnabledState(this.view);
        }
    }

    public class HideProgressCommand extends ViewCommand<DetailedParkingInfoView> {
        HideProgressCommand() {
            // Both progress commands are one-shot. Once delivered they leave the queue, so a view
            // attached later sees neither. If no view was attached, they are replayed in the order
            // they were called.
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.hideProgress();
        }
    }

    public class ScrollToMorePriceCommand extends ViewCommand<DetailedParkingInfoView> {
        public final int position;

        ScrollToMorePriceCommand(int position) {
            // Unlike the one-shot navigation commands, the scroll position is kept as state. A
            // reattached view therefore scrolls to the last requested position again.
            super("scrollToMorePrice", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.scrollToMorePrice(this.position);
        }
    }

    public class SetParkingInfoCommand extends ViewCommand<DetailedParkingInfoView> {
        public final ParkingDetailedInfo info;
        public final boolean loggedIn;

        SetParkingInfoCommand(ParkingDetailedInfo info, boolean loggedIn) {
            // Info and loggedIn travel in one command, so on replay the flag always matches the
            // info it was sent with.
            super("setParkingInfo", AddToEndSingleStrategy.class);
            this.info = info;
            this.loggedIn = loggedIn;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.setParkingInfo(this.info, this.loggedIn);
        }
    }

    public class SetParkingMarkerCommand extends ViewCommand<DetailedParkingInfoView> {
        public final double latitude;
        public final double longitude;

        SetParkingMarkerCommand(double latitude, double longitude) {
            // Queued under setParkingMarker but replayed through showMarker, the call that creates
            // it. Only the newest coordinates survive in the queue.
            super("setParkingMarker", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showMarker(this.latitude, this.longitude);
        }
    }

    public class SetToolbarTitleCommand extends ViewCommand<DetailedParkingInfoView> {
        public final String title;

        SetToolbarTitleCommand(String title) {
            // Only the last title stays queued, so a recreated view shows the most recent title
            // rather than the first one set.
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.setToolbarTitle(this.title);
        }
    }

    public class ShowAlertCommand extends ViewCommand<DetailedParkingInfoView> {
        public final int messageId;

        ShowAlertCommand(int messageId) {
            // Queued as showAlert but replayed through showMessage, with messageId passed through
            // unchanged. It is one-shot, so a message already shown is not shown again after
            // reattach.
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showMessage(this.messageId);
        }
    }

    public class ShowBookButtonCommand extends ViewCommand<DetailedParkingInfoView> {
        ShowBookButtonCommand() {
            // Has no arguments, so keeping just one queued copy restores the visible button on
            // reattach however many times it was requested.
            super("showBookButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showBookButton();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<DetailedParkingInfoView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            // One-shot, like the alert: an error already delivered to a view is not shown again
            // when that view is recreated.
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showError(this.errorCode);
        }
    }

    public class ShowProgressCommand extends ViewCommand<DetailedParkingInfoView> {
        ShowProgressCommand() {
            // Paired with HideProgressCommand. Neither is kept after delivery, so the queue never
            // records whether loading is still running.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.showProgress();
        }
    }

    public class StartBookingScreenCommand extends ViewCommand<DetailedParkingInfoView> {
        public final BookingTransferModel bookingTransferModel;

        StartBookingScreenCommand(BookingTransferModel bookingTransferModel) {
            // Navigation to booking runs once. Keeping it queued would reopen the booking screen
            // every time the view reattached.
            super("startBookingScreen", OneExecutionStateStrategy.class);
            this.bookingTransferModel = bookingTransferModel;
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.startBookingScreen(this.bookingTransferModel);
        }
    }

    public class StartNotRegisteredScreenCommand extends ViewCommand<DetailedParkingInfoView> {
        StartNotRegisteredScreenCommand() {
            // Runs once for the same reason as StartBookingScreenCommand: replaying it would send
            // the user to that screen again on each reattach.
            super("startNotRegisteredScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailedParkingInfoView viewMvpView) {
            viewMvpView.startNotRegisteredScreen();
        }
    }

    /**
     * Every forwarding method follows the same order: queue the command, call each attached view,
     * then call afterApply on it. With no attached views, or a null set, only the queue step runs, and
     * the command waits to be replayed.
     */
    @Override
    public void startBookingScreen(BookingTransferModel booking) {
        StartBookingScreenCommand startBookingScreenCommand = new StartBookingScreenCommand(booking);
        this.mViewCommands.beforeApply(startBookingScreenCommand);
        // The null check is needed because the view set mViews can be null before any view attaches.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.startBookingScreen(booking);
            }
            // afterApply runs only after delivery to views that are attached; skipping it would leave the
            // command queued even though it was already shown.
            this.mViewCommands.afterApply(startBookingScreenCommand);
        }
    }

    @Override
    public void setParkingInfo(ParkingDetailedInfo detailedInfo, boolean loggedIn) {
        // The same two arguments go into the command and to each live view, so a live view and a
        // replayed view see identical values.
        SetParkingInfoCommand setParkingInfoCommand = new SetParkingInfoCommand(detailedInfo, loggedIn);
        this.mViewCommands.beforeApply(setParkingInfoCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.setParkingInfo(detailedInfo, loggedIn);
            }
            this.mViewCommands.afterApply(setParkingInfoCommand);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title is stored and forwarded as is; this class does not check its arguments.
        SetToolbarTitleCommand setToolbarTitleCommand = new SetToolbarTitleCommand(title);
        this.mViewCommands.beforeApply(setToolbarTitleCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.setToolbarTitle(title);
            }
            this.mViewCommands.afterApply(setToolbarTitleCommand);
        }
    }

    @Override
    public void initFeatures(List<Feature> features) {
        // Each call replaces the previously queued feature list, so only the last list given here
        // is restored on reattach.
        InitFeaturesCommand initFeaturesCommand = new InitFeaturesCommand(features);
        this.mViewCommands.beforeApply(initFeaturesCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.initFeatures(features);
            }
            this.mViewCommands.afterApply(initFeaturesCommand);
        }
    }

    @Override
    public void initFacilityInfo(List<String> items, int descriptionCount, int priceCount, String currency) {
        // All four arguments reach the command and the views unchanged; nothing here derives the
        // counts from items.
        InitFacilityInfoCommand initFacilityInfoCommand = new InitFacilityInfoCommand(items, descriptionCount, priceCount, currency);
        this.mViewCommands.beforeApply(initFacilityInfoCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.initFacilityInfo(items, descriptionCount, priceCount, currency);
            }
            this.mViewCommands.afterApply(initFacilityInfoCommand);
        }
    }

    @Override
    public void showMessage(int messageId) {
        // showMessage comes from BookingMapView and queues a ShowAlertCommand, so the queued
        // command's name differs from the method name.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(messageId);
        this.mViewCommands.beforeApply(showAlertCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.showMessage(messageId);
            }
            this.mViewCommands.afterApply(showAlertCommand);
        }
    }

    @Override
    public void showMarker(double latitude, double longitude) {
        // showMarker queues SetParkingMarkerCommand. A later call replaces it in the queue, so
        // only the last marker position is restored.
        SetParkingMarkerCommand setParkingMarkerCommand = new SetParkingMarkerCommand(latitude, longitude);
        this.mViewCommands.beforeApply(setParkingMarkerCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.showMarker(latitude, longitude);
            }
            this.mViewCommands.afterApply(setParkingMarkerCommand);
        }
    }

    @Override
    public void openLink(String link) {
        OpenLinkCommand openLinkCommand = new OpenLinkCommand(link);
        this.mViewCommands.beforeApply(openLinkCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.openLink(link);
            }
            this.mViewCommands.afterApply(openLinkCommand);
        }
    }

    @Override
    public void moveToLocation(double latitude, double longitude) {
        // moveToLocation queues OpenRouteInGoogleMapCommand, which apply turns back into
        // moveToLocation with the same coordinates.
        OpenRouteInGoogleMapCommand openRouteInGoogleMapCommand = new OpenRouteInGoogleMapCommand(latitude, longitude);
        this.mViewCommands.beforeApply(openRouteInGoogleMapCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.moveToLocation(latitude, longitude);
            }
            this.mViewCommands.afterApply(openRouteInGoogleMapCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // If no view is attached, the command and the View it holds wait in the queue until a view
        // attaches and the command is replayed once.
        ChangeViewEnabledStateCommand changeViewEnabledStateCommand = new ChangeViewEnabledStateCommand(view);
        this.mViewCommands.beforeApply(changeViewEnabledStateCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.changeViewEnabledState(view);
            }
            this.mViewCommands.afterApply(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int errorCode) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorCode);
        this.mViewCommands.beforeApply(showErrorMessageCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.showError(errorCode);
            }
            this.mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void scrollToMorePrice(int position) {
        // Calling this again with a new position replaces the queued scroll, so only the last
        // position is replayed.
        ScrollToMorePriceCommand scrollToMorePriceCommand = new ScrollToMorePriceCommand(position);
        this.mViewCommands.beforeApply(scrollToMorePriceCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.scrollToMorePrice(position);
            }
            this.mViewCommands.afterApply(scrollToMorePriceCommand);
        }
    }

    @Override
    public void showProgress() {
        // Delivered at once to attached views. Because the command is one-shot, a view that
        // attaches after delivery does not get it.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.showProgress();
            }
            this.mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        // Mirrors showProgress; ordering between the two is kept only while both are still queued
        // for a view that has not attached yet.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.hideProgress();
            }
            this.mViewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void startNotRegisteredScreen() {
        // With views attached, the screen is started on each of them and the command is then
        // removed, so it does not fire again.
        StartNotRegisteredScreenCommand startNotRegisteredScreenCommand = new StartNotRegisteredScreenCommand();
        this.mViewCommands.beforeApply(startNotRegisteredScreenCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.startNotRegisteredScreen();
            }
            this.mViewCommands.afterApply(startNotRegisteredScreenCommand);
        }
    }

    @Override
    public void showBookButton() {
        // Kept as state after delivery, so the book button reappears whenever a view is recreated.
        ShowBookButtonCommand showBookButtonCommand = new ShowBookButtonCommand();
        this.mViewCommands.beforeApply(showBookButtonCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (DetailedParkingInfoView mvpView : this.mViews) {
                mvpView.showBookButton();
            }
            this.mViewCommands.afterApply(showBookButtonCommand);
        }
    }

}
