package es.renvofen.presentation.detailed_parking_info;

import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the framework with the list of presenter fields to bind on a
 * DetailedParkingInfoActivity; this activity has exactly one.
 */
public class PresenterBindingProvider extends i<DetailedParkingInfoActivity> {
    @Override
    public List<com.a.a.a.a_2<DetailedParkingInfoActivity>> a() {
        List<com.a.a.a.a_2<DetailedParkingInfoActivity>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    /**
     * Binds the activity's "presenter" field as a LOCAL presenter of type
     * DetailedParkingInfoPresenter, with a null tag.
     */
    public class PresenterBinding extends com.a.a.a.a_2 {
        public PresenterBinding() {
            super("presenter", com.a.a.a.b_2.LOCAL, null, DetailedParkingInfoPresenter.class);
        }

        /**
         * Creating the presenter is delegated to the activity, so the activity decides how it is
         * constructed.
         */
        public com.a.a.f<?> a(DetailedParkingInfoActivity target) {
            return target.createPresenter();
        }

        /**
         * The cast assumes the framework only hands back the presenter type declared in the
         * constructor.
         */
        public void a(DetailedParkingInfoActivity target, com.a.a.f presenter) {
            target.presenter = (DetailedParkingInfoPresenter) presenter;
        }

        /**
         * The untyped overrides exist so the framework can call in with plain Object targets; a
         * target that is not a DetailedParkingInfoActivity fails with ClassCastException.
         */
        @Override
        public void a(Object target, com.a.a.f presenter) {
            a((DetailedParkingInfoActivity) target, presenter);
        }

        @Override
        public com.a.a.f b(Object target) {
            return a((DetailedParkingInfoActivity) target);
        }
    }
}
