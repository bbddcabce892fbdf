/*
 * Tells the MVP delegate of LoginActivity how to create and attach its single presenter:
 * providePresenter builds a LoginPresenter and bind stores it in the activity's public presenter
 * field.
 */
package es.renvofen.presentation.login;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenterBinder extends PresenterBinder<LoginActivity> {

    @Override
    public List<PresenterField<LoginActivity>> getPresenterFields() {
        List<PresenterField<LoginActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<LoginActivity> {

        public PresenterBinding() {
            // The name given here is the activity field that bind writes.
            super("presenter", PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginActivity delegateView) {
            // Each call constructs a fresh presenter; none is reused here.
            return new LoginPresenter();
        }

        @Override
        public void bind(LoginActivity delegateView, MvpPresenter presenter) {
            delegateView.presenter = (LoginPresenter) presenter;
        }
    }

}
