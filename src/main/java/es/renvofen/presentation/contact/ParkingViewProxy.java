package es.renvofen.presentation.contact;

import android.view.View;

import com.a.a.b.a.c_2;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Pass through this View the arguments to our views
 */

public class ParkingViewProxy extends com.a.a.b.a_2<ParkingView>
        implements ParkingView {

    /**
     * Every method follows one pattern. The command is always passed to a.a first. Only if b holds
     * at least one view is each view called directly, and then a.b gets the same command once,
     * after the loop.
     */
    @Override public void showMessage(int code) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(code);
        this.a.a(showAlertCommand);

        // When b is null or empty, no view method runs and a.b is not called, but a.a has already
        // received the command.
        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.showMessage(code);
            }
            this.a.b(showAlertCommand);
        }
    }

    @Override public void showSuccessMessage() {
        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand();
        this.a.a(showSuccessMessageCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.showSuccessMessage();
            }
            this.a.b(showSuccessMessageCommand);
        }
    }

    @Override public void clearFields() {
        ClearFieldsCommand clearFieldsCommand = new ClearFieldsCommand();
        this.a.a(clearFieldsCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.clearFields();
            }
            this.a.b(clearFieldsCommand);
        }
    }

    @Override public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.a.a(hideKeyboardCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.hideKeyboard();
            }
            this.a.b(hideKeyboardCommand);
        }
    }

    /**
     * The command keeps the passed View reachable for as long as the command object itself is.
     */
    @Override public void changeViewEnabledState(View view) {
        ChangeViewEnabledCommand changeViewEnabledCommand = new ChangeViewEnabledCommand(view);
        this.a.a(changeViewEnabledCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.changeViewEnabledState(view);
            }
            this.a.b(changeViewEnabledCommand);
        }
    }

    @Override public void showError(int code) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(code);
        this.a.a(showErrorMessageCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.showError(code);
            }
            this.a.b(showErrorMessageCommand);
        }

    }

    @Override public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.a.a(showProgressCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.showProgress();
            }
            this.a.b(showProgressCommand);
        }
    }

    @Override public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.a.a(hideProgressCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ParkingView v : this.b) {
                v.hideProgress();
            }
            this.a.b(hideProgressCommand);
        }
    }

    /**
     * These command classes are non-static inner classes, so each instance also holds a reference
     * to the enclosing ParkingViewProxy.
     */
    public class ChangeViewEnabledCommand extends ViewCommand<ParkingView> {
        public final View view;

        ChangeViewEnabledCommand(View view) {
            super("changeViewEnabledState", c_2.class);
            this.view = view;
        }

        /**
         * Repeats the call on the given view with the argument captured at creation. Every command
         * below follows this pattern.
         */
        @Override public void apply(ParkingView viewInterface) {
            viewInterface.changeViewEnabledState(view);
        }
    }

    public class ShowAlertCommand extends ViewCommand<ParkingView> {
        /**
         * The code is captured when showMessage runs, and apply passes back this same value.
         */
        public final int code;

        ShowAlertCommand(int code) {
            // The tag is "showAlert", although the call being replayed is showMessage.
            super("showAlert", c_2.class);
            this.code = code;
        }

        @Override public void apply(ParkingView viewInterface) {
            viewInterface.showMessage(code);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ParkingView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            // The tag is "showErrorMessage", although the call being replayed is showError.
            super("showErrorMessage", c_2.class);

            this.errorCode = errorCode;
        }

        @Override public void apply(ParkingView viewInterface) {
            viewInterface.showError(errorCode);
        }
    }

    /**
     * This command takes no argument, so every instance replays an identical call.
     */
    public class ShowSuccessMessageCommand extends ViewCommand<ParkingView> {
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", c_2.class);
        }

        @Override public void apply(ParkingView viewInterface) {
            viewInterface.showSuccessMessage();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<ParkingView> {
        HideKeyboardCommand() {
            super("hideKeyboard", c_2.class);
        }

        @Override public void apply(ParkingView viewInterface) {
            viewInterface.hideKeyboard();
        }
    }

    public class ClearFieldsCommand extends ViewCommand<ParkingView> {
        ClearFieldsCommand() {
            super("clearFields", c_2.class);
        }

        @Override public void apply(ParkingView viewInterface) {
            viewInterface.clearFields();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ParkingView> {
        ShowProgressCommand() {
            super("showProgress", c_2.class);
        }

        @Override public void apply(ParkingView viewInterface) {
            viewInterface.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ParkingView> {
        HideProgressCommand() {
            super("hideProgress", c_2.class);
        }

        @Override public void apply(ParkingView viewInterface) {
            viewInterface.hideProgress();
        }
    }
}
