/*
 * Tells the MVP delegate of LaunchActivity how to make and attach its presenter: one field named
 * presenter, created by providePresenter and written into the activity by bind.
 */
package es.renvofen.presentation.launch;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LaunchPresenterBinder extends PresenterBinder<LaunchActivity> {

    @Override
    public List<PresenterField<LaunchActivity>> getPresenterFields() {
        List<PresenterField<LaunchActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<LaunchActivity> {

        public PresenterBinding() {
            // The name given here is the activity field that bind assigns.
            super("presenter", PresenterType.LOCAL, null, LaunchPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(LaunchActivity delegateView) {
            // Constructing the presenter already chooses and queues the next screen.
            return new LaunchPresenter();
        }

        @Override
        public void bind(LaunchActivity delegateView, MvpPresenter presenter) {
            delegateView.presenter = (LaunchPresenter) presenter;
        }
    }

}
