/*
 * Hands the MVP library a new DetailedParkingInfoViewState on every call, so no two callers share
 * one command queue.
 */
package es.renvofen.presentation.detailed_parking_info;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DetailedParkingInfoViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DetailedParkingInfoViewState();
    }
}
