package es.renvofen.presentation.login;

import es.renvofen.presentation.base.ProgressMessageView;

/**
 * Platform-specific general representation for logging in guest
 * according to app state.
 */

public interface LoginView extends ProgressMessageView {

    /**
     * Called after a successful login; the activity clears the task when it opens main.
     */
    void navigateToMain();
}
