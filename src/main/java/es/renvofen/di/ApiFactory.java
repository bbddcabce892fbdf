package es.renvofen.di;

import a.a.b_2;
import a.a.d_2;

import es.renvofen.api.Api;

/**
 * Provider for Api; every get() builds a new HTTP client and Retrofit instance.
 */
public final class ApiFactory implements b_2<Api> {
    private final AppModule module;

    public static Api proxyApi(AppModule instance) {
        return provideApi(instance);
    }

    public static ApiFactory create(AppModule instance) {
        return new ApiFactory(instance);
    }

    public static Api provideApi(AppModule instance) {
        // Rejects a null Api from the module before it reaches any caller.
        return d_2.a(instance.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ApiFactory(AppModule module) {
        this.module = module;
    }

    // Provider entry point, delegates to get()
    @Override
    public Api a() {
        return get();
    }

    public Api get() {
        return proxyApi(module);
    }
}
