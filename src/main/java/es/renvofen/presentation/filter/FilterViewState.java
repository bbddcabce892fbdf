/*
 * Implements FilterView as a Moxy view state. Each method wraps its arguments in a command object,
 * passes it to the command queue in mViewCommands, and then calls the same method on every
 * attached view. The strategy each command names decides what stays in the queue, and a view
 * attached later gets those queued commands through their apply methods. FilterViewStateProvider
 * returns a new instance of this class on every request.
 */
package es.renvofen.presentation.filter;

import android.view.View;

import java.util.List;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Estado de la vista de filtros. Guarda los comandos enviados a la vista y los aplica a las
 * vistas asociadas.
 */
public class FilterViewState extends MvpViewState<FilterView> implements FilterView {

    /**
     * Every method here follows the same order. The command goes to beforeApply first, then to each
     * attached view. afterApply is reached only when at least one view is attached, so with none attached
     * the command is passed to beforeApply alone.
     */
    @Override
    public void finishActivityWithResult(int filterType, String disposableFilters) {
        // The command is built even when no view is attached, so it can wait in the queue until a
        // view attaches.
        FinishActivityWithResultCommand command = new FinishActivityWithResultCommand(filterType, disposableFilters);
        // Under OneExecutionStateStrategy, beforeApply adds the command to the queue and
        // afterApply removes it, so a finish request that was delivered is not replayed to a later
        // view.
        this.mViewCommands.beforeApply(command);

        // Both a null and an empty view collection skip delivery and the afterApply call.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.finishActivityWithResult(filterType, disposableFilters);
            }

            // Runs only after the loop, so the command leaves the queue only once some view has
            // received it.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setViewsInfo(String[] items, List<Boolean> filtersValues) {
        SetViewsInfoCommand command = new SetViewsInfoCommand(items, filtersValues);
        // AddToEndSingleStrategy removes any earlier setViewsInfo command before adding this one,
        // so the queue keeps only the latest labels and values for a view that attaches later.
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.setViewsInfo(items, filtersValues);
            }

            // This strategy's afterApply keeps the command queued, which lets it be replayed
            // later.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(int messageId) {
        // The tag is "showAlert" even though the method is showMessage.
        ShowAlertCommand command = new ShowAlertCommand(messageId);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.showMessage(messageId);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // The command holds a reference to the passed View for as long as it stays queued.
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.changeViewEnabledState(view);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(int errorCode) {
        // Follows the same pattern under the tag "showErrorMessage".
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorCode);
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.showError(errorCode);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // Progress commands are also one-execution, so a later view gets a queued show or hide
        // only if no view received it when it was sent.
        ShowProgressCommand command = new ShowProgressCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.showProgress();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.hideProgress();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void toggleCheckBoxSection() {
        // A toggle sent while no view is attached stays queued and runs on the next view that
        // attaches.
        ToggleCheckBoxSectionCommand command = new ToggleCheckBoxSectionCommand();
        this.mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (FilterView filterView : this.mViews) {
                filterView.toggleCheckBoxSection();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Stores both arguments so the call can be replayed with the same values.
     */
    public class FinishActivityWithResultCommand extends ViewCommand<FilterView> {
        public final int filterType;
        public final String disposableFilters;

        FinishActivityWithResultCommand(int filterType, String disposableFilters) {
            // Each command passes its name and a strategy class to the base type. setViewsInfo is
            // the only one that uses AddToEndSingleStrategy instead of OneExecutionStateStrategy.
            super("finishActivityWithResult", OneExecutionStateStrategy.class);
            this.filterType = filterType;
            this.disposableFilters = disposableFilters;
        }

        /**
         * Runs when the queue replays this command to a view, apart from the direct call in
         * finishActivityWithResult.
         */
        public void apply(FilterView mvpView) {
            mvpView.finishActivityWithResult(this.filterType, this.disposableFilters);
        }
    }

    public class SetViewsInfoCommand extends ViewCommand<FilterView> {
        public final String[] items;
        public final List<Boolean> filtersValues;

        SetViewsInfoCommand(String[] items, List<Boolean> filtersValues) {
            // The array and list are kept by reference, so any later change to them is seen when
            // this command's apply() runs.
            super("setViewsInfo", AddToEndSingleStrategy.class);
            this.items = items;
            this.filtersValues = filtersValues;
        }

        public void apply(FilterView mvpView) {
            mvpView.setViewsInfo(this.items, this.filtersValues);
        }
    }

    /**
     * Replays showMessage with the stored message id.
     */
    public class ShowAlertCommand extends ViewCommand<FilterView> {
        public final int messageId;

        ShowAlertCommand(int messageId) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        public void apply(FilterView mvpView) {
            mvpView.showMessage(messageId);
        }
    }

    /**
     * Stores the View to pass on when the command is replayed.
     */
    public class ChangeViewEnabledStateCommand extends ViewCommand<FilterView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        public void apply(FilterView mvpView) {
            mvpView.changeViewEnabledState(this.view);
        }
    }

    /**
     * Replays showError with the stored error code.
     */
    public class ShowErrorMessageCommand extends ViewCommand<FilterView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        public void apply(FilterView mvpView) {
            mvpView.showError(this.errorCode);
        }
    }

    /**
     * Carries no data, since showProgress takes no arguments.
     */
    public class ShowProgressCommand extends ViewCommand<FilterView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        public void apply(FilterView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Like ShowProgressCommand, it has no fields and only replays hideProgress.
     */
    public class HideProgressCommand extends ViewCommand<FilterView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        public void apply(FilterView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays toggleCheckBoxSection. Each replay flips the section again.
     */
    public class ToggleCheckBoxSectionCommand extends ViewCommand<FilterView> {
        ToggleCheckBoxSectionCommand() {
            super("toggleCheckBoxSection", OneExecutionStateStrategy.class);
        }

        public void apply(FilterView mvpView) {
            mvpView.toggleCheckBoxSection();
        }
    }

}
