/*
 * Forwards every ListView call to attached views through Moxy commands, so calls made while no
 * view is attached can be replayed later. Each public method builds one command and registers it
 * with beforeApply. It then calls the same method on every view in mViews and calls afterApply.
 * The nested command classes carry the arguments and replay them through apply when a view
 * attaches. SetAdapterItemsCommand uses AddToEndSingleStrategy and the rest use
 * OneExecutionStateStrategy, and the strategy decides how long each command stays queued.
 */
package es.renvofen.presentation.list;

import android.view.View;

import java.util.List;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

// Each call is wrapped in a command that goes to the command queue before and after it reaches the attached views
public class ListViewState<T> extends MvpViewState<ListView<T>> implements ListView<T> {

    @Override
    public void setAdapterItems(List<T> items) {
        SetAdapterItemsCommand setAdapterItemsCommand = new SetAdapterItemsCommand(items);
        // beforeApply comes first so the queue holds the command even if no view receives it now.
        // For example, setAdapterItems(list) called with no view attached is later replayed by
        // SetAdapterItemsCommand.apply on the first view that attaches.
        this.mViewCommands.beforeApply(setAdapterItemsCommand);
        // mViews.clear(), or a null mViews, means no view is attached, so the call stays queued and afterApply(...)
        // is never reached.
        if(mViews != null && !mViews.isEmpty()) {
            // Every attached view receives the same items list object.
            for (ListView<T> listView : this.mViews) {
                listView.setAdapterItems(items);
            }

            // afterApply(...) runs only after every attached view got the call, which lets the queue handle
            // the command as delivered.
            this.mViewCommands.afterApply(setAdapterItemsCommand);
        }
    }

    @Override
    public void showMessage(int messageRes) {
        // The command is tagged showAlert although the view method is showMessage; the tag names
        // the command for its strategy, not the method that gets called.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(messageRes);
        this.mViewCommands.beforeApply(showAlertCommand);
        if(mViews != null && !mViews.isEmpty()) {
            for (ListView<T> listView : this.mViews) {
                listView.showMessage(messageRes);
            }
            // For a OneExecutionStateStrategy command, afterApply removes it from the queue, so a
            // view that attaches later does not get the alert again.
            this.mViewCommands.afterApply(showAlertCommand);
        }
    }

    @Override
    public void updateItemList(int position) {
        // With two views attached, updateItemList(3) reaches both as updateItemList(3) before
        // afterApply. With none attached, UpdateItemAtCommand keeps the 3 and replays it on
        // attach.
        UpdateItemAtCommand updateItemAtCommand = new UpdateItemAtCommand(position);
        this.mViewCommands.beforeApply(updateItemAtCommand);
        if(mViews != null && !mViews.isEmpty()) {
            for (ListView<T> listView : this.mViews) {
                listView.updateItemList(position);
            }
            this.mViewCommands.afterApply(updateItemAtCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // The View argument itself is kept in the command, so a queued command holds on to that
        // view until it is applied.
        ChangeViewEnabledCommand changeViewEnabledCommand = new ChangeViewEnabledCommand(view);
        this.mViewCommands.beforeApply(changeViewEnabledCommand);
        if(mViews != null && !mViews.isEmpty()) {
            for (ListView<T> listView : this.mViews) {
                listView.changeViewEnabledState(view);
            }
            this.mViewCommands.afterApply(changeViewEnabledCommand);
        }
    }

    @Override
    public void showError(int errorRes) {
        // Errors get their own command and tag, separate from showMessage, so an error and a
        // message queued together are both replayed.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorRes);
        this.mViewCommands.beforeApply(showErrorMessageCommand);
        if(mViews != null && !mViews.isEmpty()) {
            for (ListView<T> listView : this.mViews) {
                listView.showError(errorRes);
            }
            this.mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are separate commands. If both are queued while no view is
        // attached, a view that attaches later receives them in call order.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);
        if(mViews != null && !mViews.isEmpty()) {
            for (ListView<T> listView : this.mViews) {
                listView.showProgress();
            }
            this.mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);
        if(mViews != null && !mViews.isEmpty()) {
            for (ListView<T> listView : this.mViews) {
                listView.hideProgress();
            }
            this.mViewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void updateItemList() {
        UpdateItemListCommand updateItemListCommand = new UpdateItemListCommand();
        this.mViewCommands.beforeApply(updateItemListCommand);
        if(mViews != null && !mViews.isEmpty()) {
            for (ListView<T> listView : this.mViews) {
                listView.updateItemList();
            }
            this.mViewCommands.afterApply(updateItemListCommand);
        }
    }

    /**
     * The command classes are inner classes, so each one holds a reference to this ListViewState
     * as well as its arguments.
     */
    public class ChangeViewEnabledCommand extends ViewCommand<ListView<T>> {
        public final View view;

        ChangeViewEnabledCommand(View view) {
            // Every command except SetAdapterItemsCommand uses OneExecutionStateStrategy, so the way each
            // is kept in the queue differs by strategy.
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.changeViewEnabledState(this.view);
        }
    }

    public class ShowAlertCommand extends ViewCommand<ListView<T>> {
        public final int messageRes;

        ShowAlertCommand(int messageRes) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.showMessage(this.messageRes);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ListView<T>> {
        public final int errorRes;

        ShowErrorMessageCommand(int errorRes) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.showError(this.errorRes);
        }
    }

    public class HideProgressCommand extends ViewCommand<ListView<T>> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ListView<T>> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.showProgress();
        }
    }

    public class UpdateItemListCommand extends ViewCommand<ListView<T>> {
        UpdateItemListCommand() {
            super("updateItemList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.updateItemList();
        }
    }

    public class UpdateItemAtCommand extends ViewCommand<ListView<T>> {
        public final int position;

        UpdateItemAtCommand(int position) {
            // This command shares the updateItemList tag with UpdateItemListCommand, but the two
            // stay distinct commands with different arguments.
            super("updateItemList", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.updateItemList(this.position);
        }
    }

    /**
     * Under AddToEndSingleStrategy, queueing a new setAdapterItems removes the earlier command
     * with the same tag, so a newly attached view receives only the latest list.
     */
    public class SetAdapterItemsCommand extends ViewCommand<ListView<T>> {
        public final List<T> items;

        SetAdapterItemsCommand(List<T> items) {
            // SetAdapterItemsCommand alone uses AddToEndSingleStrategy. It holds the list by reference, so later
            // changes to that list show up when it is played back.
            super("setAdapterItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ListView<T> listView) {
            listView.setAdapterItems(this.items);
        }
    }
}
