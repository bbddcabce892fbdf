/*
 * Moxy view state for the settings screen. Each view call is wrapped in a command, recorded in the
 * command queue and forwarded to every attached view. Commands that the queue keeps are replayed
 * to a view when it attaches, so the presenter can call the view even while none is attached. The
 * locale command uses AddToEndSingleStrategy, so only the newest locale is kept, while the rest
 * use OneExecutionStateStrategy and run once.
 */
package es.renvofen.presentation.settings;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsViewState extends MvpViewState<SettingsMvpView> implements SettingsMvpView
{
    @Override
    public void showMessage(int messageRes)
    {
        ShowAlertCommand command = new ShowAlertCommand(messageRes);
        // beforeApply records the command according to its strategy before any view sees it.
        this.mViewCommands.beforeApply(command);
        // With no view attached, the method returns before afterApply, so a one-execution command
        // stays queued and runs when a view next attaches.
        if (mViews == null || mViews.isEmpty()) return;
        for (SettingsMvpView v : mViews)
        {
            v.showMessage(messageRes);
        }
        // afterApply lets the strategy drop a one-execution command once every attached view has
        // run it.
        this.mViewCommands.afterApply(command);
    }
    
    public class ShowAlertCommand extends ViewCommand<SettingsMvpView>
    {
        /**
         * Kept so the queued command can repeat the call for a view that attaches later.
         */
        public final int messageRes;
        
        ShowAlertCommand(int messageRes)
        {
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }
        
        @Override
        public void apply(SettingsMvpView mvpView)
        {
            mvpView.showMessage(messageRes);
        }
    }
    
    @Override
    public void setLocaleSelection(String locale)
    {
        // For example, calling this with "en" and then "es" leaves only the "es" command in the
        // queue, so a reattached view is set to position 1 only.
        ShowCurrentLocaleCommand command = new ShowCurrentLocaleCommand(locale);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (SettingsMvpView v : mViews)
        {
            v.setLocaleSelection(locale);
        }
        this.mViewCommands.afterApply(command);
    }
    
    public class ShowCurrentLocaleCommand extends ViewCommand<SettingsMvpView>
    {
        public final String locale;
        
        ShowCurrentLocaleCommand(String locale)
        {
            // AddToEndSingleStrategy removes earlier commands tagged showCurrentLocale and keeps
            // this one after afterApply, so it is replayed on every attach.
            super("showCurrentLocale", AddToEndSingleStrategy.class);
            this.locale = locale;
        }
        
        @Override
        public void apply(SettingsMvpView mvpView)
        {
            mvpView.setLocaleSelection(locale);
        }
    }
    
    @Override
    public void changeViewEnabledState(View view)
    {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (SettingsMvpView v : mViews)
        {
            v.changeViewEnabledState(view);
        }
        this.mViewCommands.afterApply(command);
    }
    
    public class ChangeViewEnabledStateCommand extends ViewCommand<SettingsMvpView>
    {
        /**
         * Holds the view object itself until the command leaves the queue.
         */
        public final View view;
        
        ChangeViewEnabledStateCommand(View view)
        {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }
        
        @Override
        public void apply(SettingsMvpView mvpView)
        {
            mvpView.changeViewEnabledState(view);
        }
    }
    
    @Override
    public void showError(int errorMessage)
    {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);
        this.mViewCommands.beforeApply(command);
        // Same early return as showMessage: errors shown with no view attached wait for the next
        // attach.
        if (mViews == null || mViews.isEmpty()) return;
        for (SettingsMvpView v : mViews)
        {
            v.showError(errorMessage);
        }
        this.mViewCommands.afterApply(command);
    }
    
    public class ShowErrorMessageCommand extends ViewCommand<SettingsMvpView>
    {
        public final int errorId;
        
        ShowErrorMessageCommand(int errorId)
        {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorId = errorId;
        }
        
        @Override
        public void apply(SettingsMvpView mvpView)
        {
            mvpView.showError(errorId);
        }
    }
    
    @Override
    public void showProgress()
    {
        // showProgress and hideProgress are separate one-execution commands, and neither replaces
        // the other in the queue. While no view is attached, both wait and are replayed in call
        // order.
        ShowProgressCommand command = new ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (SettingsMvpView v : mViews)
        {
            v.showProgress();
        }
        this.mViewCommands.afterApply(command);
    }
    
    public class ShowProgressCommand extends ViewCommand<SettingsMvpView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }
        
        @Override
        public void apply(SettingsMvpView mvpView)
        {
            mvpView.showProgress();
        }
    }
    
    
    @Override
    public void hideProgress()
    {
        HideProgressCommand command = new HideProgressCommand();
        this.mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (SettingsMvpView v : mViews)
        {
            v.hideProgress();
        }
        this.mViewCommands.afterApply(command);
    }
    
    public class HideProgressCommand extends ViewCommand<SettingsMvpView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }
        
        @Override
        public void apply(SettingsMvpView mvpView)
        {
            mvpView.hideProgress();
        }
    }
    
    
}
