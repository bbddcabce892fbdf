package es.renvofen.presentation.password_recovery;

import com.a.a.b.a_2;
import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a new PasswordRecoveryViewState on every call.
 */
public class PasswordRecoveryViewStateProvider extends l {
  @Override
  public a_2<? extends h> a() {
    return new PasswordRecoveryViewState();
  }
}
