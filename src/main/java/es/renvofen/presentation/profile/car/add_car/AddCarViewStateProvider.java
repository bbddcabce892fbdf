/*
 * Supplies the Moxy library with a new AddCarViewState, the queue between presenter and view, on
 * every getViewState call.
 */
package es.renvofen.presentation.profile.car.add_car;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AddCarViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddCarViewState();
    }
}
