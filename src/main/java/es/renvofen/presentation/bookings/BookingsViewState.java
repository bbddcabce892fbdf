package es.renvofen.presentation.bookings;

import android.view.View;

import com.a.a.b.a.c_2;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Every view method is wrapped in a command object that can replay it through apply.
 */
public class BookingsViewState extends com.a.a.b.a_2<BookingsView> implements BookingsView {

    @Override
    public void showMessage(int messageCode) {
        ShowAlertCommand cmd = new ShowAlertCommand(messageCode);
        // a.a receives the command before the view check, so this call happens even when no view
        // is attached.
        a.a(cmd);

        // With no views present, the method returns here and a.b is skipped.
        if (b == null || b.isEmpty())
            return;

        for (BookingsView v : b)
            v.showMessage(messageCode);

        // a.b is reached only after every view has been called.
        a.b(cmd);
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand cmd = new ChangeViewEnabledStateCommand(view);
        a.a(cmd);

        if (b == null || b.isEmpty())
            return;

        for (BookingsView v : b)
            v.changeViewEnabledState(view);

        a.b(cmd);
    }

    @Override
    public void showError(int errorCode) {
        ShowErrorMessageCommand cmd = new ShowErrorMessageCommand(errorCode);
        a.a(cmd);

        if (b == null || b.isEmpty())
            return;

        for (BookingsView v : b)
            v.showError(errorCode);

        a.b(cmd);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand cmd = new ShowProgressCommand();
        a.a(cmd);

        if (b == null || b.isEmpty())
            return;

        for (BookingsView v : b)
            v.showProgress();

        a.b(cmd);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand cmd = new HideProgressCommand();
        a.a(cmd);

        if (b == null || b.isEmpty())
            return;

        for (BookingsView v : b)
            v.hideProgress();

        a.b(cmd);
    }


    public class ShowAlertCommand extends ViewCommand<BookingsView> {
        public final int messageCode;

        ShowAlertCommand(int messageCode) {
            // The tag "showAlert" differs from the method it replays, showMessage; renaming the
            // method leaves the tag unchanged.
            super("showAlert", c_2.class);

            this.messageCode = messageCode;
        }

        @Override
        public void apply(BookingsView v) {
            v.showMessage(messageCode);
        }
    }

    public class ChangeViewEnabledStateCommand extends ViewCommand<BookingsView> {
        /**
         * The command holds this View reference for as long as the command itself is kept.
         */
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", c_2.class);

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
            // The tag is "showErrorMessage" while the replayed method is showError.
            super("showErrorMessage", c_2.class);

            this.errorCode = errorCode;
        }

        @Override
        public void apply(BookingsView v) {
            v.showError(errorCode);
        }
    }

    public class ShowProgressCommand extends ViewCommand<BookingsView> {

        ShowProgressCommand() {
            super("showProgress", c_2.class);
        }

        @Override
        public void apply(BookingsView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<BookingsView> {

        HideProgressCommand() {
            super("hideProgress", c_2.class);
        }

        @Override
        public void apply(BookingsView view) {
            view.hideProgress();
        }
    }
}
