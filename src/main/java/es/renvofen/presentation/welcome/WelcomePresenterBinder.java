package es.renvofen.presentation.welcome;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the framework the single presenter binding for WelcomeActivity.
 */
public class WelcomePresenterBinder extends i<WelcomeActivity> {

    // Binder for presenters
    public WelcomePresenterBinder() {
        super();
    }

    @Override
    public List<com.a.a.a.a_2<WelcomeActivity>> a() {
        // The list is sized for exactly one binding, the presenter field.
        List<com.a.a.a.a_2<WelcomeActivity>> presenters = new ArrayList(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    // PresenterBinding
    public class PresenterBinding extends com.a.a.a.a_2 {
        public PresenterBinding() {
            // "presenter" is the field name in WelcomeActivity, and WelcomePresenter.class must
            // match that field's type.
            super("presenter", com.a.a.a.b_2.LOCAL, null, WelcomePresenter.class);
        }

        public f<?> createPresenter(WelcomeActivity delegateProvider) {
            // Each call builds a new WelcomePresenter and ignores the activity passed in.
            return new WelcomePresenter();
        }

        public void bindPresenter(WelcomeActivity target, f presenter) {
            // The cast assumes the presenter came from createPresenter.
            target.presenter = (WelcomePresenter) presenter;
        }

        @Override
        public void a(Object target, f presenter) {
            bindPresenter((WelcomeActivity) target, presenter);
        }

        @Override
        public f b(Object delegateProvider) {
            return createPresenter((WelcomeActivity) delegateProvider);
        }
    }
}
