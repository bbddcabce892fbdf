/*
 * Gives the library a new BookingsViewState on each getViewState call, so each caller gets its own
 * instance.
 */
package es.renvofen.presentation.bookings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BookingsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BookingsViewState();
    }

}
