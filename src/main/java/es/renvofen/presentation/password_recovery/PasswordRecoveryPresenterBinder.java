/*
 * Tells the MVP library how to create the activity's presenter and where to store it.
 * getPresenterFields builds a new one-element list on each call. Its single PresenterBinding makes
 * a fresh PasswordRecoveryPresenter in providePresenter, and bind casts that object into the
 * activity field read by getPresenter.
 */
package es.renvofen.presentation.password_recovery;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoveryPresenterBinder extends PresenterBinder<PasswordRecoveryActivity>
{
    @Override
    public List<PresenterField<PasswordRecoveryActivity>> getPresenterFields()
    {
        final List<PresenterField<PasswordRecoveryActivity>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());

        return presenterBindings;
    }

    public class PresenterBinding extends PresenterField<PasswordRecoveryActivity>
    {
        public PresenterBinding()
        {
            // The name "presenter" matches the activity field that bind() writes to, and the
            // presenter is bound LOCAL.
            super("presenter", PresenterType.LOCAL, null, PasswordRecoveryPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(final PasswordRecoveryActivity target)
        {
            // Nothing is read from target; each call returns a new instance.
            return new PasswordRecoveryPresenter();
        }

        @Override
        public void bind(final PasswordRecoveryActivity target, final MvpPresenter presenter)
        {
            // Writes the public field that getPresenter later reads.
            target.presenter = (PasswordRecoveryPresenter) presenter;
        }
    }
}
