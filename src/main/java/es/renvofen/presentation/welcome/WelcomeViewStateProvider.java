/*
 * Gives the MVP library the welcome screen's view state: each getViewState call returns a new,
 * separate WelcomeViewState instance.
 */
package es.renvofen.presentation.welcome;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WelcomeViewStateProvider extends ViewStateProvider {
    public WelcomeViewStateProvider() {
        super();
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WelcomeViewState();
    }
}
