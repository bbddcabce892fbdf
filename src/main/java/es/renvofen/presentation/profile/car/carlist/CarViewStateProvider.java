package es.renvofen.presentation.profile.car.carlist;

import com.a.a.h;
import com.a.a.l;

import es.renvofen.presentation.list.ListViewProxy;

public class CarViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        // The car list reuses the shared list view state rather than a car-specific one, and each
        // call returns a new instance.
        ListViewProxy viewState = new ListViewProxy();
        return viewState;
    }
}
