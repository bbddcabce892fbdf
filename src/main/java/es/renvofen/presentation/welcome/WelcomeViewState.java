/*
 * Stands between the presenter and the attached welcome views. Every WelcomeView call is wrapped
 * in a command object, handed to the mViewCommands queue through beforeApply, and then forwarded
 * straight to each attached view. afterApply follows only when views are attached. Each command
 * carries a tag and a strategy class that tells the queue how to keep it. Its apply replays the
 * same call on one target, which is how a view that attaches later receives it.
 */
package es.renvofen.presentation.welcome;

import android.view.View;

import es.renvofen.presentation.base.NavigationAppsActivity;

import java.util.Iterator;

import kotlin.reflect.KClass;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class WelcomeViewState extends MvpViewState<WelcomeView> implements WelcomeView {

    public class OpenNextScreenCommand<T extends NavigationAppsActivity> extends ViewCommand<WelcomeView> {
        /**
         * Stored so the navigation request can be replayed to a view that was not attached when it
         * was issued.
         */
        public final KClass<T> screenClass;

        OpenNextScreenCommand(KClass<T> screenClass) {
            // Unlike the other commands, this one uses the AddToEndSingleStrategy strategy rather than OneExecutionStateStrategy.
            super("openNextScreen", AddToEndSingleStrategy.class);
            this.screenClass = screenClass;
        }

        @Override
        public void apply(WelcomeView target) {
            // Same call that the live path in openNextScreen makes, issued for one view at a time
            // by the queue.
            target.openNextScreen(screenClass);
        }
    }

    /**
     * The tag "showAlert" differs from the method it replays, showMessage, and the queue works
     * with the tag.
     */
    public class ShowAlertCommand extends ViewCommand<WelcomeView> {
        public final int messageResId;

        ShowAlertCommand(int messageResId) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(WelcomeView target) {
            target.showMessage(messageResId);
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<WelcomeView> {
        /**
         * The command keeps a reference to this View for as long as the queue holds the command.
         */
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(WelcomeView target) {
            target.changeViewEnabledState(view);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<WelcomeView> {
        public final int errorResId;

        ShowErrorMessageCommand(int errorResId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(WelcomeView target) {
            target.showError(errorResId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<WelcomeView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView target) {
            target.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<WelcomeView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView target) {
            target.hideProgress();
        }
    }

    @Override
    public <T extends NavigationAppsActivity> void openNextScreen(KClass<T> className) {
        OpenNextScreenCommand command = new OpenNextScreenCommand(className);
        // The command goes to beforeApply before any view sees it, even when no view is attached.
        mViewCommands.beforeApply(command);
        // A null or empty mViews means no view is shown the call now, so delivery depends on the
        // queued command alone.
        if(mViews != null && !mViews.isEmpty()){
            Iterator iterator = mViews.iterator();

            while(iterator.hasNext()) {
                WelcomeView attachedView = (WelcomeView)iterator.next();
                // Views are called directly here rather than through command.apply; both issue the
                // same openNextScreen call.
                attachedView.openNextScreen(className);
            }

            // afterApply is called only after the attached views have received the call. With no views
            // attached, only beforeApply runs.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(int messageResId) {
        // The resource id is passed through unchanged to both the command and the live views.
        ShowAlertCommand command = new ShowAlertCommand(messageResId);
        mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            Iterator iterator = mViews.iterator();

            while(iterator.hasNext()) {
                WelcomeView attachedView = (WelcomeView)iterator.next();
                attachedView.showMessage(messageResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // Only the View reference is recorded; the target view decides what changing its enabled
        // state means.
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            Iterator iterator = mViews.iterator();

            while(iterator.hasNext()) {
                WelcomeView attachedView = (WelcomeView)iterator.next();
                attachedView.changeViewEnabledState(view);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(int errorResId) {
        // The command's tag "showErrorMessage" differs from the method name, while its apply calls
        // showError.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorResId);
        mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            Iterator iterator = mViews.iterator();

            while(iterator.hasNext()) {
                WelcomeView attachedView = (WelcomeView)iterator.next();
                attachedView.showError(errorResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // Progress commands carry no data, so the queue keeps nothing beyond their tags.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            Iterator iterator = mViews.iterator();

            while(iterator.hasNext()) {
                WelcomeView attachedView = (WelcomeView)iterator.next();
                attachedView.showProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // Same pattern as showProgress, with hideProgress forwarded to each attached view.
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            Iterator iterator = mViews.iterator();

            while(iterator.hasNext()) {
                WelcomeView attachedView = (WelcomeView)iterator.next();
                attachedView.hideProgress();
            }

            mViewCommands.afterApply(command);
        }
    }
}
