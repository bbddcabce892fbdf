/*
 * Tells the MVP library how to supply the activity's presenter. getPresenterFields returns a
 * single binding for the presenter field, which builds a new RegistrationPresenter on request and
 * stores it in the activity.
 */
package es.renvofen.presentation.registration;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPresenterBinder extends PresenterBinder<RegistrationActivity> {

    @Override
    public List<PresenterField<RegistrationActivity>> getPresenterFields() {
        // Capacity 1 because exactly one presenter field is bound.
        List<PresenterField<RegistrationActivity>> presenterBindList = new ArrayList<>(1);
        presenterBindList.add(new RegistrationPresenterBinding());
        return presenterBindList;
    }

    public class RegistrationPresenterBinding extends PresenterField<RegistrationActivity> {

        public RegistrationPresenterBinding() {
            // Passes the field name, the LOCAL presenter type, a null tag and the presenter class
            // to the library.
            super("presenter", PresenterType.LOCAL, null, RegistrationPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationActivity delegateObject) {
            // Each request builds a fresh presenter; the delegate activity is not used.
            return new RegistrationPresenter();
        }

        @Override
        public void bind(RegistrationActivity delegateObject, MvpPresenter presenter) {
            // Writes straight into the public field, which getPresenter then returns.
            delegateObject.presenter = (RegistrationPresenter) presenter;
        }
    }
}
