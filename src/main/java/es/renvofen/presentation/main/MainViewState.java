/*
 * Stands between MainPresenter and its views: each MainView method wraps its arguments in a
 * ViewCommand subclass, hands it to mViewCommands.beforeApply, calls the same method on each
 * attached view, then calls afterApply. Commands keep their arguments so a replay to a later view
 * gets the same values. The strategy class given to each command's constructor decides how the
 * queue keeps it, so a command's behaviour on re-attach is set in its constructor, not in the
 * forwarding method.
 */
package es.renvofen.presentation.main;

import java.util.Iterator;

import es.renvofen.data.models.login.UserInfoToSave;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each MainView call is recorded as a command in mViewCommands before being forwarded to every attached view
 * in mViews, so views that attach later can have it replayed.
 */
public class MainViewState extends MvpViewState<MainView> implements MainView {

    /**
     * Stores userInfo exactly as passed, and the presenter passes the result of getUserInfo
     * straight through, so userInfo can be null and apply forwards that null on replay.
     */
    public class SetLoginStateCommand extends ViewCommand<MainView> {
        public final UserInfoToSave userInfo;
        SetLoginStateCommand(UserInfoToSave userInfo) {
            // setLoginState and logOut use strategy AddToEndSingleStrategy while the message and progress calls use
            // OneExecutionStateStrategy, so the queue keeps these kinds of command differently.
            super("setLoginState", AddToEndSingleStrategy.class);
            this.userInfo = userInfo;
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.setLoginState(userInfo);
        }
    }
    @Override
    public void setLoginState(UserInfoToSave userInfo) {
        SetLoginStateCommand command = new SetLoginStateCommand(userInfo);
        // beforeApply runs ahead of the empty-view check so the queue is updated whether or not
        // any view is attached at this moment.
        mViewCommands.beforeApply(command);
        // With no attached view the method returns before afterApply, leaving the command in mViewCommands for a
        // later view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // The raw Iterator needs the cast below; it holds because this state is typed to MainView,
        // so its views are MainView instances.
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.setLoginState(userInfo);
        }
        // afterApply runs only after every attached view has received the call directly.
        mViewCommands.afterApply(command);
    }
    /**
     * Command for showMessage; its tag is "showAlert", not the method name, so anything matching
     * commands by tag must use that string.
     */
    public class ShowAlertCommand extends ViewCommand<MainView> {
        public final int messageId;
        ShowAlertCommand(int messageId) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.showMessage(messageId);
        }
    }
    @Override
    public void showMessage(int messageResId) {
        // messageResId is kept as a plain int, so any value, including zero, is queued and
        // forwarded unchanged.
        ShowAlertCommand command = new ShowAlertCommand(messageResId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.showMessage(messageResId);
        }
        // If a view throws inside the loop, afterApply is skipped and the command stays in
        // mViewCommands as left by beforeApply.
        mViewCommands.afterApply(command);
    }
    /**
     * The only command here whose argument is a View object rather than data; apply passes that
     * same View to whichever view replays it.
     */
    public class ChangeViewEnabledStateCommand extends ViewCommand<MainView> {
        /**
         * This holds a live View reference for as long as the command stays in mViewCommands.
         */
        public final android.view.View view;
        ChangeViewEnabledStateCommand(android.view.View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.changeViewEnabledState(view);
        }
    }
    @Override
    public void changeViewEnabledState(android.view.View view) {
        // A null view argument is accepted here and forwarded as is; no check guards it.
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.changeViewEnabledState(view);
        }
        mViewCommands.afterApply(command);
    }
    /**
     * Command for showError, tagged "showErrorMessage"; the tag and the view method it calls have
     * different names.
     */
    public class ShowErrorMessageCommand extends ViewCommand<MainView> {
        public final int messageId;
        ShowErrorMessageCommand(int messageId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.showError(messageId);
        }
    }
    @Override
    public void showError(int errorResId) {
        // Same pattern as showMessage: the int resource id is queued and forwarded untouched.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorResId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.showError(errorResId);
        }
        mViewCommands.afterApply(command);
    }
    /**
     * Carries no fields, so every ShowProgressCommand is interchangeable and only the order in the
     * queue distinguishes one from another.
     */
    public class ShowProgressCommand extends ViewCommand<MainView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.showProgress();
        }
    }
    @Override
    public void showProgress() {
        // showProgress and hideProgress are separate commands with no link in this code, so
        // pairing them is left to the presenter's call order.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.showProgress();
        }
        mViewCommands.afterApply(command);
    }
    /**
     * Like ShowProgressCommand, this holds no state and only calls hideProgress on the view.
     */
    public class HideProgressCommand extends ViewCommand<MainView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.hideProgress();
        }
    }
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.hideProgress();
        }
        mViewCommands.afterApply(command);
    }
    /**
     * Uses AddToEndSingleStrategy like setLoginState, so a view that attaches after logout can
     * still receive logOut on replay.
     */
    public class LogOutCommand extends ViewCommand<MainView> {
        LogOutCommand() {
            super("logOut", AddToEndSingleStrategy.class);
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.logOut();
        }
    }
    @Override
    public void logOut() {
        // Called from the presenter's logOut after preferences are cleared, so a view receiving it
        // sees storage already emptied.
        LogOutCommand command = new LogOutCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.logOut();
        }
        mViewCommands.afterApply(command);
    }
    public class OpenWelcomeScreenCommand extends ViewCommand<MainView> {
        OpenWelcomeScreenCommand() {
            // Run once, so a re-created main screen does not open the welcome again; onFirstViewAttach issues it
            // before setLoginState.
            super("openWelcomeScreen", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MainView mvpView) {
            mvpView.openWelcomeScreen();
        }
    }
    @Override
    public void openWelcomeScreen() {
        // The presenter issues this only when user info exists and car access is not enabled; this
        // method forwards it with no such check.
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            MainView mvpView = (MainView)iterator.next();
            mvpView.openWelcomeScreen();
        }
        // For this run-once command afterApply is the step that lets the queue drop it once every
        // attached view has received the call.
        mViewCommands.afterApply(command);
    }
}
