package es.renvofen.presentation.password_recovery;

import android.view.View;

import com.a.a.b.a_2;
import com.a.a.b.b_2;
import com.a.a.b.a.c_2;

import java.util.Iterator;

// Records each view call as a command and forwards it to the attached views.
public class PasswordRecoveryViewState extends a_2<PasswordRecoveryView>
    implements PasswordRecoveryView {
  @Override
  public void showMessage(int messageId) {
    // The command is queued through a.a before any view sees it, so a view attached later can have
    // it replayed.
    PasswordRecoveryViewState.ShowAlertCommand command = new PasswordRecoveryViewState.ShowAlertCommand(messageId);
    this.a.a(command);
    // With no views attached the command stays queued and the a.b step is skipped.
    if (this.b != null && !this.b.isEmpty()) {
      Iterator iterator = this.b.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showMessage(messageId);
      }

      // a.b runs only after every attached view has handled the call.
      this.a.b(command);
    }

  }

  @Override
  public void changeViewEnabledState(View view) {
    PasswordRecoveryViewState.ChangeViewEnabledStateCommand command = new PasswordRecoveryViewState.ChangeViewEnabledStateCommand(view);
    this.a.a(command);
    if (this.b != null && !this.b.isEmpty()) {
      Iterator iterator = this.b.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView attachedView = (PasswordRecoveryView)iterator.next();
        attachedView.changeViewEnabledState(view);
      }

      this.a.b(command);
    }

  }

  @Override
  public void showError(int errorId) {
    PasswordRecoveryViewState.ShowErrorMessageCommand command = new PasswordRecoveryViewState.ShowErrorMessageCommand(errorId);
    this.a.a(command);
    if (this.b != null && !this.b.isEmpty()) {
      Iterator iterator = this.b.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showError(errorId);
      }

      this.a.b(command);
    }

  }

  @Override
  public void showProgress() {
    PasswordRecoveryViewState.ShowProgressCommand command = new PasswordRecoveryViewState.ShowProgressCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      Iterator iterator = this.b.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showProgress();
      }

      a.b(command);
    }

  }

  @Override
  public void hideProgress() {
    PasswordRecoveryViewState.HideProgressCommand command = new PasswordRecoveryViewState.HideProgressCommand();
    this.a.a(command);
    if (this.b != null && !this.b.isEmpty()) {
      Iterator iterator = this.b.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.hideProgress();
      }

      this.a.b(command);
    }

  }

  @Override
  public void showRecoverySuccess() {
    PasswordRecoveryViewState.ShowPasswordRecoverySuccessMessageCommand command = new PasswordRecoveryViewState.ShowPasswordRecoverySuccessMessageCommand();
    this.a.a(command);
    if (this.b != null && !this.b.isEmpty()) {
      Iterator iterator = this.b.iterator();

      while(iterator.hasNext()) {
        PasswordRecoveryView view = (PasswordRecoveryView)iterator.next();
        view.showRecoverySuccess();
      }

      this.a.b(command);
    }

  }

  public class ChangeViewEnabledStateCommand extends b_2<PasswordRecoveryView> {
    public final View view;

    ChangeViewEnabledStateCommand(View view) {
      // The first constructor argument is the command's tag; the second class picks the strategy
      // for replaying it.
      super("changeViewEnabledState", c_2.class);
      this.view = view;
    }

    @Override
    public void a(PasswordRecoveryView mvpView) {
      mvpView.changeViewEnabledState(this.view);
    }
  }

  public class ShowAlertCommand extends b_2<PasswordRecoveryView> {
    public final int messageId;

    ShowAlertCommand(int messageId) {
      super("showAlert", c_2.class);
      this.messageId = messageId;
    }

    @Override
    public void a(PasswordRecoveryView mvpView) {
      mvpView.showMessage(messageId);
    }
  }

  public class ShowErrorMessageCommand extends b_2<PasswordRecoveryView> {
    public final int errorId;

    ShowErrorMessageCommand(int errorId) {
      super("showErrorMessage", c_2.class);
      this.errorId = errorId;
    }

    @Override
    public void a(PasswordRecoveryView mvpView) {
      mvpView.showError(errorId);
    }
  }

  public class HideProgressCommand extends b_2<PasswordRecoveryView> {
    HideProgressCommand() {
      super("hideProgress", c_2.class);
    }

    @Override
    public void a(PasswordRecoveryView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowProgressCommand extends b_2<PasswordRecoveryView> {
    ShowProgressCommand() {
      super("showProgress", c_2.class);
    }

    @Override
    public void a(PasswordRecoveryView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowPasswordRecoverySuccessMessageCommand extends
      b_2<PasswordRecoveryView> {

    ShowPasswordRecoverySuccessMessageCommand() {
      // This command alone uses a different strategy class from the others.
      super("showPasswordRecoverySuccessMessage", com.a.a.b.a.b_2.class);
    }

    @Override
    public void a(PasswordRecoveryView mvpView) {
      mvpView.showRecoverySuccess();
    }
  }
}
