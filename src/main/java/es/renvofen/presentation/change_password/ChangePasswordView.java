/*
 * Adds field clearing and a success message to the shared progress-and-message view.
 */
package es.renvofen.presentation.change_password;

import es.renvofen.presentation.base.ProgressMessageView;

public interface ChangePasswordView extends ProgressMessageView {
    void clearFields();
    void showOnSuccessMessage();
}
