/*
 * Supplies the module's LocationRequest to Dagger: get() passes through proxyLocationRequest and
 * provideLocationRequest to AppModule.provideLocationRequest, with a null check that throws
 * NullPointerException. Nothing is cached, so each get() yields a freshly configured request with
 * high accuracy, a 10 s interval and a 5 s fastest interval.
 */
package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestFactory implements Factory<LocationRequest> {
    private final AppModule module;

    public static LocationRequest proxyLocationRequest(AppModule instance) {
        return provideLocationRequest(instance);
    }

    public static LocationRequestFactory create(AppModule instance) {
        return new LocationRequestFactory(instance);
    }

    public static LocationRequest provideLocationRequest(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideLocationRequest(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public LocationRequestFactory(AppModule module) {
        this.module = module;
    }

    public LocationRequest get() {
        return proxyLocationRequest(module);
    }
}
