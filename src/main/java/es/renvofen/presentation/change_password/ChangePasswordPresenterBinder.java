/*
 * Tells the MVP library how to fill the password activity's single presenter field. getPresenter
 * ignores the activity it is given and builds a new ChangePasswordPresenter on every call. bind
 * casts the target to the activity and stores the presenter in the activity's presenter field.
 */
package es.renvofen.presentation.change_password;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the activity's presenter field to a newly created presenter.
public class ChangePasswordPresenterBinder extends PresenterBinder<ChangePasswordActivity> {
    @Override
    public List<PresenterField<ChangePasswordActivity>> getPresenterFields() {
        List<PresenterField<ChangePasswordActivity>> list = new ArrayList<>(1);
        list.add(new ChangePasswordPresenterBinding());
        return list;
    }

    public class ChangePasswordPresenterBinding extends PresenterField {
        public ChangePasswordPresenterBinding() {
            // Registered under the tag "presenter" as a local ChangePasswordPresenter field with
            // no id; setPresenter's cast throws if it is handed any other presenter type.
            super("presenter", PresenterType.LOCAL, null, ChangePasswordPresenter.class);
        }

        public MvpPresenter<?> getPresenter(ChangePasswordActivity activity) {
            return new ChangePasswordPresenter();
        }

        public void setPresenter(ChangePasswordActivity activity, MvpPresenter presenter) {
            activity.presenter = (ChangePasswordPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ChangePasswordActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((ChangePasswordActivity) target);
        }
    }
}
