package es.renvofen.presentation.profile.mvp;

import android.view.View;

import es.renvofen.data.models.login.UserInfoToSave;

import java.util.Iterator;

public class ProfileViewState extends com.a.a.b.a_2<ProfileView> implements ProfileView {

    @Override
    public void setUserInfo(UserInfoToSave userInfo) {
        // Each call is first recorded, then applied to every attached view, so a view that
        // attaches later can have it replayed.
        SetUserInfoCommand command = new SetUserInfoCommand(userInfo);
        a.a(command);
        // When no view is attached, only the recording happens and the command stays recorded.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.setUserInfo(userInfo);
            }

            // Called only after all attached views received the call directly; skipped when no
            // view is attached.
            a.b(command);
        }
    }

    @Override
    public void changeUserNameInNavigationBar(String firstName, String lastName) {
        ChangeUserNameCommand command = new ChangeUserNameCommand(firstName, lastName);
        a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();
            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.changeUserNameInNavigationBar(firstName,lastName);
            }

            a.b(command);
        }
    }

    @Override
    public void showMessage(int message) {
        ShowAlertCommand command = new ShowAlertCommand(message);
        a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showMessage(message);
            }

            a.b(command);
        }
    }

    @Override
    public void showSuccessMessage() {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand();
        a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();
            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showSuccessMessage();
            }

            a.b(command);
        }

    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledCommand command = new ChangeViewEnabledCommand(view);
        a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();

            while (it.hasNext()) {
                ProfileView view1 = (ProfileView) it.next();
                view1.changeViewEnabledState(view);
            }

            a.b(command);
        }
    }

    @Override
    public void showError(int message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showError(message);
            }

            a.b(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showProgress();
            }

            a.b(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator it = this.b.iterator();
            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.hideProgress();
            }

            a.b(command);
        }
    }

    public class ChangeViewEnabledCommand extends com.a.a.b.b_2<ProfileView> {

        public final View view;

        ChangeViewEnabledCommand(View view) {
            // The second constructor argument gives each command its replay strategy; all commands
            // except setUserInfo use c_2.
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(ProfileView view) {
            view.changeViewEnabledState(this.view);
        }

    }

    public class ShowAlertCommand extends com.a.a.b.b_2<ProfileView> {
        public final int messageId;

        ShowAlertCommand(int message) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.messageId = message;
        }

        @Override
        public void a(ProfileView view) {
            view.showMessage(messageId);
        }

    }

    public class ShowErrorMessageCommand extends com.a.a.b.b_2<ProfileView> {
        public final int messageId;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.messageId = message;
        }

        @Override
        public void a(ProfileView view) {
            view.showError(messageId);
        }

    }

    public class HideProgressCommand extends com.a.a.b.b_2<ProfileView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends com.a.a.b.b_2<ProfileView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showProgress();
        }
    }

    public class SetUserInfoCommand extends com.a.a.b.b_2<ProfileView> {

        public final UserInfoToSave userInfo;

        SetUserInfoCommand(UserInfoToSave userInfo) {
            // Only setUserInfo uses strategy a_2, unlike every other command here.
            super("setUserInfo", com.a.a.b.a.a_2.class);
            this.userInfo = userInfo;
        }

        @Override
        public void a(ProfileView view) {
            view.setUserInfo(this.userInfo);

        }

    }

    public class ChangeUserNameCommand extends com.a.a.b.b_2<ProfileView> {
        public final String firstName;
        public final String lastName;

        ChangeUserNameCommand(String firstName, String lastName) {
            super("changeUserNameInNavigationBar", com.a.a.b.a.c_2.class);
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public void a(ProfileView view) {
            view.changeUserNameInNavigationBar(this.firstName, this.lastName);
        }

    }

    public class ShowSuccessMessageCommand extends com.a.a.b.b_2<ProfileView> {
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showSuccessMessage();
        }
    }

}
