package es.renvofen.presentation.booking_done;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding list for BookingDoneActivity; there is exactly one entry.
 */
public class BookingDoneActivityBindings extends i<BookingDoneActivity> {

  @Override public List<com.a.a.a.a_2<BookingDoneActivity>> a() {
    List<com.a.a.a.a_2<BookingDoneActivity>> bindings = new ArrayList<>(1);
    bindings.add(new BookingDonePresenterBinding());
    return bindings;
  }

  /**
   * Binding for presenter
   */
  public class BookingDonePresenterBinding extends com.a.a.a.a_2<BookingDoneActivity> {

    public BookingDonePresenterBinding() {
      // The name "presenter" matches the field assigned in a(), so keep both in step if the field
      // is renamed.
      super("presenter", com.a.a.a.b_2.LOCAL, null, BookingDonePresenter.class);
    }

    @Override
    public f<?> b(BookingDoneActivity target) {
      // The activity builds its own presenter, so the booking model must be available to it when
      // this is called.
      return target.createPresenter();
    }

    @Override
    public void a(BookingDoneActivity target, f presenter) {
      // The cast throws ClassCastException if a presenter of another type is passed in.
      target.presenter = (BookingDonePresenter) presenter;
    }
  }
}
