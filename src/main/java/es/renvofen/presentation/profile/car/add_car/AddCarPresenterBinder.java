package es.renvofen.presentation.profile.car.add_car;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding for AddCarActivity; the list holds exactly one entry, for the
 * presenter field.
 */
public class AddCarPresenterBinder extends i<AddCarActivity> {
    @Override
    public List<com.a.a.a.a_2<AddCarActivity>> a() {
        List<com.a.a.a.a_2<AddCarActivity>> bindings = new ArrayList<>(1);
        bindings.add(new AddCarPresenterBinder.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends com.a.a.a.a_2 {
        public f<?> providePresenter(AddCarActivity target) {
            // Delegates creation to the activity so the presenter gets the launch type from the
            // intent.
            return target.createPresenter();
        }

        public void assignPresenter(AddCarActivity target, f presenter) {
            // Writes the public field directly, which is why presenter in AddCarActivity cannot be
            // private.
            target.presenter = (AddCarPresenter) presenter;
        }

        public PresenterBinding() {
            // Binds under the tag "presenter" with the LOCAL kind for AddCarPresenter.
            super("presenter", com.a.a.a.b_2.LOCAL, null, AddCarPresenter.class);
        }

        @Override
        public void a(Object target, f presenter) {
            this.assignPresenter((AddCarActivity) target, presenter);
        }

        @Override
        public f b(Object target) {
            return this.providePresenter((AddCarActivity) target);
        }
    }
}
