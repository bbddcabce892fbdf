package es.renvofen.presentation.main.map;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives Moxy the ParkingNetworkViewState that sits between the presenter and its view.
 */
public class ParkingNetworkViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new view state that queues view commands.
        return new ParkingNetworkViewState();
    }
}
