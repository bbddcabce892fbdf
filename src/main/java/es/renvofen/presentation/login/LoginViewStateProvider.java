package es.renvofen.presentation.login;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * A provider of a state of {@link LoginView}
 * which is needed when it's necessary
 * to restore {@link LoginView} from an idle one.
 */

public class LoginViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new LoginViewState per presenter keeps command queues separate.
        return new LoginViewState();
    }
}
