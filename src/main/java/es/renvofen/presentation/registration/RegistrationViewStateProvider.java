/*
 * Lets the MVP library obtain the registration view state; each getViewState call returns a new
 * RegistrationViewState.
 */
package es.renvofen.presentation.registration;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationViewState();
    }
}
