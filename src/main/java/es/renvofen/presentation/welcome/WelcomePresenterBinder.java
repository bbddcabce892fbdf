/*
 * Describes to the MVP library how the welcome activity's presenter is made and attached.
 * getPresenterFields reports a single field named "presenter" of type LOCAL. The library calls
 * providePresenter to build a new WelcomePresenter and bind to store it in
 * WelcomeActivity.presenter.
 */
package es.renvofen.presentation.welcome;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WelcomePresenterBinder extends PresenterBinder<WelcomeActivity> {

    public WelcomePresenterBinder() {
        super();
    }

    @Override
    public List<PresenterField<WelcomeActivity>> getPresenterFields() {
        // Holds exactly one entry, because the activity has only this presenter field.
        List<PresenterField<WelcomeActivity>> presenters = new ArrayList(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WelcomePresenter.class);
        }

        public MvpPresenter<?> createPresenter(WelcomeActivity delegateProvider) {
            // Each call builds a new presenter, and its constructor performs dependency injection.
            return new WelcomePresenter();
        }

        public void bindPresenter(WelcomeActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if any presenter other than a WelcomePresenter is
            // passed in.
            target.presenter = (WelcomePresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // The untyped overrides below only cast and delegate to the typed methods above.
            bindPresenter((WelcomeActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegateProvider) {
            return createPresenter((WelcomeActivity) delegateProvider);
        }
    }
}
