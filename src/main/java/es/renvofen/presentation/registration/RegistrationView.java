/*
 * Registration screen contract: progress and message calls, plus opening the end screen.
 */
package es.renvofen.presentation.registration;

import es.renvofen.presentation.base.ProgressMessageView;

public interface RegistrationView extends ProgressMessageView {

    void startEndRegistrationScreen();

}
