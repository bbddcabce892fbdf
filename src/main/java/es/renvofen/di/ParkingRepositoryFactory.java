package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.data.bookings.BookingRepository;

/**
 * Provider for BookingRepository; each get() calls the module again, so every call yields a new
 * BookingRepositoryImpl.
 */
public final class ParkingRepositoryFactory implements Factory<BookingRepository> {
    private final AppModule module;

    public static BookingRepository proxyParkingRepository(AppModule instance) {
        return provideParkingRepository(instance);
    }

    public static ParkingRepositoryFactory create(AppModule instance) {
        return new ParkingRepositoryFactory(instance);
    }

    public static BookingRepository provideParkingRepository(AppModule instance) {
        // Fails with this message if the module returns null, so callers never receive a null
        // repository.
        return Preconditions.checkNotNull(instance.provideParkingRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ParkingRepositoryFactory(AppModule module) {
        this.module = module;
    }

    // Provider entry point, delegates to get()
    public BookingRepository a() {
        return get();
    }

    public BookingRepository get() {
        return proxyParkingRepository(module);
    }
}
