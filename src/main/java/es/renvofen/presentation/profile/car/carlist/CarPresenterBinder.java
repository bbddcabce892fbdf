package es.renvofen.presentation.profile.car.carlist;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

public class CarPresenterBinder extends i<ProfileCarFragment> {
    @Override
    public List<com.a.a.a.a_2<ProfileCarFragment>> a() {
        // Exactly one field binding is produced, so the list is presized to one.
        List<com.a.a.a.a_2<ProfileCarFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    // Creates the car list presenter and injects it into the fragment's "presenter" field.
    public class PresenterFieldBinding extends com.a.a.a.a_2 {
        public PresenterFieldBinding() {
            // The field name must match the fragment's presenter field, which the setter below
            // writes directly.
            super("presenter", com.a.a.a.b_2.LOCAL, null, ProfileCarPresenter.class);
        }

        public f<?> createPresenter(ProfileCarFragment target) {
            return new ProfileCarPresenter();
        }

        public void setPresenter(ProfileCarFragment target, f presenter) {
            // The cast fails if the framework hands back a presenter made by another binding.
            target.presenter = (ProfileCarPresenter) presenter;
        }

        @Override
        public void a(Object target, f presenter) {
            setPresenter((ProfileCarFragment) target, presenter);
        }

        @Override
        public f b(Object target) {
            return createPresenter((ProfileCarFragment) target);
        }
    }
}
