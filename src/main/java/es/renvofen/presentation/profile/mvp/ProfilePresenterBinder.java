package es.renvofen.presentation.profile.mvp;

import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterBinder extends i<ProfileUserFragment> {
    @Override
    public List<com.a.a.a.a_2<ProfileUserFragment>> a() {
        // Exactly one field binding is produced, so the list is presized to one.
        List<com.a.a.a.a_2<ProfileUserFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());

        return list;
    }

    // Creates the profile presenter and injects it into the fragment's "presenter" field.
    public class PresenterFieldBinding extends com.a.a.a.a_2 {
        public PresenterFieldBinding() {
            // The field name must match the fragment's presenter field, which the setter below
            // writes directly.
            super("presenter", com.a.a.a.b_2.LOCAL, null, ProfileUserPresenter.class);
        }

        public com.a.a.f<?> createPresenter(ProfileUserFragment fragment) {
            return new ProfileUserPresenter();
        }

        public void setPresenter(ProfileUserFragment fragment, com.a.a.f presenter) {
            // The cast fails if the framework hands back a presenter made by another binding.
            fragment.presenter = ((ProfileUserPresenter) presenter);
        }

        @Override
        public void a(Object target, com.a.a.f presenter) {
            setPresenter((ProfileUserFragment) target, presenter);
        }

        @Override
        public com.a.a.f b(Object target) {
            return createPresenter((ProfileUserFragment) target);
        }
    }
}
