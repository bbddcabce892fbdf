/*
 * Moxy view state for the add-card screen. Every AddCardView call is wrapped in a ViewCommand,
 * registered with mViewCommands, forwarded to each attached view and then marked as applied. The
 * strategy given to each command decides what happens to it afterwards. Each command except
 * finishScreen uses OneExecutionStateStrategy, so it runs once and is dropped. finishScreen uses
 * AddToEndSingleStrategy, which keeps the latest one queued and replays it to views that attach
 * later.
 */
package es.renvofen.presentation.profile.card.add_card;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class AddCardViewState extends MvpViewState<AddCardView> implements AddCardView {

    @Override
    public void showMessage(int messageId) {
        ShowAlertCommand command = new ShowAlertCommand(messageId);
        mViewCommands.beforeApply(command);

        // With no attached view afterApply is skipped, so the command stays queued and is
        // delivered when a view attaches; every method below uses the same guard.
        if (mViews != null && !mViews.isEmpty()) {
            for (AddCardView item : mViews) {
                item.showMessage(messageId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void changeViewEnabledState(View view) {
        // The command keeps a reference to the given View until it is applied.
        ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddCardView item : mViews) {
                item.changeViewEnabledState(view);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(int messageId) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(messageId);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddCardView item : mViews) {
                item.showError(messageId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddCardView item : mViews) {
                item.showProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddCardView item : mViews) {
                item.hideProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void startNextScreen() {
        // Once it has reached a view the command is removed, so a recreated activity does not open
        // MainActivity a second time.
        StartNextScreenCommand command = new StartNextScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddCardView item : mViews) {
                item.startNextScreen();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void finishScreen() {
        // Unlike the other methods, this command stays queued after the loop, so a view that
        // attaches afterwards also sets RESULT_OK and finishes.
        FinishScreenCommand command = new FinishScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddCardView item : mViews) {
                item.finishScreen();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command carries the call's arguments, names itself with a tag for the queue, and
     * replays the call on a view in apply.
     */
    public class ChangeViewEnabledStateCommand extends ViewCommand<AddCardView> {
        public final View view;

        ChangeViewEnabledStateCommand(View view) {
            super("changeViewEnabledState", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(AddCardView mvpView) {
            mvpView.changeViewEnabledState(view);
        }
    }

    public class ShowAlertCommand extends ViewCommand<AddCardView> {
        public final int messageId;

        ShowAlertCommand(int messageId) {
            // The tag is "showAlert" while the call replayed is showMessage.
            super("showAlert", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(AddCardView mvpView) {
            mvpView.showMessage(messageId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<AddCardView> {
        public final int messageId;

        ShowErrorMessageCommand(int messageId) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(AddCardView mvpView) {
            mvpView.showError(messageId);
        }
    }

    public class HideProgressCommand extends ViewCommand<AddCardView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCardView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<AddCardView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCardView mvpView) {
            mvpView.showProgress();
        }
    }

    public class StartNextScreenCommand extends ViewCommand<AddCardView> {
        StartNextScreenCommand() {
            super("startNextScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCardView mvpView) {
            mvpView.startNextScreen();
        }
    }

    public class FinishScreenCommand extends ViewCommand<AddCardView> {
        FinishScreenCommand() {
            // A newer finishScreen replaces this one in the queue instead of being queued beside
            // it.
            super("finishScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCardView mvpView) {
            mvpView.finishScreen();
        }
    }
}
