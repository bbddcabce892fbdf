/*
 * Supplies ParkingLocationRepository to Dagger from an AppModule. The create method or the
 * constructor binds the module, and get() calls proxyLocationRepository, which calls
 * provideLocationRepository, which asks the module and throws NullPointerException with the given
 * message on a null result. Nothing is cached, so each get() makes a new
 * ParkingLocationRepositoryImpl.
 */
package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.data.locations.ParkingLocationRepository;

public final class LocationRepositoryFactory implements Factory<ParkingLocationRepository> {
    private final AppModule module;

    public static ParkingLocationRepository proxyLocationRepository(AppModule instance) {
        return provideLocationRepository(instance);
    }

    public static LocationRepositoryFactory create(AppModule instance) {
        return new LocationRepositoryFactory(instance);
    }

    public static ParkingLocationRepository provideLocationRepository(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideLocationRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public LocationRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public ParkingLocationRepository get() {
        return proxyLocationRepository(module);
    }
}
