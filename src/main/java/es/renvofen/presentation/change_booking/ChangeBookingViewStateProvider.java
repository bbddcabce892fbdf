/*
 * Supplies the MVP library with a new ChangeBookingViewState each time getViewState is called.
 */
package es.renvofen.presentation.change_booking;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ChangeBookingViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeBookingViewState();
    }
}
