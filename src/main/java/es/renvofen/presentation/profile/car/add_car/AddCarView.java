/*
 * Screen-ending callbacks the add-car presenter calls, beyond ProgressMessageView's.
 */
package es.renvofen.presentation.profile.car.add_car;

import es.renvofen.presentation.base.ProgressMessageView;

public interface AddCarView extends ProgressMessageView {
    void finishWithResult();

    void openNextScreen();
}
