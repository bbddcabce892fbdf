package es.renvofen.presentation.history;

import com.a.a.l;

/**
 * Supplies the view state that HistoryFragment's presenter talks to in place of the view.
 */
public class HistoryViewStateProvider extends l {

    @Override
    public com.a.a.b.a_2<? extends com.a.a.h> a() {
        HistoryViewState viewState = new HistoryViewState();
        return viewState;
    }
}
