/*
 * Sets the AppPreferences and AuthRepository dependencies on a BasePresenter by writing its fields
 * directly, letting other code supply them after the presenter is constructed.
 */
package es.renvofen.presentation.base;

import es.renvofen.data.auth.AuthRepository;
import es.renvofen.data.preferences.AppPreferences;

public final class PresenterInjector<T extends ProgressMessageView> {
    public static <T extends ProgressMessageView> void injectAppPreferences(BasePresenter<T> basePresenter, AppPreferences appPreferences) {
        basePresenter.appPreferences = appPreferences;
    }

    public static <T extends ProgressMessageView> void injectAuthRepository(BasePresenter<T> basePresenter, AuthRepository authRepository) {
        basePresenter.authRepository = authRepository;
    }


}
