/*
 * Gives the binding framework one presenter field for HistoryFragment, a local HistoryPresenter
 * stored in the fragment's presenter field. getPresenterFields returns a list holding a single
 * PresenterFieldBinder. The framework calls providePresenter to build a new presenter and bind to
 * assign it. Both cast the untyped fragment to HistoryFragment before handing off to the typed
 * methods.
 */
package es.renvofen.presentation.history;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenterBinder extends PresenterBinder<HistoryFragment> {

    @Override
    public List<PresenterField<HistoryFragment>> getPresenterFields() {
        List<PresenterField<HistoryFragment>> presenters = new ArrayList<PresenterField<HistoryFragment>>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends PresenterField {

        public PresenterFieldBinder() {
            // The name "presenter" matches the fragment member that setPresenter assigns.
            super("presenter", PresenterType.LOCAL, null, HistoryPresenter.class);
        }

        public MvpPresenter<?> createPresenter(HistoryFragment fragment) {
            // Each call builds a new instance with no arguments, so nothing is carried over from
            // an earlier presenter.
            HistoryPresenter presenter = new HistoryPresenter();
            return presenter;
        }

        public void setPresenter(HistoryFragment fragment, MvpPresenter presenter) {
            // The cast throws ClassCastException if the framework passes a presenter of another
            // type.
            fragment.presenter = (HistoryPresenter) presenter;
        }

        // Untyped entry points called by the binding framework
        @Override
        public void bind(Object fragment, MvpPresenter presenter) {
            setPresenter((HistoryFragment) fragment, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object fragment) {
            return createPresenter((HistoryFragment) fragment);
        }
    }
}
