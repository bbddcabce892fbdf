/*
 * Sits between the presenter and the attached screens. Each RegistrationView call is wrapped in a
 * ViewCommand, registered with mViewCommands through beforeApply, forwarded to every attached
 * view, then marked done with afterApply. When no view is attached, the forwarding and afterApply
 * are skipped, so the command stays in the queue for a view that attaches later. All six commands
 * use the one-execution strategy, and each command's apply repeats the same call on the view it is
 * given.
 */
package es.renvofen.presentation.registration;

import android.view.View;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

@SuppressWarnings("ALL")
public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView {

    @Override
    public void showMessage(int messageResId) {
        // The command carries the tag showAlert, although the call forwarded to the views is
        // showMessage.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(messageResId);
        mViewCommands.beforeApply(showAlertCommand);

        // afterApply runs only if at least one view received the call.
        if (mViews != null && !mViews.isEmpty()) {
            for (RegistrationView view : mViews) {
                view.showMessage(messageResId);
            }

            mViewCommands.afterApply(showAlertCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // The View argument is stored in the command so the same widget is passed again when the
        // command is applied later.
        ChangeViewEnabledStateCommand changeViewEnabledStateCommand
                = new ChangeViewEnabledStateCommand(view);
        mViewCommands.beforeApply(changeViewEnabledStateCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RegistrationView attachedView : mViews) {
                attachedView.changeViewEnabledState(view);
            }

            mViewCommands.afterApply(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int messageResId) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(messageResId);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RegistrationView view : mViews) {
                view.showError(messageResId);
            }

            mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RegistrationView view : mViews) {
                view.showProgress();
            }

            mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RegistrationView view : mViews) {
                view.hideProgress();
            }

            mViewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void startEndRegistrationScreen() {
        StartEndRegistrationScreenCommand startEndRegistrationScreenCommand =
                new StartEndRegistrationScreenCommand();
        mViewCommands.beforeApply(startEndRegistrationScreenCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RegistrationView view : mViews) {
                view.startEndRegistrationScreen();
            }

            mViewCommands.afterApply(startEndRegistrationScreenCommand);
        }
    }

    /**
     * The command classes hold the call's arguments so that apply can repeat the call on any view.
     */
    public class ShowAlertCommand extends ViewCommand<RegistrationView> {
        public final int messageResId;

        ShowAlertCommand(int messageResId) {
            // The tag and strategy class are handed to the library's ViewCommand constructor.
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(RegistrationView view) {
            view.showMessage(messageResId);
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<RegistrationView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(RegistrationView view) {
            // this.view is the stored widget, while the parameter with the same name is the screen
            // that receives the call.
            view.changeViewEnabledState(this.view);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<RegistrationView> {
        public final int messageResId;

        ShowErrorMessageCommand(int messageResId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(RegistrationView view) {
            view.showError(messageResId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<RegistrationView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<RegistrationView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.hideProgress();
        }
    }

    public class StartEndRegistrationScreenCommand extends ViewCommand<RegistrationView> {
        StartEndRegistrationScreenCommand() {
            // Carries no arguments; apply just repeats the navigation call.
            super("startEndRegistrationScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.startEndRegistrationScreen();
        }
    }

}
