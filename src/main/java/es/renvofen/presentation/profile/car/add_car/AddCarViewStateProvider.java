package es.renvofen.presentation.profile.car.add_car;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a fresh AddCarViewState each time one is requested.
 */
public class AddCarViewStateProvider extends l {
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new AddCarViewState();
    }
}
