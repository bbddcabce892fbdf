/*
 * Connects AddCarActivity to the Moxy library's presenter handling. getPresenterFields reports a
 * single binding; its providePresenter builds the presenter through the activity's
 * createPresenter, and its bind writes the presenter into the activity's public presenter field.
 */
package es.renvofen.presentation.profile.car.add_car;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddCarPresenterBinder extends PresenterBinder<AddCarActivity> {
    @Override
    public List<PresenterField<AddCarActivity>> getPresenterFields() {
        List<PresenterField<AddCarActivity>> bindings = new ArrayList<>(1);
        bindings.add(new AddCarPresenterBinder.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField {
        public MvpPresenter<?> providePresenter(AddCarActivity target) {
            return target.createPresenter();
        }

        public void assignPresenter(AddCarActivity target, MvpPresenter presenter) {
            target.presenter = (AddCarPresenter) presenter;
        }

        public PresenterBinding() {
            // Describes the bound field: its name presenter, a LOCAL presenter type, no tag, and
            // AddCarPresenter as its class.
            super("presenter", PresenterType.LOCAL, null, AddCarPresenter.class);
        }

        /**
         * The Object overloads are the ones the library calls; each casts the target to
         * AddCarActivity and delegates to the typed method.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            this.assignPresenter((AddCarActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return this.providePresenter((AddCarActivity) target);
        }
    }
}
