package es.renvofen.presentation.registration;

import android.view.View;

@SuppressWarnings("ALL")
public class RegistrationViewState extends com.a.a.b.a_2<RegistrationView> implements RegistrationView {

    @Override
    public void showMessage(int messageResId) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(messageResId);
        // The command is recorded before delivery, so it is kept and replayed later when no view
        // is attached.
        a.a(showAlertCommand);

        if (b != null && !b.isEmpty()) {
            for (RegistrationView view : b) {
                view.showMessage(messageResId);
            }

            // Runs only after the command has reached at least one view; with no views the command
            // stays pending.
            a.b(showAlertCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand changeViewEnabledStateCommand
                = new ChangeViewEnabledStateCommand(view);
        a.a(changeViewEnabledStateCommand);

        if (b != null && !b.isEmpty()) {
            for (RegistrationView vw : b) {
                vw.changeViewEnabledState(view);
            }

            a.b(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int messageResId) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(messageResId);
        a.a(showErrorMessageCommand);

        if (b != null && !b.isEmpty()) {
            for (RegistrationView view : b) {
                view.showError(messageResId);
            }

            a.b(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        a.a(showProgressCommand);

        if (b != null && !b.isEmpty()) {
            for (RegistrationView view : b) {
                view.showProgress();
            }

            a.b(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        a.a(hideProgressCommand);

        if (b != null && !b.isEmpty()) {
            for (RegistrationView view : b) {
                view.hideProgress();
            }

            a.b(hideProgressCommand);
        }
    }

    @Override
    public void startEndRegistrationScreen() {
        StartEndRegistrationScreenCommand startEndRegistrationScreenCommand =
                new StartEndRegistrationScreenCommand();
        a.a(startEndRegistrationScreenCommand);

        if (b != null && !b.isEmpty()) {
            for (RegistrationView view : b) {
                view.startEndRegistrationScreen();
            }

            a.b(startEndRegistrationScreenCommand);
        }
    }

    public class ShowAlertCommand extends com.a.a.b.b_2<RegistrationView> {
        public final int messageResId;

        ShowAlertCommand(int messageResId) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(RegistrationView view) {
            view.showMessage(messageResId);
        }
    }

    public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<RegistrationView> {
        /**
         * This keeps a reference to the View until the command is dropped from the queue.
         */
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(RegistrationView view) {
            view.changeViewEnabledState(this.view);
        }
    }

    public class ShowErrorMessageCommand extends com.a.a.b.b_2<RegistrationView> {
        public final int messageResId;

        ShowErrorMessageCommand(int messageResId) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(RegistrationView view) {
            view.showError(messageResId);
        }
    }

    public class ShowProgressCommand extends com.a.a.b.b_2<RegistrationView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends com.a.a.b.b_2<RegistrationView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.hideProgress();
        }
    }

    public class StartEndRegistrationScreenCommand extends com.a.a.b.b_2<RegistrationView> {
        StartEndRegistrationScreenCommand() {
            super("startEndRegistrationScreen", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.startEndRegistrationScreen();
        }
    }

}
