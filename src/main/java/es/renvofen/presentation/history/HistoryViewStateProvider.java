/*
 * Hands the framework a new, empty HistoryViewState on each getViewState call, so every call
 * yields a separate command store.
 */
package es.renvofen.presentation.history;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HistoryViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        HistoryViewState viewState = new HistoryViewState();
        return viewState;
    }
}
