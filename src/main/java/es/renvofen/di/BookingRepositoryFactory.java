/*
 * Dagger Factory for BookingRepository. get() goes through proxyBookingRepository and
 * provideBookingRepository to AppModule.provideBookingRepository on every call, and nothing is
 * cached here.
 */
package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.data.bookings.BookingRepository;

public final class BookingRepositoryFactory implements Factory<BookingRepository> {
    private final AppModule module;

    public static BookingRepository proxyBookingRepository(AppModule instance) {
        return provideBookingRepository(instance);
    }

    public static BookingRepositoryFactory create(AppModule instance) {
        return new BookingRepositoryFactory(instance);
    }

    /**
     * A null from the module throws NullPointerException carrying the given message instead of
     * passing null on to the caller.
     */
    public static BookingRepository provideBookingRepository(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideBookingRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public BookingRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public BookingRepository get() {
        return proxyBookingRepository(module);
    }
}
