package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.data.profile.api.ProfileService;

/**
 * Provider for ProfileService built by the module's provideReservationRepository; every get()
 * creates a new ProfileRepository.
 */
public final class ReservationRepositoryFactory implements Factory<ProfileService> {
    private final AppModule module;

    public static ProfileService proxyReservationRepository(AppModule instance) {
        return provideReservationRepository(instance);
    }

    public static ReservationRepositoryFactory create(AppModule instance) {
        return new ReservationRepositoryFactory(instance);
    }

    public static ProfileService provideReservationRepository(AppModule instance) {
        // Rejects a null from the module with this message, so injected fields always hold a real
        // service.
        return Preconditions.checkNotNull(instance.provideReservationRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ReservationRepositoryFactory(AppModule module) {
        this.module = module;
    }

    // Provider entry point, delegates to get()
    public ProfileService a() {
        return get();
    }

    public ProfileService get() {
        return proxyReservationRepository(module);
    }
}
