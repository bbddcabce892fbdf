package es.renvofen.presentation.history;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the binding framework which presenter fields HistoryFragment has and how to fill them.
 */
public class HistoryPresenterBinder extends i<HistoryFragment> {

    @Override
    public List<a_2<HistoryFragment>> a() {
        // The list is sized for one entry because the fragment has a single presenter field.
        List<a_2<HistoryFragment>> presenters = new ArrayList<a_2<HistoryFragment>>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends a_2 {

        public PresenterFieldBinder() {
            // Binds the field named "presenter" with local scope to HistoryPresenter.
            super("presenter", b_2.LOCAL, null, HistoryPresenter.class);
        }

        public f<?> createPresenter(HistoryFragment fragment) {
            // A new presenter is created each time the framework asks for one.
            HistoryPresenter presenter = new HistoryPresenter();
            return presenter;
        }

        public void setPresenter(HistoryFragment fragment, f presenter) {
            // Writes straight into the fragment's field, so the field must stay accessible from
            // this package.
            fragment.presenter = (HistoryPresenter) presenter;
        }

        // Untyped entry points called by the binding framework
        @Override
        public void a(Object fragment, f presenter) {
            setPresenter((HistoryFragment) fragment, presenter);
        }

        @Override
        public f b(Object fragment) {
            return createPresenter((HistoryFragment) fragment);
        }
    }
}
