package es.renvofen.presentation.main;

import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of MainActivity; the list returned by a() holds its single field
 * binding.
 */
public class MainActivityPresenterBinder extends i<MainActivity> {
    @Override
    public List<com.a.a.a.a_2 < MainActivity >> a () {
        List<com.a.a.a.a_2 < MainActivity >> list = new ArrayList< com.a.a.a.a_2 < MainActivity >>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }
    public class PresenterFieldBinding extends com.a.a.a.a_2 <MainActivity> {
        public PresenterFieldBinding() {
            // Binds the field named "presenter" with scope LOCAL, a null tag and presenter type
            // MainPresenter.
            super("presenter", com.a.a.a.b_2.LOCAL, null, MainPresenter.class);
        }
        @Override
        public void a (MainActivity target,com.a.a.f presenter) {
            // The cast holds only because b() always supplies a MainPresenter.
            target.presenter = (MainPresenter)presenter;
        }
        @Override
        public com.a.a.f< ? > b (MainActivity target) {
            // Creation is delegated to the activity, so whatever it returns must be a
            // MainPresenter.
            return target.providePresenter();
        }
    }
}
