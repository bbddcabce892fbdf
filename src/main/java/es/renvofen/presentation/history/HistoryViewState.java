/*
 * Records HistoryView calls as commands so that attached views get them now and views attached
 * later can have them replayed. Each method wraps its arguments in a command and passes it to
 * mViewCommands.beforeApply. It then forwards the call to every attached view and calls afterApply
 * only if at least one view was attached. Saved-location and stub commands use AddToEndStrategy,
 * which keeps them queued for replay. The progress, error, alert and enabled-state commands use
 * OneExecutionStateStrategy, which drops a command once a view has run it.
 */
package es.renvofen.presentation.history;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import es.renvofen.data.models.locations.ParkingLocation;

import java.util.List;

public class HistoryViewState extends MvpViewState<HistoryView> implements HistoryView {

    @Override
    public void showSavedLocations(List<ParkingLocation> locations) {
        ShowSavedLocationsCommand command = new ShowSavedLocationsCommand(locations);
        // beforeApply runs even with no view attached, so the strategy records the command and it
        // can reach a view that attaches later.
        mViewCommands.beforeApply(command);
        // With mViews null or empty, no view is called and afterApply is skipped, so a one-shot
        // command stays pending instead of being removed.
        if (mViews != null && !mViews.isEmpty()) {
            for (HistoryView view : mViews) {
                view.showSavedLocations(locations);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showStub(int resId) {
        ShowStubCommand command = new ShowStubCommand(resId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (HistoryView view : mViews) {
                view.showStub(resId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (HistoryView view : mViews) {
                view.showProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (HistoryView view : mViews) {
                view.hideProgress();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(int resourceId) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(resourceId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (HistoryView view : mViews) {
                view.showError(resourceId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(int resourceId) {
        ShowAlertCommand command = new ShowAlertCommand(resourceId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (HistoryView view : mViews) {
                view.showMessage(resourceId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (HistoryView v : mViews) {
                v.changeViewEnabledState(view);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so a replay shows the list's contents
     * as they are at replay time.
     */
    public class ShowSavedLocationsCommand extends ViewCommand<HistoryView> {
        public final List<ParkingLocation> locations;

        ShowSavedLocationsCommand(List<ParkingLocation> locations) {
            // AddToEndStrategy queues every call, so each showSavedLocations is replayed in order
            // after any earlier ones.
            super("showSavedLocations", AddToEndStrategy.class);
            this.locations = locations;
        }

        @Override
        public void apply(HistoryView view) {
            view.showSavedLocations(locations);
        }
    }

    public class ShowStubCommand extends ViewCommand<HistoryView> {

        /**
         * The resource id passed to showStub, handed back unchanged on replay.
         */
        public final int stubCode;

        ShowStubCommand(int resId) {
            super("showStub", AddToEndStrategy.class);
            this.stubCode = resId;
        }

        @Override
        public void apply(HistoryView view) {
            view.showStub(stubCode);
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command only until one view has applied it, so it is
     * not repeated on reattach.
     */
    public class ShowProgressCommand extends ViewCommand<HistoryView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<HistoryView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.hideProgress();
        }
    }
    /**
     * The tag "showErrorMessage" only identifies the command and differs from the view method,
     * since apply calls showError.
     */
    public class ShowErrorMessageCommand extends ViewCommand<HistoryView> {
        public final int errorCode;

        ShowErrorMessageCommand(int resId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorCode = resId;
        }

        @Override
        public void apply(HistoryView view) {
            view.showError(errorCode);
        }
    }

    /**
     * The tag "showAlert" differs from the view method, since apply calls showMessage with the
     * stored resource id.
     */
    public class ShowAlertCommand extends ViewCommand<HistoryView> {
        public final int alertCode;

        ShowAlertCommand(int resId) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.alertCode = resId;
        }

        @Override
        public void apply(HistoryView view) {
            view.showMessage(alertCode);
        }
    }

    /**
     * Holds a reference to an Android View until the command is applied or dropped.
     */
    public class ChangeViewEnabledStateCommand extends ViewCommand<HistoryView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(HistoryView view) {
            // The apply parameter shadows the field, so this.view is needed to pass the stored
            // Android View.
            view.changeViewEnabledState(this.view);
        }
    }
}
