package es.renvofen.presentation.change_booking;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

// Binds the activity's presenter field to the presenter it provides.
public class ChangeBookingPresenterProvider extends i<ChangeBookingActivity> {
    @Override
    public List<com.a.a.a.a_2<ChangeBookingActivity>> a() {
        // Only one binding exists, so the list is sized for exactly one entry.
        List<com.a.a.a.a_2<ChangeBookingActivity>> list = new ArrayList<>(1);
        list.add(new ChangeBookingPresenterBinding());
        return list;
    }

    public class ChangeBookingPresenterBinding extends com.a.a.a.a_2 {
        public ChangeBookingPresenterBinding() {
            // Binds the activity field named "presenter", of ChangeBookingPresenter type, with
            // LOCAL scope and no tag.
            super("presenter", com.a.a.a.b_2.LOCAL, null, ChangeBookingPresenter.class);
        }

        /**
         * Delegates creation to the activity, so the activity decides how the presenter is built.
         */
        public f<?> getPresenter(ChangeBookingActivity activity) {
            return activity.providePresenter();
        }

        public void setPresenter(ChangeBookingActivity activity, f presenter) {
            // The cast throws ClassCastException if any presenter other than a
            // ChangeBookingPresenter is passed in.
            activity.presenter = (ChangeBookingPresenter) presenter;
        }

        @Override
        public void a(Object target, f presenter) {
            setPresenter((ChangeBookingActivity) target, presenter);
        }

        @Override
        public f b(Object target) {
            return getPresenter((ChangeBookingActivity) target);
        }
    }
}
