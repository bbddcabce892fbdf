package es.renvofen.presentation.main;

import java.util.Iterator;

import es.renvofen.data.models.login.UserInfoToSave;

/**
 * Each MainView call is recorded as a command in a before being forwarded to every attached view
 * in b, so views that attach later can have it replayed.
 */
public class MainViewCommands extends com.a.a.b.a_2 <MainView> implements MainView {

    public class SetLoginStateCommand extends com.a.a.b.b_2<MainView> {
        public final UserInfoToSave userInfo;
        SetLoginStateCommand(UserInfoToSave userInfo) {
            // setLoginState and logOut use strategy a_2 while the message and progress calls use
            // c_2, so the queue keeps these kinds of command differently.
            super("setLoginState", com.a.a.b.a.a_2.class);
            this.userInfo = userInfo;
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.setLoginState(userInfo);
        }
    }
    @Override
    public void setLoginState(UserInfoToSave userInfo) {
        SetLoginStateCommand command = new SetLoginStateCommand(userInfo);
        // The command is recorded before the attached-view check, so it is kept even when no view
        // is attached.
        a.a(command);
        // With no attached view the method returns before a.b, leaving the command in a for a
        // later view.
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.setLoginState(userInfo);
        }
        // a.b runs only after every attached view has received the call directly.
        a.b(command);
    }
    public class ShowAlertCommand extends com.a.a.b.b_2<MainView> {
        public final int messageId;
        ShowAlertCommand(int messageId) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.messageId = messageId;
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.showMessage(messageId);
        }
    }
    @Override
    public void showMessage(int messageResId) {
        ShowAlertCommand command = new ShowAlertCommand(messageResId);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.showMessage(messageResId);
        }
        a.b(command);
    }
    public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<MainView> {
        /**
         * This holds a live View reference for as long as the command stays in a.
         */
        public final android.view.View view;
        ChangeViewEnabledStateCommand(android.view.View view) {
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.changeViewEnabledState(view);
        }
    }
    @Override
    public void changeViewEnabledState(android.view.View view) {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.changeViewEnabledState(view);
        }
        a.b(command);
    }
    public class ShowErrorMessageCommand extends com.a.a.b.b_2<MainView> {
        public final int messageId;
        ShowErrorMessageCommand(int messageId) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.messageId = messageId;
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.showError(messageId);
        }
    }
    @Override
    public void showError(int errorResId) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorResId);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.showError(errorResId);
        }
        a.b(command);
    }
    public class ShowProgressCommand extends com.a.a.b.b_2<MainView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.showProgress();
        }
    }
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.showProgress();
        }
        a.b(command);
    }
    public class HideProgressCommand extends com.a.a.b.b_2<MainView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.hideProgress();
        }
    }
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.hideProgress();
        }
        a.b(command);
    }
    public class LogOutCommand extends com.a.a.b.b_2<MainView> {
        LogOutCommand() {
            // Same strategy as setLoginState, so the logout and login-state commands are kept the
            // same way.
            super("logOut", com.a.a.b.a.a_2.class);
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.logOut();
        }
    }
    @Override
    public void logOut() {
        LogOutCommand command = new LogOutCommand();
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.logOut();
        }
        a.b(command);
    }
    public class OpenWelcomeScreenCommand extends com.a.a.b.b_2<MainView> {
        OpenWelcomeScreenCommand() {
            // Run once, so a re-created main screen does not open the welcome again; a() issues it
            // before setLoginState.
            super("openWelcomeScreen", com.a.a.b.a.c_2.class);
        }
        @Override
        public void a(MainView mvpView) {
            mvpView.openWelcomeScreen();
        }
    }
    @Override
    public void openWelcomeScreen() {
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.openWelcomeScreen();
        }
        a.b(command);
    }
}
