/*
 * Stands between a presenter and the attached FeedbackView instances. Each interface method wraps
 * its arguments in a matching ViewCommand subclass and passes that command to the inherited
 * mViewCommands through beforeApply. It then calls the same method on every attached view and
 * reports the command through afterApply. Each command class replays one stored call on a single
 * view through apply. Each one is built with OneExecutionStateStrategy and its own tag string.
 */
package es.renvofen.presentation.contact;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Pass through this View the arguments to our views
 */

public class FeedbackViewState extends MvpViewState<FeedbackView>
        implements FeedbackView {

    /**
     * Every method follows one pattern. The command is always passed to beforeApply first. Only if mViews holds
     * at least one view is each view called directly, and then afterApply gets the same command once,
     * after the loop.
     */
    @Override public void showMessage(int code) {
        // This command's tag is "showAlert" and not the method name, but its apply still calls
        // showMessage with the same code.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(code);
        this.mViewCommands.beforeApply(showAlertCommand);

        // When mViews is null or empty, no view method runs and afterApply is not called, but beforeApply has already
        // received the command.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            // The real view method runs directly here, and the command's apply is not used for
            // views that are already attached.
            for (FeedbackView v : this.mViews) {
                v.showMessage(code);
            }
            this.mViewCommands.afterApply(showAlertCommand);
        }
    }

    @Override public void showSuccessMessage() {
        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand();
        this.mViewCommands.beforeApply(showSuccessMessageCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FeedbackView v : this.mViews) {
                v.showSuccessMessage();
            }
            this.mViewCommands.afterApply(showSuccessMessageCommand);
        }
    }

    @Override public void clearFields() {
        ClearFieldsCommand clearFieldsCommand = new ClearFieldsCommand();
        this.mViewCommands.beforeApply(clearFieldsCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FeedbackView v : this.mViews) {
                v.clearFields();
            }
            this.mViewCommands.afterApply(clearFieldsCommand);
        }
    }

    @Override public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.mViewCommands.beforeApply(hideKeyboardCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FeedbackView v : this.mViews) {
                v.hideKeyboard();
            }
            this.mViewCommands.afterApply(hideKeyboardCommand);
        }
    }

    @Override public void changeViewEnabledState(View view) {
        // The command holds the View argument itself, so that View object stays reachable for as
        // long as the command is kept.
        ChangeViewEnabledCommand changeViewEnabledCommand = new ChangeViewEnabledCommand(view);
        this.mViewCommands.beforeApply(changeViewEnabledCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FeedbackView v : this.mViews) {
                v.changeViewEnabledState(view);
            }
            this.mViewCommands.afterApply(changeViewEnabledCommand);
        }
    }

    @Override public void showError(int code) {
        // The int code goes through unchanged, both to each view and to the command for later
        // replay.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(code);
        this.mViewCommands.beforeApply(showErrorMessageCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FeedbackView v : this.mViews) {
                v.showError(code);
            }
            this.mViewCommands.afterApply(showErrorMessageCommand);
        }

    }

    @Override public void showProgress() {
        // showProgress and hideProgress are two separate commands with different tags, so a show
        // followed by a hide produces two commands in that order.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FeedbackView v : this.mViews) {
                v.showProgress();
            }
            this.mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FeedbackView v : this.mViews) {
                v.hideProgress();
            }
            this.mViewCommands.afterApply(hideProgressCommand);
        }
    }

    /**
     * These command classes are non-static inner classes, so each instance also holds a reference
     * to the enclosing FeedbackViewState.
     */
    public class ChangeViewEnabledCommand extends ViewCommand<FeedbackView> {
        /**
         * Public and final, so the View reference cannot change after the command is built, and
         * apply always passes the same object.
         */
        public final View view;

        ChangeViewEnabledCommand(View view) {
            // Each tag string passed to ViewCommand differs from every other tag in this class, so
            // commands of different kinds can be told apart by tag.
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.changeViewEnabledState(view);
        }
    }

    public class ShowAlertCommand extends ViewCommand<FeedbackView> {
        /**
         * The code is kept so that a replay through apply shows the same message as the first
         * call.
         */
        public final int code;

        ShowAlertCommand(int code) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.showMessage(code);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<FeedbackView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            // The tag is "showErrorMessage" even though the method it replays is showError.
            super("showErrorMessage", OneExecutionStateStrategy.class);

            this.errorCode = errorCode;
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.showError(errorCode);
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<FeedbackView> {
        /**
         * It carries no arguments, so any two instances replay the same call.
         */
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.showSuccessMessage();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<FeedbackView> {
        /**
         * Like the other commands without arguments, only its tag and strategy set it apart.
         */
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.hideKeyboard();
        }
    }

    public class ClearFieldsCommand extends ViewCommand<FeedbackView> {
        /**
         * apply empties the fields of whichever view it is given.
         */
        ClearFieldsCommand() {
            super("clearFields", OneExecutionStateStrategy.class);
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.clearFields();
        }
    }

    public class ShowProgressCommand extends ViewCommand<FeedbackView> {
        /**
         * Pairs with HideProgressCommand below, and the two use different tags.
         */
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<FeedbackView> {
        /**
         * A replay calls hideProgress on the one view passed to apply.
         */
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override public void apply(FeedbackView viewInterface) {
            viewInterface.hideProgress();
        }
    }
}
