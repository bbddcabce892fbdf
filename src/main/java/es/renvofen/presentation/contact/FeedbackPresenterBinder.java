/*
 * Supplies the MVP library with the presenter field of FeedbackFragment. getPresenterFields
 * returns a list with one FeedbackPresenterField. Through providePresenter, that field builds a
 * FeedbackPresenter, and through bind it stores the presenter in the fragment. Both overrides cast
 * the Object target to FeedbackFragment before they delegate.
 */
package es.renvofen.presentation.contact;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenterBinder extends PresenterBinder<FeedbackFragment> {
    @Override public List<PresenterField<FeedbackFragment>> getPresenterFields() {
        // A new list is built on every call, and its capacity of 1 matches the single field added
        // below.
        List<PresenterField<FeedbackFragment>> presenters = new ArrayList<>(1);
        presenters.add(new FeedbackPresenterField());
        return presenters;
    }

    public class FeedbackPresenterField extends PresenterField {

        public FeedbackPresenterField() {
            // The field is registered as "presenter", the name of the fragment field that
            // bindPresenter assigns. It is a LOCAL presenter with a null tag and the class
            // FeedbackPresenter.
            super("presenter", PresenterType.LOCAL, null, FeedbackPresenter.class);
        }

        /**
         * Ignores the fragment, so each call returns a new FeedbackPresenter.
         */
        public MvpPresenter<?> createPresenter(FeedbackFragment feedbackFragment) {
            return new FeedbackPresenter();
        }

        public void bindPresenter(FeedbackFragment feedbackFragment, MvpPresenter presenter) {
            // The presenter must be a FeedbackPresenter, or this cast throws ClassCastException.
            feedbackFragment.presenter = (FeedbackPresenter) presenter;
        }

        @Override public void bind(Object target, MvpPresenter presenter) {
            bindPresenter((FeedbackFragment) target, presenter);
        }

        /**
         * If the target is not a FeedbackFragment, the cast throws ClassCastException before any
         * presenter is created.
         */
        @Override public MvpPresenter providePresenter(Object target) {
            return createPresenter((FeedbackFragment) target);
        }
    }
}
