/*
 * Static setters that write MainPresenter's locationRequest and preferencesRepository fields
 * directly, so code outside the presenter can supply both without a constructor.
 */
package es.renvofen.presentation.main.map;

import com.google.android.gms.location.LocationRequest;

import es.renvofen.data.preferences.AppPreferences;

public final class PresenterInjector {

    static public void setLocationRequest(MainPresenter presenter, LocationRequest value) {
        presenter.locationRequest = value;
    }

    static public void setPreferencesRepository(MainPresenter presenter, AppPreferences value) {
        presenter.preferencesRepository = value;
    }
}
