/*
 * Tells the MVP library how to fill the activity's single presenter field. getPresenterFields
 * returns one binding. When the library asks that binding for a presenter, it casts the target to
 * the activity and takes whatever the activity's providePresenter returns. When the library binds,
 * the binding stores the presenter in the activity's presenter field.
 */
package es.renvofen.presentation.change_booking;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Binds the activity's presenter field to the presenter it provides.
public class ChangeBookingPresenterBinder extends PresenterBinder<ChangeBookingActivity> {
    @Override
    public List<PresenterField<ChangeBookingActivity>> getPresenterFields() {
        List<PresenterField<ChangeBookingActivity>> list = new ArrayList<>(1);
        list.add(new ChangeBookingPresenterBinding());
        return list;
    }

    public class ChangeBookingPresenterBinding extends PresenterField {
        public ChangeBookingPresenterBinding() {
            // Registers the field under the tag "presenter" as a local ChangeBookingPresenter
            // field, with no id given; setPresenter's cast throws if it is handed any other
            // presenter type.
            super("presenter", PresenterType.LOCAL, null, ChangeBookingPresenter.class);
        }

        public MvpPresenter<?> getPresenter(ChangeBookingActivity activity) {
            return activity.providePresenter();
        }

        public void setPresenter(ChangeBookingActivity activity, MvpPresenter presenter) {
            activity.presenter = (ChangeBookingPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ChangeBookingActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((ChangeBookingActivity) target);
        }
    }
}
