package es.renvofen.di;

import a.a.b_2;
import a.a.d_2;

import es.renvofen.data.locations.ParkingLocationRepository;

/**
 * Provider for ParkingLocationRepository; nothing is cached, so every get() builds a new
 * ParkingLocationRepositoryImpl through the module.
 */
public final class LocationRepositoryFactory implements b_2<ParkingLocationRepository> {
    private final AppModule module;

    public static ParkingLocationRepository proxyLocationRepository(AppModule instance) {
        return provideLocationRepository(instance);
    }

    public static LocationRepositoryFactory create(AppModule instance) {
        return new LocationRepositoryFactory(instance);
    }

    public static ParkingLocationRepository provideLocationRepository(AppModule instance) {
        // Rejects a null from the module with this message instead of passing null on to the
        // injected field.
        return d_2.a(instance.provideLocationRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public LocationRepositoryFactory(AppModule module) {
        this.module = module;
    }

    // Provider entry point, delegates to get()
    @Override
    public ParkingLocationRepository a() {
        return get();
    }

    public ParkingLocationRepository get() {
        return proxyLocationRepository(module);
    }
}
