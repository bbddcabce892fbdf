package es.renvofen.presentation.bookings;

import es.renvofen.data.preferences.AppPreferences;

public final class BookingsPresenterHelper {

    /**
     * Writes the field directly; the presenter field is public for this.
     */
    public static void injectRepository(BookingsPresenter presenter, AppPreferences bookingRepository) {
        presenter.bookingRepository = bookingRepository;
    }

}
