/*
 * Captures ArrayList<Boolean> as a runtime type for Gson to parse filter lists.
 */
package es.renvofen.data.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class FilterTypeToken extends TypeToken<ArrayList<Boolean>> {

    public FilterTypeToken() {

    }
}
