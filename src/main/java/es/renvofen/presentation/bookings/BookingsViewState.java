/*
 * Stands between calls made on the presenter's view state and the attached BookingsView instances.
 * Each view method wraps its arguments in a ViewCommand, hands it to the command queue with
 * beforeApply, forwards the call to every attached view, then reports afterApply. All five
 * commands use OneExecutionStateStrategy. In Moxy, that means a command waits in the queue while
 * no view is attached, is replayed once through its apply method when a view attaches, and is then
 * dropped. The command classes carry only the call's arguments and a tag string passed to the base
 * constructor.
 */
package es.renvofen.presentation.bookings;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class BookingsViewState extends MvpViewState<BookingsView> implements BookingsView {

    @Override
    public void showMessage(int messageCode) {
        ShowAlertCommand cmd = new ShowAlertCommand(messageCode);
        // beforeApply receives the command before the view check, so this call happens even when no view
        // is attached.
        mViewCommands.beforeApply(cmd);

        // With no views present, the method returns here and afterApply is skipped.
        if (mViews == null || mViews.isEmpty())
            return;

        for (BookingsView v : mViews)
            v.showMessage(messageCode);

        // afterApply is reached only after every view has been called.
        mViewCommands.afterApply(cmd);
    }

    @Override
    public void changeViewEnabledState(View view) {
        // The command holds a reference to the passed View until it leaves the queue.
        ChangeViewEnabledStateCommand cmd = new ChangeViewEnabledStateCommand(view);
        mViewCommands.beforeApply(cmd);

        if (mViews == null || mViews.isEmpty())
            return;

        for (BookingsView v : mViews)
            v.changeViewEnabledState(view);

        mViewCommands.afterApply(cmd);
    }

    @Override
    public void showError(int errorCode) {
        // The tag is "showErrorMessage" while the view method is showError; the tag only
        // identifies the command in the queue.
        ShowErrorMessageCommand cmd = new ShowErrorMessageCommand(errorCode);
        mViewCommands.beforeApply(cmd);

        if (mViews == null || mViews.isEmpty())
            return;

        for (BookingsView v : mViews)
            v.showError(errorCode);

        mViewCommands.afterApply(cmd);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand cmd = new ShowProgressCommand();
        mViewCommands.beforeApply(cmd);

        if (mViews == null || mViews.isEmpty())
            return;

        for (BookingsView v : mViews)
            v.showProgress();

        mViewCommands.afterApply(cmd);
    }

    @Override
    public void hideProgress() {
        // showProgress and hideProgress are separate commands. If both are queued while no view is
        // attached, a view that attaches later gets both, in call order.
        HideProgressCommand cmd = new HideProgressCommand();
        mViewCommands.beforeApply(cmd);

        if (mViews == null || mViews.isEmpty())
            return;

        for (BookingsView v : mViews)
            v.hideProgress();

        mViewCommands.afterApply(cmd);
    }

    /**
     * The tag "showAlert" differs from the method name showMessage; apply replays the stored code
     * on a view that attaches later.
     */
    public class ShowAlertCommand extends ViewCommand<BookingsView> {
        public final int messageCode;

        ShowAlertCommand(int messageCode) {
            super("showAlert", OneExecutionStateStrategy.class);

            this.messageCode = messageCode;
        }

        @Override
        public void apply(BookingsView v) {
            v.showMessage(messageCode);
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<BookingsView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);

            this.view = view;
        }

        @Override
        public void apply(BookingsView v) {
            v.changeViewEnabledState(view);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<BookingsView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", OneExecutionStateStrategy.class);

            this.errorCode = errorCode;
        }

        @Override
        public void apply(BookingsView v) {
            v.showError(errorCode);
        }
    }

    /**
     * It takes no arguments, so every queued progress command replays identically.
     */
    public class ShowProgressCommand extends ViewCommand<BookingsView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BookingsView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<BookingsView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BookingsView view) {
            view.hideProgress();
        }
    }
}
