/*
 * Lets the MVP library create a ContactUsPresenter for a ContactUsFragment and inject it into the
 * fragment's public presenter field. getPresenterFields returns a single PresenterFieldBinder. The
 * library obtains the presenter through providePresenter, which calls the fragment's
 * createPresenter. bind then casts the fragment and writes the presenter into that field.
 */
package es.renvofen.presentation.contactus;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ContactUsPresenterBinder extends PresenterBinder<ContactUsFragment> {

    @Override
    public List<PresenterField<ContactUsFragment>> getPresenterFields() {
        List<PresenterField<ContactUsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinder());
        return list;
    }

    public class PresenterFieldBinder extends PresenterField {

        public PresenterFieldBinder() {
            // Registered as a local presenter of type ContactUsPresenter under the tag
            // "presenter".
            super("presenter", PresenterType.LOCAL, null, ContactUsPresenter.class);
        }

        public MvpPresenter<?> providePresenter(ContactUsFragment delegateAndView) {
            return delegateAndView.createPresenter();
        }

        public void injectPresenter(ContactUsFragment delegateAndView, MvpPresenter presenter) {
            delegateAndView.presenter = (ContactUsPresenter) presenter;
        }

        /**
         * The Object overloads are the ones the library calls; they cast and forward to the typed
         * methods, so anything but a ContactUsFragment throws ClassCastException.
         */
        @Override
        public void bind(Object delegateAndView, MvpPresenter presenter) {
            injectPresenter((ContactUsFragment) delegateAndView, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegateAndView) {
            return providePresenter((ContactUsFragment) delegateAndView);
        }
    }

}
