/*
 * Assigns the given AppPreferences reference to the presenter's public field, storing a null
 * argument as is.
 */
package es.renvofen.presentation.main;

import es.renvofen.data.preferences.AppPreferences;

public final class MainPresenterInjector {
  public static void injectPreferencesRepository(MainPresenter instance,
      AppPreferences preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
