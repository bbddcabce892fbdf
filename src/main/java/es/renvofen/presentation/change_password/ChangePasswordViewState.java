/*
 * Keeps the queue of presenter calls for the password-change screen and relays each call to the
 * attached views. Every override wraps its arguments in a command and registers it with
 * beforeApply. Only when views are attached does it call each one and then afterApply. Because
 * each command here is one-shot, a call delivered to attached views is dropped afterwards, while a
 * call made with no view attached waits and is delivered once, when a view attaches.
 */
package es.renvofen.presentation.change_password;

import android.view.View;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

// Records each view command and forwards it to every attached view.
public class ChangePasswordViewState extends MvpViewState<ChangePasswordView> implements ChangePasswordView {
    @Override
    public void showMessage(int stringId) {
        // The int becomes the command's alertCode; an alert sent while no view is attached is
        // shown after a view attaches and then forgotten.
        ChangePasswordShowAlertCommand showMessageCommand = new ChangePasswordShowAlertCommand(stringId);
        this.mViewCommands.beforeApply(showMessageCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            // Every attached view receives the call, in the iteration order of the views
            // collection.
            for (ChangePasswordView attachedView : this.mViews) {
                attachedView.showMessage(stringId);
            }
            this.mViewCommands.afterApply(showMessageCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangePasswordChangeViewEnabledStateCommand changeViewEnabledStateCommand = new ChangePasswordChangeViewEnabledStateCommand(view);
        // The command holds the View passed in until it is applied, so the View is not kept in the
        // queue once delivered.
        this.mViewCommands.beforeApply(changeViewEnabledStateCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangePasswordView attachedView : this.mViews) {
                attachedView.changeViewEnabledState(view);
            }
            this.mViewCommands.afterApply(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int errorCode) {
        ChangePasswordShowErrorMessageCommand showErrorMessageCommand = new ChangePasswordShowErrorMessageCommand(errorCode);
        // The error value reaches each view unchanged as errorCode.
        this.mViewCommands.beforeApply(showErrorMessageCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangePasswordView attachedView : this.mViews) {
                attachedView.showError(errorCode);
            }
            this.mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        // If show and hide both arrive with no view attached, both are queued and a new view
        // receives show and then hide, in call order.
        ChangePasswordShowProgressCommand showProgressCommand = new ChangePasswordShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangePasswordView attachedView : this.mViews) {
                attachedView.showProgress();
            }
            this.mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        // Delivered to attached views and then dropped, so a view attaching later does not receive
        // it again.
        ChangePasswordHideProgressCommand hideProgressCommand = new ChangePasswordHideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangePasswordView attachedView : this.mViews) {
                attachedView.hideProgress();
            }
            this.mViewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void clearFields() {
        // Clearing is one-shot, so a view that attaches after delivery does not get clearFields
        // replayed.
        ChangePasswordClearFieldsCommand clearFieldsCommand = new ChangePasswordClearFieldsCommand();
        this.mViewCommands.beforeApply(clearFieldsCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangePasswordView attachedView : this.mViews) {
                attachedView.clearFields();
            }
            this.mViewCommands.afterApply(clearFieldsCommand);
        }
    }

    @Override
    public void showOnSuccessMessage() {
        // Every command on this screen uses the OneExecutionStateStrategy strategy, unlike the booking screen's mix.
        ChangePasswordShowOnSuccessMessageCommand showOnSuccessMessageCommand = new ChangePasswordShowOnSuccessMessageCommand();
        // Applying the success message once and then removing it keeps a later attach from showing
        // it a second time.
        this.mViewCommands.beforeApply(showOnSuccessMessageCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ChangePasswordView attachedView : this.mViews) {
                attachedView.showOnSuccessMessage();
            }
            this.mViewCommands.afterApply(showOnSuccessMessageCommand);
        }
    }

    /**
     * Holds the View that is passed back to changeViewEnabledState when the command is applied.
     */
    public class ChangePasswordChangeViewEnabledStateCommand extends ViewCommand<ChangePasswordView> {
        public final View view;

        ChangePasswordChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ChangePasswordView mvpView) {
            mvpView.changeViewEnabledState(this.view);
        }
    }

    /**
     * Tagged "showAlert" though it replays showMessage; alertCode carries showMessage's int.
     */
    public class ChangePasswordShowAlertCommand extends ViewCommand<ChangePasswordView> {
        public final int alertCode;

        ChangePasswordShowAlertCommand(int resId) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.alertCode = resId;
        }

        @Override
        public void apply(ChangePasswordView mvpView) {
            mvpView.showMessage(this.alertCode);
        }
    }

    /**
     * Tagged "showErrorMessage"; it replays showError with the stored errorCode.
     */
    public class ChangePasswordShowErrorMessageCommand extends ViewCommand<ChangePasswordView> {
        public final int errorCode;

        ChangePasswordShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(ChangePasswordView mvpView) {
            mvpView.showError(this.errorCode);
        }
    }

    /**
     * Like the show command, it carries no data and is dropped once applied.
     */
    public class ChangePasswordHideProgressCommand extends ViewCommand<ChangePasswordView> {
        ChangePasswordHideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Carries no data; apply just repeats showProgress.
     */
    public class ChangePasswordShowProgressCommand extends ViewCommand<ChangePasswordView> {
        ChangePasswordShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Carries no data; under OneExecutionStateStrategy it is removed from the queue once
     * afterApply follows its delivery.
     */
    public class ChangePasswordShowOnSuccessMessageCommand extends ViewCommand<ChangePasswordView> {
        ChangePasswordShowOnSuccessMessageCommand() {
            super("showOnSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView mvpView) {
            mvpView.showOnSuccessMessage();
        }
    }

    /**
     * Carries no data; clearFields is replayed as it is.
     */
    public class ChangePasswordClearFieldsCommand extends ViewCommand<ChangePasswordView> {
        ChangePasswordClearFieldsCommand() {
            super("clearFields", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView mvpView) {
            mvpView.clearFields();
        }
    }
}
