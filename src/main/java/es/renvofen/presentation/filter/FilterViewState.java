package es.renvofen.presentation.filter;

import android.view.View;

import java.util.List;

/**
 * Estado de la vista de filtros. Guarda los comandos enviados a la vista y los aplica a las
 * vistas asociadas.
 */
public class FilterViewState extends com.a.a.b.a_2<FilterView> implements FilterView {

    /**
     * Every method here follows the same order. The command goes to a.a first, then to each
     * attached view. a.b is reached only when at least one view is attached, so with none attached
     * the command is passed to a.a alone.
     */
    @Override
    public void finishActivityWithResult(int resultCode, String resultMessage) {
        FinishActivityWithResultCommand command = new FinishActivityWithResultCommand(resultCode, resultMessage);
        this.a.a(command);

        // Both a null and an empty view collection skip delivery and the a.b call.
        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.finishActivityWithResult(resultCode, resultMessage);
            }

            this.a.b(command);
        }
    }

    @Override
    public void setViewsInfo(String[] items, List<Boolean> filtersValues) {
        SetViewsInfoCommand command = new SetViewsInfoCommand(items, filtersValues);
        this.a.a(command);

        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.setViewsInfo(items, filtersValues);
            }

            this.a.b(command);
        }
    }

    @Override
    public void showMessage(int messageId) {
        ShowAlertCommand command = new ShowAlertCommand(messageId);
        this.a.a(command);

        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.showMessage(messageId);
            }

            this.a.b(command);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        this.a.a(command);

        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.changeViewEnabledState(view);
            }

            this.a.b(command);
        }
    }

    @Override
    public void showError(int errorCode) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorCode);
        this.a.a(command);

        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.showError(errorCode);
            }

            this.a.b(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.a.a(command);

        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.showProgress();
            }

            this.a.b(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        this.a.a(command);

        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.hideProgress();
            }

            this.a.b(command);
        }
    }

    @Override
    public void toggleCheckBoxSection() {
        ToggleCheckBoxSectionCommand command = new ToggleCheckBoxSectionCommand();
        this.a.a(command);

        if (this.b != null && !this.b.isEmpty()) {
            for (FilterView viewState : this.b) {
                viewState.toggleCheckBoxSection();
            }

            this.a.b(command);
        }
    }

    public class FinishActivityWithResultCommand extends com.a.a.b.b_2<FilterView> {
        public final int resultCode;
        public final String resultMessage;

        FinishActivityWithResultCommand(int resultCode, String resultMessage) {
            // Each command passes its name and a strategy class to the base type. setViewsInfo is
            // the only one that uses a_2 instead of c_2.
            super("finishActivityWithResult", com.a.a.b.a.c_2.class);
            this.resultCode = resultCode;
            this.resultMessage = resultMessage;
        }

        public void a(FilterView mvpView) {
            mvpView.finishActivityWithResult(this.resultCode, this.resultMessage);
        }
    }

    public class SetViewsInfoCommand extends com.a.a.b.b_2<FilterView> {
        public final String[] items;
        public final List<Boolean> filtersValues;

        SetViewsInfoCommand(String[] items, List<Boolean> filtersValues) {
            // The array and list are kept by reference, so any later change to them is seen when
            // this command's a() runs.
            super("setViewsInfo", com.a.a.b.a.a_2.class);
            this.items = items;
            this.filtersValues = filtersValues;
        }

        public void a(FilterView mvpView) {
            mvpView.setViewsInfo(this.items, this.filtersValues);
        }
    }

    public class ShowAlertCommand extends com.a.a.b.b_2<FilterView> {
        public final int alertId;

        /**
         * The value is named alertId here but is forwarded to showMessage.
         */
        ShowAlertCommand(int alertId) {
            // The command name "showAlert" differs from the view method it calls, showMessage.
            super("showAlert", com.a.a.b.a.c_2.class);
            this.alertId = alertId;
        }

        public void a(FilterView mvpView) {
            mvpView.showMessage(alertId);
        }
    }

    public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<FilterView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", com.a.a.b.a.c_2.class);
            this.view = view;
        }

        public void a(FilterView mvpView) {
            mvpView.changeViewEnabledState(this.view);
        }
    }

    public class ShowErrorMessageCommand extends com.a.a.b.b_2<FilterView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            // The name "showErrorMessage" differs from the view method it calls, showError.
            super("showErrorMessage", com.a.a.b.a.c_2.class);
            this.errorCode = errorCode;
        }

        public void a(FilterView mvpView) {
            mvpView.showError(this.errorCode);
        }
    }

    public class ShowProgressCommand extends com.a.a.b.b_2<FilterView> {
        ShowProgressCommand() {
            super("showProgress", com.a.a.b.a.c_2.class);
        }

        public void a(FilterView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends com.a.a.b.b_2<FilterView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.c_2.class);
        }

        public void a(FilterView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ToggleCheckBoxSectionCommand extends com.a.a.b.b_2<FilterView> {
        ToggleCheckBoxSectionCommand() {
            super("toggleCheckBoxSection", com.a.a.b.a.c_2.class);
        }

        public void a(FilterView mvpView) {
            mvpView.toggleCheckBoxSection();
        }
    }

}
