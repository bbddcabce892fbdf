package es.renvofen.presentation.password_recovery;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding for PasswordRecoveryActivity; the list always holds exactly one
 * entry.
 */
public class PasswordRecoveryBindings extends i<PasswordRecoveryActivity>
{
    @Override
    public List<a_2<PasswordRecoveryActivity>> a()
    {
        final List<a_2<PasswordRecoveryActivity>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());

        return presenterBindings;
    }

    public class PresenterBinding extends a_2<PasswordRecoveryActivity>
    {
        public PresenterBinding()
        {
            // The name "presenter" matches the activity field that a() writes to, and the
            // presenter is bound LOCAL.
            super("presenter", b_2.LOCAL, null, PasswordRecoveryPresenter.class);
        }

        @Override
        public f<?> b(final PasswordRecoveryActivity target)
        {
            // A new presenter is built on each call; the target is not used.
            return new PasswordRecoveryPresenter();
        }

        @Override
        public void a(final PasswordRecoveryActivity target, final f presenter)
        {
            // Writes the public field that getPresenter later reads.
            target.presenter = (PasswordRecoveryPresenter) presenter;
        }
    }
}
