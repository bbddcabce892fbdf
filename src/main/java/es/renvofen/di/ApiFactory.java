package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.api.ApiService;

/**
 * Provider for ApiService; every get() builds a new HTTP client and Retrofit instance.
 */
public final class ApiFactory implements Factory<ApiService> {
    private final AppModule module;

    public static ApiService proxyApi(AppModule instance) {
        return provideApi(instance);
    }

    public static ApiFactory create(AppModule instance) {
        return new ApiFactory(instance);
    }

    public static ApiService provideApi(AppModule instance) {
        // Rejects a null ApiService from the module before it reaches any caller.
        return Preconditions.checkNotNull(instance.provideApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ApiFactory(AppModule module) {
        this.module = module;
    }

    public ApiService get() {
        return proxyApi(module);
    }
}
