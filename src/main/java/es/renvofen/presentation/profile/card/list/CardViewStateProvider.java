package es.renvofen.presentation.profile.card.list;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import es.renvofen.presentation.list.ListViewState;

/**
 * Commands sent to the card list go through ListViewState, which records them for the attached
 * fragment.
 */
public class CardViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // The diamond leaves the type argument to inference, so the generic ListViewState serves
        // the card list here.
        return new ListViewState<>();
    }
}
