/*
 * Gives the MVP library the car list screen's view state, a new shared ListViewState on each call.
 */
package es.renvofen.presentation.profile.car.carlist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import es.renvofen.presentation.list.ListViewState;

public class CarViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ListViewState();
    }
}
