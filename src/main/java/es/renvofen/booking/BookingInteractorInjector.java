/*
 * Writes a given BookingRepository into a BookingInteractor's public repository field, without
 * null checks.
 */
package es.renvofen.booking;

import es.renvofen.data.bookings.BookingRepository;

public final class BookingInteractorInjector {
    public static void injectRepository(BookingInteractor instance, BookingRepository repository) {
        instance.repository = repository;
    }
}
