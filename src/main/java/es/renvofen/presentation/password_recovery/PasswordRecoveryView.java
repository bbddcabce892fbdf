/*
 * Recovery screen contract: ProgressMessageView's calls plus one success notice.
 */
package es.renvofen.presentation.password_recovery;

import es.renvofen.presentation.base.ProgressMessageView;

public interface PasswordRecoveryView extends ProgressMessageView {
  void showRecoverySuccess();
}
