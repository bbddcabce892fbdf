/*
 * Sits between AddCarPresenter and the attached AddCarView instances in the Moxy library. Each
 * view method wraps its arguments in a command, registers it with mViewCommands through
 * beforeApply, forwards the call to every attached view, then calls afterApply. The command
 * objects let the library apply calls to a view that attaches later, kept or dropped according to
 * each command's strategy class. Some command tags differ from their method names: showMessage
 * uses showAlert, and openNextScreen uses startNextScreen.
 */
package es.renvofen.presentation.profile.car.add_car;

import android.view.View;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class AddCarViewState extends MvpViewState<AddCarView> implements AddCarView {

    @Override
    public void showMessage(int value) {
        ShowAlertCommand command = new ShowAlertCommand(value);
        this.mViewCommands.beforeApply(command);
        // With no view attached the command stays recorded and is not passed to mViews, so it waits for
        // the next attach.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddCarView attachedView : this.mViews) {
                attachedView.showMessage(value);
            }

            // afterApply runs only once the call has reached the views; under
            // OneExecutionStateStrategy this is where the command is dropped, so it is not
            // delivered again.
            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void changeViewEnabledState(View view) {
        // The command holds a reference to the passed View until it is applied and dropped.
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddCarView attachedView : this.mViews) {
                attachedView.changeViewEnabledState(view);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showError(int errorCode) {
        // Follows the same pattern as showMessage; the error code is stored in the command so a
        // view attaching later receives the same value.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorCode);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddCarView attachedView : this.mViews) {
                attachedView.showError(errorCode);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are separate one-shot commands, so neither stays for
        // replay after it has been applied.
        ShowProgressCommand command = new ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddCarView attachedView : this.mViews) {
                attachedView.showProgress();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddCarView attachedView : this.mViews) {
                attachedView.hideProgress();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void finishWithResult() {
        // Unlike the other methods, this command stays in the queue after it has reached the
        // views, with only the newest one kept, so a view that attaches later also has
        // finishWithResult called.
        FinishScreenCommand command = new FinishScreenCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddCarView attachedView : this.mViews) {
                attachedView.finishWithResult();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void openNextScreen() {
        // openNextScreen is one-shot, so a view that attaches after it ran does not start
        // MainActivity a second time.
        StartNextScreenCommand command = new StartNextScreenCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddCarView attachedView : this.mViews) {
                attachedView.openNextScreen();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Each command class records the arguments of one AddCarView method and repeats that call in
     * apply.
     */
    public class ChangeViewEnabledStateCommand extends ViewCommand<AddCarView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            // All commands except FinishScreenCommand use strategy OneExecutionStateStrategy; a change here alters how
            // they are kept for replay.
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(AddCarView view) {
            view.changeViewEnabledState(this.view);
        }
    }

    public class ShowAlertCommand extends ViewCommand<AddCarView> {
        /**
         * The int passed to showMessage, kept so apply can repeat the call.
         */
        public final int value;

        ShowAlertCommand(int value) {
            // The tag showAlert, not the method name, identifies this command to the queue.
            super("showAlert", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(AddCarView view) {
            view.showMessage(this.value);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<AddCarView> {
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(AddCarView view) {
            view.showError(this.errorCode);
        }
    }

    public class HideProgressCommand extends ViewCommand<AddCarView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<AddCarView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.showProgress();
        }
    }

    public class StartNextScreenCommand extends ViewCommand<AddCarView> {
        StartNextScreenCommand() {
            super("startNextScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.openNextScreen();
        }
    }

    public class FinishScreenCommand extends ViewCommand<AddCarView> {
        FinishScreenCommand() {
            // Uses strategy AddToEndSingleStrategy rather than the OneExecutionStateStrategy of the other commands, so it is kept for
            // replay differently.
            super("finishScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.finishWithResult();
        }
    }
}
