/*
 * Tells the MVP library how to give the user profile fragment its presenter. getPresenterFields
 * returns one field binding. That binding creates a new ProfileUserPresenter and writes it into
 * the fragment's presenter field. bind casts without checking, so it must receive a presenter of
 * that class, such as the one providePresenter returns.
 */
package es.renvofen.presentation.profile.mvp;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterBinder extends PresenterBinder<ProfileUserFragment> {
    @Override
    public List<PresenterField<ProfileUserFragment>> getPresenterFields() {
        List<PresenterField<ProfileUserFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());

        return list;
    }

    // Creates the profile presenter and injects it into the fragment's "presenter" field.
    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // LOCAL ties the presenter to this fragment's own delegate instead of sharing it
            // across screens.
            super("presenter", PresenterType.LOCAL, null, ProfileUserPresenter.class);
        }

        public MvpPresenter<?> createPresenter(ProfileUserFragment fragment) {
            return new ProfileUserPresenter();
        }

        public void setPresenter(ProfileUserFragment fragment, MvpPresenter presenter) {
            fragment.presenter = ((ProfileUserPresenter) presenter);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ProfileUserFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((ProfileUserFragment) target);
        }
    }
}
