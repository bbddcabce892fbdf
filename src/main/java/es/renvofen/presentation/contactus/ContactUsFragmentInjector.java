package es.renvofen.presentation.contactus;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the framework how to create and assign the fragment's presenter field.
 */
public class ContactUsFragmentInjector extends i<ContactUsFragment> {

    @Override
    public List<a_2<ContactUsFragment>> a() {
        // Capacity 1 because the fragment has exactly one presenter binding.
        List<a_2<ContactUsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends a_2 {

        public PresenterBinder() {
            // The tag "presenter" must stay unique for this fragment.
            super("presenter", b_2.LOCAL, null, ContactUsPresenter.class);
        }

        public f<?> providePresenter(ContactUsFragment delegateAndView) {
            return delegateAndView.createPresenter();
        }

        public void injectPresenter(ContactUsFragment delegateAndView, f presenter) {
            // Writes the public field directly, which is why presenter is not private.
            delegateAndView.presenter = (ContactUsPresenter) presenter;
        }

        @Override
        public void a(Object delegateAndView, f presenter) {
            injectPresenter((ContactUsFragment) delegateAndView, presenter);
        }

        @Override
        public f b(Object delegateAndView) {
            return providePresenter((ContactUsFragment) delegateAndView);
        }
    }

}
