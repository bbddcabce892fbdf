/*
 * Tells the Moxy library how to fill BookingsFragment's presenter field: getPresenterFields
 * returns one field description, whose providePresenter builds a fresh BookingsPresenter and whose
 * bind stores it into the fragment's public field.
 */
package es.renvofen.presentation.bookings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BookingsPresenterBinder extends PresenterBinder<BookingsFragment> {

    @Override
    public List<PresenterField<BookingsFragment>> getPresenterFields() {
        List<PresenterField<BookingsFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterFieldBinder());
        return presenterBinders;
    }

    @SuppressWarnings("unchecked")
    public class PresenterFieldBinder extends PresenterField<BookingsFragment> {

        public PresenterFieldBinder() {
            // LOCAL keeps the presenter with this fragment's delegate rather than sharing it
            // globally.
            super("presenter",
                    PresenterType.LOCAL,
                    null, BookingsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(BookingsFragment target) {
            return new BookingsPresenter();
        }

        @Override
        public void bind(BookingsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever returns a BookingsPresenter.
            target.presenter = (BookingsPresenter) presenter;
        }

    }

}
