package es.renvofen.presentation.registration;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for RegistrationActivity; there is exactly one, for the presenter
 * field.
 */
public class RegistrationPresenterBinder extends i<RegistrationActivity> {

    @Override
    public List<com.a.a.a.a_2<RegistrationActivity>> a() {
        List<com.a.a.a.a_2<RegistrationActivity>> presenterBindList = new ArrayList<>(1);
        presenterBindList.add(new RegistrationPresenterBinding());
        return presenterBindList;
    }

    public class RegistrationPresenterBinding extends com.a.a.a.a_2<RegistrationActivity> {

        public RegistrationPresenterBinding() {
            // The first argument must match the name of the activity field that is assigned below.
            super("presenter", com.a.a.a.b_2.LOCAL, null, RegistrationPresenter.class);
        }

        @Override
        public f<?> b(RegistrationActivity delegateObject) {
            // Creates a new presenter every time it is asked for one.
            return new RegistrationPresenter();
        }

        @Override
        public void a(RegistrationActivity delegateObject, f presenter) {
            // Injects into the public field, which getPresenter reads later.
            delegateObject.presenter = (RegistrationPresenter) presenter;
        }
    }
}
