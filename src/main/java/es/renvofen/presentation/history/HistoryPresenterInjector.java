/*
 * Sets a HistoryPresenter's preferencesRepository field directly from the given AppPreferences,
 * without a constructor or setter.
 */
package es.renvofen.presentation.history;

import es.renvofen.data.preferences.AppPreferences;

public final class HistoryPresenterInjector {

    public static void injectPreferencesRepository(HistoryPresenter presenter, AppPreferences preferences) {
        presenter.preferencesRepository = preferences;
    }
}
