package es.renvofen.presentation.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of MainActivity; the list returned by getPresenterFields() holds its single field
 * binding.
 */
public class MainPresenterBinder extends PresenterBinder<MainActivity> {
    @Override
    public List<PresenterField<MainActivity>> getPresenterFields() {
        // Sized for the one binding. Each further presenter field would need its own
        // PresenterField added to this list.
        List<PresenterField<MainActivity>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }
    public class PresenterFieldBinding extends PresenterField<MainActivity> {
        public PresenterFieldBinding() {
            // Binds the field named "presenter" with scope LOCAL, a null tag and presenter type
            // MainPresenter.
            super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
        }
        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // The cast holds only because providePresenter() always supplies a MainPresenter.
            target.presenter = (MainPresenter) presenter;
        }
        @Override
        public MvpPresenter<?> providePresenter(MainActivity target) {
            // Creation is delegated to the activity, so whatever it returns must be a
            // MainPresenter.
            return target.providePresenter();
        }
    }
}
