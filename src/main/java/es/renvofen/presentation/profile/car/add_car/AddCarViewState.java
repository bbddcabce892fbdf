package es.renvofen.presentation.profile.car.add_car;

import android.view.View;

/**
 * Records each view call as a command and forwards it to every attached view, so a view that
 * attaches later can be replayed what it missed.
 */
public class AddCarViewState extends com.a.a.b.a_2<AddCarView> implements AddCarView {

    @Override
    public void showMessage(int value) {
        ShowAlertCommand command = new ShowAlertCommand(value);
        // The command is recorded before forwarding, even when no view is attached.
        this.a.a(command);
        // With no view attached the command stays recorded and is not passed to b, so it waits for
        // the next attach.
        if (this.b != null && !this.b.isEmpty()) {
            for (AddCarView attachedView : this.b) {
                attachedView.showMessage(value);
            }

            // Runs only after every attached view has received the call.
            this.a.b(command);
        }

    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (AddCarView attachedView : this.b) {
                attachedView.changeViewEnabledState(view);
            }

            this.a.b(command);
        }

    }

    @Override
    public void showError(int errorCode) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorCode);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (AddCarView attachedView : this.b) {
                attachedView.showError(errorCode);
            }

            this.a.b(command);
        }

    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (AddCarView attachedView : this.b) {
                attachedView.showProgress();
            }

            this.a.b(command);
        }

    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (AddCarView attachedView : this.b) {
                attachedView.hideProgress();
            }

            this.a.b(command);
        }

    }

    @Override
    public void finishWithResult() {
        FinishScreenCommand command = new FinishScreenCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (AddCarView attachedView : this.b) {
                attachedView.finishWithResult();
            }

            this.a.b(command);
        }

    }

    @Override
    public void openNextScreen() {
        StartNextScreenCommand command = new StartNextScreenCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (AddCarView attachedView : this.b) {
                attachedView.openNextScreen();
            }

            this.a.b(command);
        }

    }

    public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<AddCarView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            // All commands except FinishScreenCommand use strategy c_2; a change here alters how
            // they are kept for replay.
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(AddCarView view) {
            view.changeViewEnabledState(this.view);
        }
    }

    public class ShowAlertCommand extends com.a.a.b.b_2<AddCarView> {
        public final int value;

        ShowAlertCommand(int value) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.value = value;
        }

        @Override
        public void a(AddCarView view) {
            view.showMessage(this.value);
        }
    }

    public class ShowErrorMessageCommand extends com.a.a.b.b_2<AddCarView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(AddCarView view) {
            view.showError(this.errorCode);
        }
    }

    public class HideProgressCommand extends com.a.a.b.b_2<AddCarView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(AddCarView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends com.a.a.b.b_2<AddCarView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(AddCarView view) {
            view.showProgress();
        }
    }

    public class StartNextScreenCommand extends com.a.a.b.b_2<AddCarView> {
        StartNextScreenCommand() {
            super("startNextScreen", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(AddCarView view) {
            view.openNextScreen();
        }
    }

    public class FinishScreenCommand extends com.a.a.b.b_2<AddCarView> {
        FinishScreenCommand() {
            // Uses strategy a_2 rather than the c_2 of the other commands, so it is kept for
            // replay differently.
            super("finishScreen", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(AddCarView view) {
            view.finishWithResult();
        }
    }
}
