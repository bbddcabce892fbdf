package app.json.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.k;

import e.d_2;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Reads one JSON value from a response body and always closes the body, even when parsing fails.
 */
final class GsonResponseBodyConverter<T> implements d_2<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(ResponseBody value) throws IOException {
        a_2 jsonReader = gson.newJsonReader(value.d());
        try {
            T result = adapter.read(jsonReader);
            // Trailing content after the first value is treated as an error rather than silently
            // ignored.
            if (jsonReader.f() != b_2.END_DOCUMENT) {
                throw new k("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the underlying connection on both success and failure.
            value.close();
        }
    }
}
