/*
 * Gives Moxy a new SettingsViewState each time it asks for the settings screen's view state.
 */
package es.renvofen.presentation.settings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SettingsViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new SettingsViewState();
    }
}
