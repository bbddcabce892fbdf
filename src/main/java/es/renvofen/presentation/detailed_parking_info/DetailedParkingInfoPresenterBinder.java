/*
 * Gives the MVP library a way to supply DetailedParkingInfoActivity with its presenter.
 * getPresenterFields lists a single binding. The library calls providePresenter on that binding,
 * which delegates to the activity's own createPresenter. It then passes the result to bind, which
 * stores it in the activity's presenter field.
 */
package es.renvofen.presentation.detailed_parking_info;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DetailedParkingInfoPresenterBinder extends PresenterBinder<DetailedParkingInfoActivity> {
    @Override
    public List<PresenterField<DetailedParkingInfoActivity>> getPresenterFields() {
        List<PresenterField<DetailedParkingInfoActivity>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public class PresenterBinding extends PresenterField {
        public PresenterBinding() {
            // The "presenter" tag matches the activity field that setPresenter writes. The cast
            // there assumes createPresenter returns a DetailedParkingInfoPresenter.
            super("presenter", PresenterType.LOCAL, null, DetailedParkingInfoPresenter.class);
        }

        public MvpPresenter<?> createPresenter(DetailedParkingInfoActivity target) {
            return target.createPresenter();
        }

        public void setPresenter(DetailedParkingInfoActivity target, MvpPresenter presenter) {
            target.presenter = (DetailedParkingInfoPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((DetailedParkingInfoActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((DetailedParkingInfoActivity) target);
        }
    }
}
