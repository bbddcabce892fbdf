package es.renvofen.presentation.filter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Proveedor que crea el estado de la vista de filtros.
 */
public class FilterViewStateProvider extends ViewStateProvider {

    /**
     * Each call returns a new FilterViewState.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new instance starts with an empty queue, so no commands carry over from another view
        // state.
        return new FilterViewState();
    }
}
