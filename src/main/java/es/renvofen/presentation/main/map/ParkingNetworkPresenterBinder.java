package es.renvofen.presentation.main.map;

import java.util.ArrayList;
import java.util.List;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

/**
 * Binds a {@link MainPresenter} to the fragment's presenter field.
 */
public class ParkingNetworkPresenterBinder extends PresenterBinder<ParkingNetworkFragment> {

    @Override
    public List<PresenterField<ParkingNetworkFragment>> getPresenterFields() {
        // A single binding: only the "presenter" field is managed.
        ArrayList<PresenterField<ParkingNetworkFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    // Binding for the fragment's "presenter" field
    public class PresenterBinding extends PresenterField<ParkingNetworkFragment> {
        /**
         * MainPresenter here resolves to the class in es.renvofen.presentation.main.map, since no
         * import names another. It is not the presenter MainActivity uses.
         */
        public PresenterBinding() {
            // The field name must match the real field on ParkingNetworkFragment, which is
            // assigned directly in bind().
            super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
        }

        /**
         * Unlike MainPresenterBinder, creation does not go through the fragment, so targetClass is
         * not used.
         */
        @Override
        public MvpPresenter<?> providePresenter(ParkingNetworkFragment targetClass) {
            // A new presenter is made each time the library asks for one; whether it is reused is
            // up to the LOCAL strategy handling.
            return new MainPresenter();
        }

        @Override
        public void bind(ParkingNetworkFragment targetClass, MvpPresenter presenter) {
            // The cast holds because providePresenter() only ever returns a MainPresenter.
            targetClass.presenter = (MainPresenter) presenter;
        }
    }
}
