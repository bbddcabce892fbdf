/*
 * Persists the login response, user profile and filter settings as JSON strings in one private
 * SharedPreferences file, using Gson in both directions. The JSON getters read their key and parse
 * it on each call, returning null when nothing is stored; savers serialize and write with apply.
 * setCarEnabled and setPaymentMethodEnabled read, change and rewrite the stored user, and clear
 * drops the login and user entries.
 */
package es.renvofen.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import es.renvofen.App;
import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.login.UserInfoToSave;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public final class AppPreferences {

    /**
     * Built once with a null marker, which its constructor ignores.
     */
    @Deprecated
    public static final Companion Companion = new Companion(null);

    /**
     * Changing this prefix renames the file and every key, so values written under the old names
     * would no longer be read.
     */
    private static final String APP_ID = "es.renvofen";

    private static final String SHARED_PREFERENCES_ID = APP_ID + "_SHARED_PREFERENCES";

    private static final String SELECTED_LANGUAGE_KEY = APP_ID + "_SELECTED_LANGUAGE";

    private static final String USER_MODEL_KEY = APP_ID + "_USER_MODEL";

    private static final String LOGIN_RESPONSE_KEY = APP_ID + "_LOGIN_RESPONSE";

    private static final String FILTER_SETTINGS_KEY = APP_ID + "_FILTER_SETTINGS";

    private SharedPreferences sharedPreferences;

    private Context context;

    private Gson gson;

    public AppPreferences(Context context) {

        Intrinsics.checkParameterIsNotNull(context, "context");

        gson = new Gson();

        // inject(this) runs while context and sharedPreferences are still null.
        App.AppComponentHolder.instance.
                getAppComponent().
                inject(this);

        this.context = context;

        // MODE_PRIVATE keeps the file readable only by this app; all getters and savers share this
        // one instance.
        sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES_ID,
                Context.MODE_PRIVATE);
    }


    public List<Boolean> getFilterSettings() {

        // The TypeToken subclass gives Gson the full ArrayList<Boolean> type, which a plain
        // List.class would lose.
        Type type = new FilterTypeToken().getType();

        String filterSettingsJson = sharedPreferences.getString(FILTER_SETTINGS_KEY, null);

        if (filterSettingsJson != null) return gson.fromJson(filterSettingsJson, type);

        return null;
    }

    public void saveFilterSettings(List<Boolean> filters) {

        Intrinsics.checkParameterIsNotNull(
                filters,
                "filters"
        );

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getFilterSettings already sees the new list.
        sharedPreferences.
                edit()
                .putString(FILTER_SETTINGS_KEY, gson.toJson(filters))
                .apply();
    }


    public String getAccessToken() {

        String loginJson = sharedPreferences.getString(LOGIN_RESPONSE_KEY, null);

        // Parses the whole stored LoginResponse to read one field.
        if (loginJson != null)
            return gson.fromJson(loginJson, LoginResponse.class).getAccessToken();

        return null;
    }

    public LoginResponse getLoginResponse() {

        String loginJson = sharedPreferences.getString(LOGIN_RESPONSE_KEY, null);

        if (loginJson != null) return gson.fromJson(loginJson, LoginResponse.class);

        return null;
    }


    public void saveLoginResponse(LoginResponse loginResponse) {

        sharedPreferences
                .edit()
                .putString(LOGIN_RESPONSE_KEY, gson.toJson(loginResponse))
                .apply();
    }


    public UserInfoToSave getUserInfo() {

        String userModelJson = sharedPreferences.getString(USER_MODEL_KEY, null);

        if (userModelJson != null) return gson.fromJson(userModelJson, UserInfoToSave.class);

        return null;
    }


    public void saveUserInfo(UserInfoToSave userInfo) {

        sharedPreferences.edit().putString(USER_MODEL_KEY, gson.toJson(userInfo)).apply();

    }


    /**
     * Read-modify-write: with a stored user, setCarEnabled(true) parses it, sets the car flag in
     * its configuration and saves the whole object back; with none stored, it does nothing.
     */
    public void setCarEnabled(boolean enabled) {

        String userModelJson = sharedPreferences.getString(USER_MODEL_KEY, null);

        if (userModelJson != null) {

            UserInfoToSave userInfo = gson.fromJson(userModelJson, UserInfoToSave.class);

            userInfo.getConfiguration().setHasEnabledCar(enabled);

            sharedPreferences.edit().putString(USER_MODEL_KEY, gson.toJson(userInfo)).apply();

        }

    }

    public void setPaymentMethodEnabled(boolean enabled) {

        String userModelJson = sharedPreferences.getString(USER_MODEL_KEY, null);

        if (userModelJson != null) {

            UserInfoToSave userInfo = gson.fromJson(userModelJson, UserInfoToSave.class);

            userInfo.getConfiguration().setHasEnabledPaymentMethod(enabled);

            sharedPreferences.edit().putString(USER_MODEL_KEY, gson.toJson(userInfo)).apply();
        }
    }


    public void clear() {

        // Two separate edits; the language and filter settings are kept.
        sharedPreferences.edit().remove(LOGIN_RESPONSE_KEY).apply();

        sharedPreferences.edit().remove(USER_MODEL_KEY).apply();
    }

    public String getSelectedLanguage() {

        String selectedLanguage = sharedPreferences
                .getString(SELECTED_LANGUAGE_KEY, null);

        if (selectedLanguage != null) {
            return selectedLanguage;
        }

        // With no saved choice, falls back to the device locale's language code, such as "en" for
        // an English locale.
        return Locale.getDefault().getLanguage();
    }


    private static final class Companion {

        private Companion() {
        }

        public Companion(Object marker) {
            this();
        }
    }
}
