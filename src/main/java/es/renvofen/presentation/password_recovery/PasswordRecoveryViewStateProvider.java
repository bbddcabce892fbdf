/*
 * Supplies the MVP library with a new PasswordRecoveryViewState on every getViewState call.
 */
package es.renvofen.presentation.password_recovery;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PasswordRecoveryViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PasswordRecoveryViewState();
  }
}
