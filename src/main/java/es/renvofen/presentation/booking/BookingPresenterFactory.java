package es.renvofen.presentation.booking;

import com.a.a.h;
import com.a.a.l;

/**
 * Provides the view state for {@link BookingView}.
 */
public class BookingPresenterFactory extends l {

  /**
   * A new multicaster is returned on every call, so no command history is shared between
   * instances.
   */
  @Override public com.a.a.b.a_2<? extends h> a() {
    return new BookingViewMulticaster();
  }
}
