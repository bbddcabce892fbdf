/*
 * Supplies AppPreferences from an AppModule through get(), proxyPreferences and
 * providePreferences, which null-checks the module's result and throws NullPointerException on
 * null. Each get() builds a new AppPreferences over the application context, since neither this
 * class nor the module keeps one.
 */
package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.data.preferences.AppPreferences;

public final class PreferencesFactory implements Factory<AppPreferences> {
    private final AppModule module;

    public static AppPreferences proxyPreferences(AppModule instance) {
        return providePreferences(instance);
    }

    public static PreferencesFactory create(AppModule instance) {
        return new PreferencesFactory(instance);
    }

    public static AppPreferences providePreferences(AppModule instance) {
        return Preconditions.checkNotNull(instance.providePreferences(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public PreferencesFactory(AppModule module) {
        this.module = module;
    }

    public AppPreferences get() {
        return proxyPreferences(module);
    }
}
