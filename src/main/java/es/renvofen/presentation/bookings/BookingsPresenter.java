/*
 * Presenter for the bookings view; its constructor builds a booking interactor and has the
 * application component inject the public preferences field, so that component must already exist.
 */
package es.renvofen.presentation.bookings;

import es.renvofen.App;
import es.renvofen.data.preferences.AppPreferences;
import es.renvofen.booking.BookingInteractor;
import es.renvofen.presentation.base.BasePresenter;

public final class BookingsPresenter extends BasePresenter<BookingsView> {

    private final BookingInteractor interactor;

    public AppPreferences preferencesRepository;


    public BookingsPresenter() {
        super();
        interactor = new BookingInteractor();

        App.AppComponentHolder.instance.getAppComponent().inject(this);
    }

}
