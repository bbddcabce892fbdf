package es.renvofen.presentation.detailed_parking_info;

import com.a.a.l;

/**
 * Factory through which the framework obtains the view-state object for this screen.
 */
public class PresenterFactory extends l {
    @Override
    public com.a.a.b.a_2<? extends com.a.a.h> a() {
        // Each call returns a fresh instance.
        return new DetailedParkingInfoPresenter2();
    }
}
