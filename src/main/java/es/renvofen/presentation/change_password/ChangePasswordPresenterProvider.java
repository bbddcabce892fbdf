package es.renvofen.presentation.change_password;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

// Binds the activity's presenter field to a newly created presenter.
public class ChangePasswordPresenterProvider extends i<ChangePasswordActivity> {
    @Override
    public List<com.a.a.a.a_2<ChangePasswordActivity>> a() {
        // Only one binding exists, so the list is sized for exactly one entry.
        List<com.a.a.a.a_2<ChangePasswordActivity>> list = new ArrayList<>(1);
        list.add(new ChangePasswordPresenterBinding());
        return list;
    }

    public class ChangePasswordPresenterBinding extends com.a.a.a.a_2 {
        public ChangePasswordPresenterBinding() {
            // Binds the activity field named "presenter", of ChangePasswordPresenter type, with
            // LOCAL scope and no tag.
            super("presenter", com.a.a.a.b_2.LOCAL, null, ChangePasswordPresenter.class);
        }

        public f<?> getPresenter(ChangePasswordActivity activity) {
            // Ignores the activity and builds a new presenter each time this is called.
            return new ChangePasswordPresenter();
        }

        public void setPresenter(ChangePasswordActivity activity, f presenter) {
            // The cast throws ClassCastException if any presenter other than a
            // ChangePasswordPresenter is passed in.
            activity.presenter = (ChangePasswordPresenter) presenter;
        }

        @Override
        public void a(Object target, f presenter) {
            setPresenter((ChangePasswordActivity) target, presenter);
        }

        @Override
        public f b(Object target) {
            return getPresenter((ChangePasswordActivity) target);
        }
    }
}
