package es.renvofen.presentation.change_password;

import android.view.View;

// Records each view command and forwards it to every attached view.
public class ChangePasswordViewCommands extends com.a.a.b.a_2<ChangePasswordView> implements ChangePasswordView {
    @Override
    public void showMessage(int stringId) {
        ChangePasswordShowAlertCommand showMessageCommand = new ChangePasswordShowAlertCommand(stringId);
        // Records the command before forwarding, so a view attached later still receives it.
        this.a.a(showMessageCommand);
        // With no views attached the command stays recorded and nothing is forwarded now.
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangePasswordView showMessage : this.b) {
                showMessage.showMessage(stringId);
            }
            // Called after all attached views ran the command, so recording and completion bracket
            // the delivery.
            this.a.b(showMessageCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // Holds a View reference for as long as the command stays recorded.
        ChangePasswordChangeViewEnabledStateCommand changeViewEnabledStateCommand = new ChangePasswordChangeViewEnabledStateCommand(view);
        this.a.a(changeViewEnabledStateCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangePasswordView changeViewEnabledState : this.b) {
                changeViewEnabledState.changeViewEnabledState(view);
            }
            this.a.b(changeViewEnabledStateCommand);
        }
    }

    @Override
    public void showError(int errorCode) {
        ChangePasswordShowErrorMessageCommand showErrorMessageCommand = new ChangePasswordShowErrorMessageCommand(errorCode);
        this.a.a(showErrorMessageCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangePasswordView showError : this.b) {
                showError.showError(errorCode);
            }
            this.a.b(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        ChangePasswordShowProgressCommand showProgressCommand = new ChangePasswordShowProgressCommand();
        this.a.a(showProgressCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangePasswordView showProgress : this.b) {
                showProgress.showProgress();
            }
            this.a.b(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        ChangePasswordHideProgressCommand hideProgressCommand = new ChangePasswordHideProgressCommand();
        this.a.a(hideProgressCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangePasswordView hideProgress : this.b) {
                hideProgress.hideProgress();
            }
            this.a.b(hideProgressCommand);
        }
    }

    @Override
    public void clearFields() {
        ChangePasswordClearFieldsCommand clearFieldsCommand = new ChangePasswordClearFieldsCommand();
        this.a.a(clearFieldsCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangePasswordView clearFields : this.b) {
                clearFields.clearFields();
            }
            this.a.b(clearFieldsCommand);
        }
    }

    @Override
    public void showOnSuccessMessage() {
        // Every command on this screen uses the c_2 strategy, unlike the booking screen's mix.
        ChangePasswordShowOnSuccessMessageCommand showOnSuccessMessageCommand = new ChangePasswordShowOnSuccessMessageCommand();
        this.a.a(showOnSuccessMessageCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (ChangePasswordView showOnSuccessMessage : this.b) {
                showOnSuccessMessage.showOnSuccessMessage();
            }
            this.a.b(showOnSuccessMessageCommand);
        }
    }

    /**
     * Replays changeViewEnabledState with the captured view.
     */
    public class ChangePasswordChangeViewEnabledStateCommand extends com.a.a.b.b_2<ChangePasswordView> {
        public final View view;

        ChangePasswordChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(ChangePasswordView mvpView) {
            mvpView.changeViewEnabledState(this.view);
        }
    }

    /**
     * Tagged "showAlert" but replays through showMessage with the stored resource id.
     */
    public class ChangePasswordShowAlertCommand extends com.a.a.b.b_2<ChangePasswordView> {
        public final int alertCode;

        ChangePasswordShowAlertCommand(int resId) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.alertCode = resId;
        }

        @Override
        public void a(ChangePasswordView mvpView) {
            mvpView.showMessage(this.alertCode);
        }
    }

    /**
     * Replays showError with the stored error code.
     */
    public class ChangePasswordShowErrorMessageCommand extends com.a.a.b.b_2<ChangePasswordView> {
        public final int errorCode;

        ChangePasswordShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(ChangePasswordView mvpView) {
            mvpView.showError(this.errorCode);
        }
    }

    /**
     * Replays hideProgress; it carries no data.
     */
    public class ChangePasswordHideProgressCommand extends com.a.a.b.b_2<ChangePasswordView> {
        ChangePasswordHideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ChangePasswordView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showProgress; it carries no data.
     */
    public class ChangePasswordShowProgressCommand extends com.a.a.b.b_2<ChangePasswordView> {
        ChangePasswordShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ChangePasswordView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Replays the success message; it carries no data.
     */
    public class ChangePasswordShowOnSuccessMessageCommand extends com.a.a.b.b_2<ChangePasswordView> {
        ChangePasswordShowOnSuccessMessageCommand() {
            super("showOnSuccessMessage", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ChangePasswordView mvpView) {
            mvpView.showOnSuccessMessage();
        }
    }

    /**
     * Replays clearFields; it carries no data.
     */
    public class ChangePasswordClearFieldsCommand extends com.a.a.b.b_2<ChangePasswordView> {
        ChangePasswordClearFieldsCommand() {
            super("clearFields", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ChangePasswordView mvpView) {
            mvpView.clearFields();
        }
    }
}
