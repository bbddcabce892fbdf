/*
 * Presenter for the settings screen. Its dependencies are injected from the app component as soon
 * as it is constructed.
 */
package es.renvofen.presentation.settings;

import es.renvofen.App;
import es.renvofen.presentation.base.BasePresenter;

public final class SettingsPresenter extends BasePresenter<SettingsMvpView> {
    public SettingsPresenter() {
        App.AppComponentHolder.instance.getAppComponent().inject(this);
    }

    @Override
    public void attachView(SettingsMvpView view) {
        super.attachView(view);
        // Sent through the view state, so views that attach later also get it.
        getViewState().setLocaleSelection(appPreferences.getSelectedLanguage());
    }
}
