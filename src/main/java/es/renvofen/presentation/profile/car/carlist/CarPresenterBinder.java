/*
 * Tells the MVP library how to give the car list fragment its presenter. getPresenterFields
 * returns one field binding. Its providePresenter builds a new ProfileCarPresenter, and its bind
 * stores that presenter in the fragment's presenter field. bind casts without checking, so it must
 * receive a presenter of that class, such as the one providePresenter returns.
 */
package es.renvofen.presentation.profile.car.carlist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CarPresenterBinder extends PresenterBinder<ProfileCarFragment> {
    @Override
    public List<PresenterField<ProfileCarFragment>> getPresenterFields() {
        List<PresenterField<ProfileCarFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    // Creates the car list presenter and injects it into the fragment's "presenter" field.
    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // LOCAL ties the presenter to this fragment's own delegate instead of sharing it
            // across screens.
            super("presenter", PresenterType.LOCAL, null, ProfileCarPresenter.class);
        }

        public MvpPresenter<?> createPresenter(ProfileCarFragment target) {
            return new ProfileCarPresenter();
        }

        public void setPresenter(ProfileCarFragment target, MvpPresenter presenter) {
            target.presenter = (ProfileCarPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ProfileCarFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((ProfileCarFragment) target);
        }
    }
}
