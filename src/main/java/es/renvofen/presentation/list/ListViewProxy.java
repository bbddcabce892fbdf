package es.renvofen.presentation.list;

import android.view.View;

import java.util.List;

// Each call is wrapped in a command that goes to the command queue before and after it reaches the attached views
public class ListViewProxy<T> extends com.a.a.b.a_2<ListView<T>> implements ListView<T> {

    @Override
    public void setAdapterItems(List<T> items) {
        SetAdapterItemsCommand setAdapterItemsCommand = new SetAdapterItemsCommand(items);
        // The command is queued even when no view is attached, so it can be played back to a view
        // that attaches later.
        this.a.a(setAdapterItemsCommand);
        // b.clear(), or a null b, means no view is attached, so the call stays queued and b(...)
        // is never reached.
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.setAdapterItems(items);
            }

            // b(...) runs only after every attached view got the call, which lets the queue handle
            // the command as delivered.
            this.a.b(setAdapterItemsCommand);
        }
    }

    @Override
    public void showMessage(int messageRes) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(messageRes);
        this.a.a(showAlertCommand);
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.showMessage(messageRes);
            }
            this.a.b(showAlertCommand);
        }
    }

    @Override
    public void updateItemList(int position) {
        UpdateItemAtCommand updateItemAtCommand = new UpdateItemAtCommand(position);
        this.a.a(updateItemAtCommand);
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.updateItemList(position);
            }
            this.a.b(updateItemAtCommand);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledCommand changeViewEnabledCommand = new ChangeViewEnabledCommand(view);
        this.a.a(changeViewEnabledCommand);
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.changeViewEnabledState(view);
            }
            this.a.b(changeViewEnabledCommand);
        }
    }

    @Override
    public void showError(int errorRes) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorRes);
        this.a.a(showErrorMessageCommand);
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.showError(errorRes);
            }
            this.a.b(showErrorMessageCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.a.a(showProgressCommand);
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.showProgress();
            }
            this.a.b(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.a.a(hideProgressCommand);
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.hideProgress();
            }
            this.a.b(hideProgressCommand);
        }
    }

    @Override
    public void updateItemList() {
        UpdateItemListCommand updateItemListCommand = new UpdateItemListCommand();
        this.a.a(updateItemListCommand);
        if(b != null && !b.isEmpty()) {
            for (ListView<T> listView : this.b) {
                listView.updateItemList();
            }
            this.a.b(updateItemListCommand);
        }
    }

    public class ChangeViewEnabledCommand extends com.a.a.b.b_2<ListView<T>> {
        public final View view;

        ChangeViewEnabledCommand(View view) {
            // Every command except SetAdapterItemsCommand uses the c_2 strategy, so the way each
            // is kept in the queue differs by strategy.
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(ListView<T> listView) {
            listView.changeViewEnabledState(this.view);
        }
    }

    public class ShowAlertCommand extends com.a.a.b.b_2<ListView<T>> {
        public final int messageRes;

        ShowAlertCommand(int messageRes) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(ListView<T> listView) {
            listView.showMessage(this.messageRes);
        }
    }

    public class ShowErrorMessageCommand extends com.a.a.b.b_2<ListView<T>> {
        public final int errorRes;

        ShowErrorMessageCommand(int errorRes) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorRes = errorRes;
        }

        @Override
        public void a(ListView<T> listView) {
            listView.showError(this.errorRes);
        }
    }

    public class HideProgressCommand extends com.a.a.b.b_2<ListView<T>> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ListView<T> listView) {
            listView.hideProgress();
        }
    }

    public class ShowProgressCommand extends com.a.a.b.b_2<ListView<T>> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ListView<T> listView) {
            listView.showProgress();
        }
    }

    public class UpdateItemListCommand extends com.a.a.b.b_2<ListView<T>> {
        UpdateItemListCommand() {
            super("updateItemList", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(ListView<T> listView) {
            listView.updateItemList();
        }
    }

    public class UpdateItemAtCommand extends com.a.a.b.b_2<ListView<T>> {
        public final int position;

        UpdateItemAtCommand(int position) {
            // This shares the name "updateItemList" with UpdateItemListCommand, so the strategy
            // may treat the two as the same command.
            super("updateItemList", com.a.a.b.a.c_2.class);
            this.position = position;
        }

        @Override
        public void a(ListView<T> listView) {
            listView.updateItemList(this.position);
        }
    }

    public class SetAdapterItemsCommand extends com.a.a.b.b_2<ListView<T>> {
        public final List<T> items;

        SetAdapterItemsCommand(List<T> items) {
            // SetAdapterItemsCommand alone uses a_2. It holds the list by reference, so later
            // changes to that list show up when it is played back.
            super("setAdapterItems", com.a.a.b.a.a_2.class);
            this.items = items;
        }

        @Override
        public void a(ListView<T> listView) {
            listView.setAdapterItems(this.items);
        }
    }
}
