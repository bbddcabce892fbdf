/*
 * Sets up process-wide state when the application starts: it builds the dependency graph once,
 * stores it in a static holder and routes contexts through LocaleManager so a saved language
 * applies. attachBaseContext runs first and wraps the base context. onCreate then initialises
 * Joda-Time, builds the component and stores it. Later code reads the component through
 * AppComponentHolder.instance.getAppComponent().
 */
package es.renvofen;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.di.component.AppComponent;
import es.renvofen.di.component.DaggerAppComponent;
import es.renvofen.di.AppModule;
import es.renvofen.util.LocaleManager;

public final class App extends MultiDexApplication {
  public static final class AppComponentHolder {
    /**
     * Static, so one component is shared through every reference to the holder; it stays null
     * until onCreate stores it.
     */
    public static AppComponent appComponent;

    public static final AppComponentHolder instance = new AppComponentHolder();

    /**
     * Sets the app component.
     */
    public final void setAppComponent(AppComponent appComponent) {
      Intrinsics.checkParameterIsNotNull(appComponent, "<set-?>");
      this.appComponent = appComponent;
    }

    /**
     * Returns the app component.
     */
    public final AppComponent getAppComponent() {
      // Reading before onCreate has stored the component makes the Kotlin helper throw
      // UninitializedPropertyAccessException, so callers never see a null component.
      AppComponent component = appComponent;
      if (component == null) {
        Intrinsics.throwUninitializedPropertyAccessException("appComponent");
      }

      return component;
    }

    private AppComponentHolder() {
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    Intrinsics.checkParameterIsNotNull(base, "base");
    // The wrapped context becomes the application's base in place of the raw one.
    super.attachBaseContext(LocaleManager.INSTANCE.wrapContext(base));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
    super.onConfigurationChanged(newConfig);
    // The returned Context is not kept here, so only what wrapContext does to the application
    // itself takes effect.
    LocaleManager.INSTANCE.wrapContext(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // JodaTimeAndroid.init must run before any Joda-Time zone lookup in the app.
    net.danlew.android.joda.JodaTimeAndroid.init(this);
    AppModule module = new AppModule(this);
    // Must finish before any presenter, interactor or repository calls getAppComponent; the module
    // is never null here, so build does not throw.
    AppComponentHolder.instance.setAppComponent(DaggerAppComponent.builder()
        .appModule(module)
        .build());
    if (LocaleManager.INSTANCE.isLanguageSaved(this)) {
      LocaleManager.INSTANCE.wrapContext(this);
    }

  }
}
