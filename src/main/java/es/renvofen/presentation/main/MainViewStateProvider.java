package es.renvofen.presentation.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies MainViewState as the view-state object that queues and replays view calls for
 * MainPresenter.
 */
public class MainViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new MainViewState on each call, so nothing recorded is shared between instances.
        return new MainViewState();
    }
}
