package es.renvofen.presentation.registration;

import com.a.a.h;
import com.a.a.l;

/**
 * Gives the framework the view-state class for this presenter's view.
 */
public class RegistrationViewStateProvider extends l {

    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new RegistrationViewState();
    }
}
