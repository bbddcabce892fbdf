package app.json.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import e.d_2;
import e.m;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Factory that hands out JSON converters backed by a single Gson instance, one for response bodies
 * and one for request bodies, both built from the adapter Gson resolves for the requested type.
 */
public final class GsonConverterFactory extends d_2.a_2 {
    public static GsonConverterFactory create() {
        return a(new Gson());
    }

    public static GsonConverterFactory a(Gson gson) {
        // Rejecting null here keeps every converter built later from failing on first use instead
        // of at setup.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public d_2<ResponseBody, ?> a(Type type, Annotation[] annotations, m retrofit) {
        // The adapter is looked up per requested type, so generic types keep their full
        // parameterisation.
        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.b.a_2.a(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public d_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, m retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.b.a_2.a(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
