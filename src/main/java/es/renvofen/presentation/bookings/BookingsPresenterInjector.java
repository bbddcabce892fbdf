/*
 * Gives a BookingsPresenter its AppPreferences by writing the presenter's field directly, not
 * through a constructor or setter.
 */
package es.renvofen.presentation.bookings;

import es.renvofen.data.preferences.AppPreferences;

public final class BookingsPresenterInjector {

    public static void injectPreferencesRepository(BookingsPresenter presenter, AppPreferences preferencesRepository) {
        presenter.preferencesRepository = preferencesRepository;
    }

}
