/*
 * Stands between the profile presenter and its screens. Each ProfileView call becomes a command
 * object that is queued in mViewCommands and then applied to every attached view. beforeApply
 * queues the command by its strategy before any view sees it, and afterApply runs only when at
 * least one view is attached. Under the MVP library's strategies, a one-shot command issued with
 * no view attached stays queued and runs when a view attaches. The setUserInfo command is kept and
 * replayed to each newly attached view, so a recreated screen gets its user data back.
 */
package es.renvofen.presentation.profile.mvp;

import android.view.View;

import es.renvofen.data.models.login.UserInfoToSave;

import java.util.Iterator;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    @Override
    public void setUserInfo(UserInfoToSave userInfo) {
        SetUserInfoCommand command = new SetUserInfoCommand(userInfo);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                // Sends the data straight to each attached view. The copy held in the command is
                // what later attachments receive.
                view.setUserInfo(userInfo);
            }

            // For this strategy afterApply leaves the command queued, unlike the one-shot
            // commands, which it removes once applied.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void changeUserNameInNavigationBar(String firstName, String lastName) {
        ChangeUserNameCommand command = new ChangeUserNameCommand(firstName, lastName);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.changeUserNameInNavigationBar(firstName, lastName);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(int message) {
        // showMessage travels as ShowAlertCommand under the tag showAlert, not a tag named after
        // the method.
        ShowAlertCommand command = new ShowAlertCommand(message);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showMessage(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSuccessMessage() {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showSuccessMessage();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void changeViewEnabledState(View view) {
        // The command holds the Android View itself, so while queued it keeps a reference to that
        // view until it runs.
        ChangeViewEnabledCommand command = new ChangeViewEnabledCommand(view);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();

            while (it.hasNext()) {
                ProfileView attachedView = (ProfileView) it.next();
                attachedView.changeViewEnabledState(view);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(int message) {
        // showError travels as ShowErrorMessageCommand under the tag showErrorMessage.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showError(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // Show and hide progress are separate one-shot commands. If both queue up while no view is
        // attached, they replay in call order, so the later one decides what the screen ends up
        // showing.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();

            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.showProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator it = this.mViews.iterator();
            while (it.hasNext()) {
                ProfileView view = (ProfileView) it.next();
                view.hideProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command stores the call's arguments so apply can repeat the call on a view later.
     */
    public class ChangeViewEnabledCommand extends ViewCommand<ProfileView> {

        /**
         * Shares its name with apply's parameter. Inside apply, this.view is the stored argument
         * and view is the screen.
         */
        public final View view;

        ChangeViewEnabledCommand(View view) {
            // The second constructor argument gives each command its replay strategy; all commands
            // except setUserInfo use OneExecutionStateStrategy.
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ProfileView view) {
            view.changeViewEnabledState(this.view);
        }

    }

    public class ShowAlertCommand extends ViewCommand<ProfileView> {
        /**
         * The message number passed to showMessage, replayed unchanged.
         */
        public final int messageId;

        ShowAlertCommand(int message) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageId = message;
        }

        @Override
        public void apply(ProfileView view) {
            view.showMessage(messageId);
        }

    }

    public class ShowErrorMessageCommand extends ViewCommand<ProfileView> {
        public final int messageId;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.messageId = message;
        }

        @Override
        public void apply(ProfileView view) {
            view.showError(messageId);
        }

    }

    public class HideProgressCommand extends ViewCommand<ProfileView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProfileView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showProgress();
        }
    }

    /**
     * A new call drops any older command with the same setUserInfo tag, so the queue holds only
     * the latest user info.
     */
    public class SetUserInfoCommand extends ViewCommand<ProfileView> {

        public final UserInfoToSave userInfo;

        SetUserInfoCommand(UserInfoToSave userInfo) {
            // Only setUserInfo uses strategy AddToEndSingleStrategy, unlike every other command here.
            super("setUserInfo", AddToEndSingleStrategy.class);
            this.userInfo = userInfo;
        }

        @Override
        public void apply(ProfileView view) {
            view.setUserInfo(this.userInfo);

        }

    }

    public class ChangeUserNameCommand extends ViewCommand<ProfileView> {
        public final String firstName;
        public final String lastName;

        /**
         * Both names are stored as given, with no null check.
         */
        ChangeUserNameCommand(String firstName, String lastName) {
            super("changeUserNameInNavigationBar", OneExecutionStateStrategy.class);
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public void apply(ProfileView view) {
            view.changeUserNameInNavigationBar(this.firstName, this.lastName);
        }

    }

    public class ShowSuccessMessageCommand extends ViewCommand<ProfileView> {
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            // Takes no arguments, so every replay shows the same success notice.
            view.showSuccessMessage();
        }
    }

}
