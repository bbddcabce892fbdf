package es.renvofen.presentation.main;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.App;
import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.data.preferences.AppPreferences;
import com.arellomobile.mvp.MvpPresenter;

public final class MainPresenter extends MvpPresenter<MainView> {

  public AppPreferences preferencesRepository;

  public MainPresenter() {
    // Injection runs in the constructor, so preferencesRepository is set before onFirstViewAttach reads it.
    App.AppComponentHolder.instance.getAppComponent().inject(this);
  }

  private final void handleUserInfo(UserInfoToSave userInfo) {
    // A null userInfo skips the welcome screen; only a stored user without an enabled car is sent
    // there.
    if (userInfo != null && !userInfo.getConfiguration().getHasEnabledCar()) {
      getViewState().openWelcomeScreen();
    }
  }

  /**
   * The welcome check runs before the login state is set, so openWelcomeScreen is queued ahead of
   * setLoginState.
   */
  @Override protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    AppPreferences appPreferences = this.preferencesRepository;
    if (appPreferences == null) {
      // the repository was never injected
      Intrinsics.throwUninitializedPropertyAccessException("preferencesRepository");
    }
    // Reached even when the check above fires, so this line relies on throwUninitializedPropertyAccessException throwing for an unset
    // repository.
    UserInfoToSave userInfoToSave = appPreferences.getUserInfo();
    handleUserInfo(userInfoToSave);
    getViewState().setLoginState(userInfoToSave);
  }

  public final void logOut() {

    AppPreferences appPreferences = this.preferencesRepository;
    if (appPreferences == null) {
      // the repository was never injected
      Intrinsics.throwUninitializedPropertyAccessException("preferencesRepository");
    }
    // Stored user info is cleared before the view is told to log out, so the view never sees the
    // old data.
    appPreferences.clear();
    getViewState().logOut();
  }
}
