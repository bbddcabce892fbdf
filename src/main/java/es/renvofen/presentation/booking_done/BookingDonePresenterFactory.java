package es.renvofen.presentation.booking_done;

import com.a.a.h;
import com.a.a.l;

/**
 * Provides the view state for {@link BookingDoneView}.
 */
public class BookingDonePresenterFactory extends l {

  /**
   * A new multicaster is returned on every call; the fully qualified name points to the
   * booking_done class, not to the one in the booking package.
   */
  @Override public com.a.a.b.a_2<? extends h> a() {
    return new es.renvofen.presentation.booking_done.BookingDoneViewMulticaster();
  }
}
