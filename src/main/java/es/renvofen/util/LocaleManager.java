/*
 * Stores a chosen language code in private shared preferences and produces contexts configured for
 * a language. wrapContext applies the saved language, falling back to the current configuration's
 * language when none is stored. applyLanguage saves first and then applies. Both go through
 * createLocalizedContext, which also changes the process default locale and updates the passed
 * context's resources in place.
 */
package es.renvofen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleManager {
    public static final LocaleManager INSTANCE = new LocaleManager();

    private LocaleManager() {

    }

    @SuppressLint("ApplySharedPref")
    private final void saveLanguage(Context context, String language) {
        SharedPreferences prefs = context.getSharedPreferences("es.renvofen_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // commit writes synchronously, so a read right after sees the new value; lint's apply
        // suggestion is suppressed for this.
        prefs.edit().putString("es.renvofen_SELECTED_LANGUAGE", language).commit();
    }

    private final Context createLocalizedContext(Context context, String language) {
        Locale locale = new Locale(language);
        // Changes the default locale for the whole process, not only for the returned context.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // Copies the current configuration so only the locale differs from it.
        Configuration config = new Configuration(res.getConfiguration());

        config.setLocale(locale);

        // Updates the existing resources as well as returning a new context, so callers holding
        // the old context also see the new locale.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    public final Context wrapContext(Context context) {
        String savedLanguage = getSavedLanguage(context);
        return createLocalizedContext(context, savedLanguage);
    }

    public final Context applyLanguage(Context context, String language) {
        saveLanguage(context, language);
        return createLocalizedContext(context, language);
    }

    public final String getSavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("es.renvofen_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // Null only when no language was ever saved.
        String savedLanguage = prefs.getString("es.renvofen_SELECTED_LANGUAGE", null);

        if (savedLanguage == null)
        {
            // Fall back to the language of the current configuration
            savedLanguage = context.getResources().getConfiguration().locale.getLanguage();
        }

        return savedLanguage;
    }

    /**
     * Tells an explicit saved choice apart from the fallback language that getSavedLanguage would
     * return.
     */
    public final boolean isLanguageSaved(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("es.renvofen_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        String prefsValue = prefs.getString("es.renvofen_SELECTED_LANGUAGE", null);

        return prefsValue != null;
    }
}
