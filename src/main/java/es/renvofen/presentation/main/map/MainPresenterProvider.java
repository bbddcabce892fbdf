package es.renvofen.presentation.main.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a {@link MainPresenter} to the fragment's presenter field.
 */
public class MainPresenterProvider extends com.a.a.i<ParkingNetworkFragment> {

    @Override
    public List<com.a.a.a.a_2<ParkingNetworkFragment>> a() {
        // A single binding: only the "presenter" field is managed.
        ArrayList<com.a.a.a.a_2<ParkingNetworkFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    // Binding for the fragment's "presenter" field
    public class PresenterBinding extends com.a.a.a.a_2<ParkingNetworkFragment> {
        public PresenterBinding() {
            // The field name must match the real field on ParkingNetworkFragment, which is
            // assigned directly in a().
            super("presenter", com.a.a.a.b_2.LOCAL, null, MainPresenter.class);
        }

        @Override
        public com.a.a.f<?> b(ParkingNetworkFragment targetClass) {
            // A new presenter is made each time the library asks for one; whether it is reused is
            // up to the LOCAL strategy handling.
            return new MainPresenter();
        }

        @Override
        public void a(ParkingNetworkFragment targetClass, com.a.a.f presenter) {
            // The cast holds because b() only ever returns a MainPresenter.
            targetClass.presenter = (MainPresenter) presenter;
        }
    }
}
