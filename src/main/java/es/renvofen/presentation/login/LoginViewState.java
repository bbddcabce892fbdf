/*
 * Queues every LoginView command from the presenter and forwards it to the attached views, so
 * results that arrive while the activity is gone still reach the next attached instance. Each
 * method builds a ViewCommand, registers it with beforeApply, calls the matching method on every
 * view, then afterApply. Message, error, progress and enabled-state commands use
 * OneExecutionStateStrategy and are dropped after one application; navigateToMain uses
 * AddToEndStrategy.
 */
package es.renvofen.presentation.login;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * An implementation of a view state of {@link LoginView}
 * which allows to maintain {@link LoginPresenter}
 * on activity re-creation.
 */

public class LoginViewState
        extends MvpViewState<LoginView>
        implements LoginView {

    @Override
    public void showMessage(int message) {
        ShowAlertCommand command = new ShowAlertCommand(message);

        // Registered before the empty-view check, so the command survives a moment with no
        // attached view.
        mViewCommands.beforeApply(command);

        // Returning here skips afterApply, leaving a one-shot command queued until a view attaches
        // and applies it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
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

        for (LoginView v : mViews) {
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

        for (LoginView view : mViews) {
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

        for (LoginView view : mViews) {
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

        // hideProgress is queued as its own command, not as removal of a pending showProgress, so
        // a later view replays both in order.
        for (LoginView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void navigateToMain() {
        FinishScreenCommand command = new FinishScreenCommand();

        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.navigateToMain();
        }

        // Under AddToEndStrategy afterApply leaves the command in the queue, so a view attaching
        // later, as after re-creation, receives navigateToMain again.
        mViewCommands.afterApply(command);
    }

    public class ShowAlertCommand extends ViewCommand<LoginView> {

        public final int messageId;

        ShowAlertCommand(int messageId) {
            // OneExecutionStateStrategy removes the alert after one view applies it, so it isn't
            // shown again on re-attach.
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showMessage(messageId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<LoginView> {

        /**
         * Stored so apply can pass the same id to showError.
         */
        public final int messageId;

        ShowErrorMessageCommand(int messageId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showError(messageId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<LoginView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<LoginView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<LoginView> {

        /**
         * Holds the View passed in until the command is applied.
         */
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.changeViewEnabledState(view);
        }
    }

    public class FinishScreenCommand extends ViewCommand<LoginView> {

        FinishScreenCommand() {
            // AddToEndStrategy appends every call and keeps it after it runs, unlike the one-shot
            // commands in this class.
            super("finishScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.navigateToMain();
        }
    }
}
