/*
 * Records every LaunchView command the presenter issues and forwards it to the attached views, so
 * a command issued while no view is attached, such as the screen chosen in LaunchPresenter's
 * constructor, is kept for a view that attaches later. Each method wraps its arguments in a
 * ViewCommand, hands it to mViewCommands.beforeApply, calls the same method on every attached view
 * and then afterApply. The command's strategy decides what stays queued: openNextScreen uses
 * AddToEndSingleStrategy, while the message, error, progress and enabled-state commands use
 * OneExecutionStateStrategy.
 */
package es.renvofen.presentation.launch;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.reflect.KClass;

import es.renvofen.presentation.base.NavigationAppsActivity;

/**
 * An implementation of a view state of {@link LaunchView}
 * which allows to maintain {@link LaunchPresenter}
 * on activity re-creation.
 */

public class LaunchViewState
        extends MvpViewState<LaunchView>
        implements LaunchView {

    @Override
    public <T extends NavigationAppsActivity> void openNextScreen(
            KClass<T> className) {
        OpenNextScreenCommand command = new OpenNextScreenCommand<T>(className);

        // Queued before the view check, so the command is kept even with no view attached.
        mViewCommands.beforeApply(command);

        // With no views the method returns before afterApply, so the command stays queued and is
        // replayed when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LaunchView view : mViews) {
            view.openNextScreen(className);
        }

        // After every attached view has run the command, afterApply lets its strategy keep or drop
        // it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int message) {
        ShowAlertCommand command = new ShowAlertCommand(message);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LaunchView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LaunchView v : mViews) {
            v.changeViewEnabledState(view);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(int message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LaunchView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LaunchView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LaunchView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class OpenNextScreenCommand<T extends NavigationAppsActivity>
            extends ViewCommand<LaunchView> {

        /**
         * Kept so apply can replay the same destination to a view that attaches later.
         */
        public final KClass<T> screenClass;

        OpenNextScreenCommand(KClass<T> screenClass) {
            // AddToEndSingleStrategy keeps only the newest openNextScreen command in the queue, so
            // a re-created activity gets the last chosen screen again rather than a list of them.
            super("openNextScreen", AddToEndSingleStrategy.class);
            this.screenClass = screenClass;
        }

        @Override
        public void apply(LaunchView mvpView) {
            // Replays the stored class, so the attaching activity opens that screen and finishes.
            mvpView.openNextScreen(screenClass);
        }
    }

    public class ShowAlertCommand extends ViewCommand<LaunchView> {

        public final int messageId;

        ShowAlertCommand(int messageId) {
            // OneExecutionStateStrategy drops the command once a view has applied it, so an alert
            // is shown once rather than on every re-attach.
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.showMessage(messageId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<LaunchView> {

        public final int messageId;

        ShowErrorMessageCommand(int messageId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.showError(messageId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<LaunchView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<LaunchView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<LaunchView> {

        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            // The View reference stays in the command until a view applies it.
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.changeViewEnabledState(view);
        }
    }
}
