/*
 * Gives Moxy a new AddCardViewState, the queue that stores and replays the commands sent to the
 * add-card screen.
 */
package es.renvofen.presentation.profile.card.add_card;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AddCardViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddCardViewState();
    }
}
