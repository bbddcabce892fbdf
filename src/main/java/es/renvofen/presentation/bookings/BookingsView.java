/*
 * Bookings view contract; it adds nothing to the progress and message methods.
 */
package es.renvofen.presentation.bookings;

import es.renvofen.presentation.base.ProgressMessageView;

public interface BookingsView extends ProgressMessageView {
}
