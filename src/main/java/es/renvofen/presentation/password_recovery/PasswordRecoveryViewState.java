/*
 * Lets the presenter call the recovery view even when no screen is attached, by implementing
 * PasswordRecoveryView itself. Each method follows one pattern: wrap the call and its arguments in
 * a ViewCommand, pass it to mViewCommands.beforeApply, call the same method on every view in
 * mViews, then call afterApply. The command's strategy class tells the queue how to keep it; the
 * success notice uses AddToEndStrategy and all other commands use OneExecutionStateStrategy. The
 * nested command classes replay one call on one view through apply.
 */
package es.renvofen.presentation.password_recovery;

import android.view.View;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;

// Records each view call as a command and forwards it to the attached views.
public class PasswordRecoveryViewState extends MvpViewState<PasswordRecoveryView>
    implements PasswordRecoveryView {
  /**
   * Wraps messageId in a ShowAlertCommand before forwarding it.
   */
  @Override
  public void showMessage(int messageId) {
    // The command is queued through beforeApply before any view sees it, so a view attached later can have
    // it replayed.
    PasswordRecoveryViewState.ShowAlertCommand command = new PasswordRecoveryViewState.ShowAlertCommand(messageId);
    this.mViewCommands.beforeApply(command);
    // With no views attached the command stays queued and the afterApply step is skipped.
    if (this.mViews != null && !this.mViews.isEmpty()) {
      Iterator iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showMessage(messageId);
      }

      // afterApply runs only after every attached view has handled the call.
      this.mViewCommands.afterApply(command);
    }

  }

  /**
   * The widget reference itself is held in the command, so it stays reachable for as long as the
   * queue keeps the command.
   */
  @Override
  public void changeViewEnabledState(View view) {
    PasswordRecoveryViewState.ChangeViewEnabledStateCommand command = new PasswordRecoveryViewState.ChangeViewEnabledStateCommand(view);
    this.mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      Iterator iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        // Named attachedView so it does not shadow the view argument that is being forwarded.
        PasswordRecoveryView attachedView = (PasswordRecoveryView)iterator.next();
        attachedView.changeViewEnabledState(view);
      }

      this.mViewCommands.afterApply(command);
    }

  }

  /**
   * Same flow as showMessage, carrying errorId in a ShowErrorMessageCommand.
   */
  @Override
  public void showError(int errorId) {
    PasswordRecoveryViewState.ShowErrorMessageCommand command = new PasswordRecoveryViewState.ShowErrorMessageCommand(errorId);
    this.mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      Iterator iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showError(errorId);
      }

      this.mViewCommands.afterApply(command);
    }

  }

  @Override
  public void showProgress() {
    // Takes no argument, so the command holds only its tag and strategy.
    PasswordRecoveryViewState.ShowProgressCommand command = new PasswordRecoveryViewState.ShowProgressCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      Iterator iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showProgress();
      }

      mViewCommands.afterApply(command);
    }

  }

  @Override
  public void hideProgress() {
    PasswordRecoveryViewState.HideProgressCommand command = new PasswordRecoveryViewState.HideProgressCommand();
    this.mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      Iterator iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.hideProgress();
      }

      this.mViewCommands.afterApply(command);
    }

  }

  @Override
  public void showRecoverySuccess() {
    // This is the only command here built with AddToEndStrategy.
    PasswordRecoveryViewState.ShowPasswordRecoverySuccessMessageCommand command = new PasswordRecoveryViewState.ShowPasswordRecoverySuccessMessageCommand();
    this.mViewCommands.beforeApply(command);
    if (this.mViews != null && !this.mViews.isEmpty()) {
      Iterator iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showRecoverySuccess();
      }

      this.mViewCommands.afterApply(command);
    }

  }

  /**
   * The string passed to super is the command's tag, and apply repeats the recorded call on the
   * given view.
   */
  public class ChangeViewEnabledStateCommand extends ViewCommand<PasswordRecoveryView> {
    public final View view;

    ChangeViewEnabledStateCommand(View view) {
      super("changeViewEnabledState", OneExecutionStateStrategy.class);
      this.view = view;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.changeViewEnabledState(this.view);
    }
  }

  public class ShowAlertCommand extends ViewCommand<PasswordRecoveryView> {
    public final int messageId;

    ShowAlertCommand(int messageId) {
      // The tag reads showAlert while apply calls showMessage; replay follows apply, not the tag.
      super("showAlert", OneExecutionStateStrategy.class);
      this.messageId = messageId;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.showMessage(messageId);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<PasswordRecoveryView> {
    public final int errorId;

    ShowErrorMessageCommand(int errorId) {
      super("showErrorMessage", OneExecutionStateStrategy.class);
      this.errorId = errorId;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.showError(errorId);
    }
  }

  public class HideProgressCommand extends ViewCommand<PasswordRecoveryView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowProgressCommand extends ViewCommand<PasswordRecoveryView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowPasswordRecoverySuccessMessageCommand extends
      ViewCommand<PasswordRecoveryView> {

    ShowPasswordRecoverySuccessMessageCommand() {
      // The strategy differs from the other commands, so the queue treats this notice differently.
      super("showPasswordRecoverySuccessMessage", AddToEndStrategy.class);
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.showRecoverySuccess();
    }
  }
}
