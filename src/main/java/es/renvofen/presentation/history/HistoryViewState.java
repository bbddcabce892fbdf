package es.renvofen.presentation.history;

import android.view.View;

import com.a.a.b.a_2;
import com.a.a.b.b_2;

import es.renvofen.data.models.locations.ParkingLocation;

import java.util.List;

/**
 * Records each view call as a command, then forwards it to every attached view, so views that
 * attach later can be brought up to date.
 */
public class HistoryViewState extends a_2<HistoryView> implements HistoryView {

    @Override
    public void showSavedLocations(List<ParkingLocation> locations) {
        ShowSavedLocationsCommand command = new ShowSavedLocationsCommand(locations);
        // The command is stored before forwarding, so it is kept even when no view is attached.
        a.a(command);
        // With no views attached the command only stays stored and is replayed later; the matching
        // post-delivery call is skipped.
        if (b != null && !b.isEmpty()) {
            for (HistoryView view : b) {
                view.showSavedLocations(locations);
            }
            // Called only after the command has reached every attached view, letting the
            // stored-command list adjust once delivery is done.
            a.b(command);
        }
    }

    @Override
    public void showStub(int resId) {
        ShowStubCommand command = new ShowStubCommand(resId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (HistoryView view : b) {
                view.showStub(resId);
            }
            a.b(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (HistoryView view : b) {
                view.showProgress();
            }
            a.b(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (HistoryView view : b) {
                view.hideProgress();
            }
            a.b(command);
        }
    }

    @Override
    public void showError(int resourceId) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(resourceId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (HistoryView view : b) {
                view.showError(resourceId);
            }
            a.b(command);
        }
    }

    @Override
    public void showMessage(int resourceId) {
        ShowAlertCommand command = new ShowAlertCommand(resourceId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (HistoryView view : b) {
                view.showMessage(resourceId);
            }
            a.b(command);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (HistoryView v : b) {
                v.changeViewEnabledState(view);
            }
            a.b(command);
        }
    }

    public class ShowSavedLocationsCommand extends b_2<HistoryView> {
        public final List<ParkingLocation> locations;

        ShowSavedLocationsCommand(List<ParkingLocation> locations) {
            // Uses a different strategy class from the progress and message commands, so the saved
            // list and stub may be retained differently from them.
            super("showSavedLocations", com.a.a.b.a.b_2.class);
            this.locations = locations;
        }

        @Override
        public void a(HistoryView view) {
            view.showSavedLocations(locations);
        }
    }

    public class ShowStubCommand extends b_2<HistoryView> {

        public final int stubCode;

        ShowStubCommand(int resId) {
            super("showStub", com.a.a.b.a.b_2.class);
            this.stubCode = resId;
        }

        @Override
        public void a(HistoryView view) {
            view.showStub(stubCode);
        }
    }

    public class ShowProgressCommand extends b_2<HistoryView> {
        ShowProgressCommand() {
            // Progress, error, alert and enable-state commands all share this strategy class.
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends b_2<HistoryView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.hideProgress();
        }
    }
    public class ShowErrorMessageCommand extends b_2<HistoryView> {
        public final int errorCode;

        ShowErrorMessageCommand(int resId) {
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorCode = resId;
        }

        @Override
        public void a(HistoryView view) {
            view.showError(errorCode);
        }
    }

    public class ShowAlertCommand extends b_2<HistoryView> {
        public final int alertCode;

        ShowAlertCommand(int resId) {
            super("showAlert", com.a.a.b.a.c_2.class);
            this.alertCode = resId;
        }

        @Override
        public void a(HistoryView view) {
            view.showMessage(alertCode);
        }
    }

    public class ChangeViewEnabledStateCommand extends b_2<HistoryView> {
        /**
         * Holds a reference to an Android View, which stays alive as long as the command is
         * stored.
         */
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        @Override
        public void a(HistoryView view) {
            view.changeViewEnabledState(this.view);
        }
    }
}
