package es.renvofen.presentation.booking;

import com.a.a.f;
import com.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding list for BookingActivity; there is exactly one entry.
 */
public class BookingActivityBindings extends i<BookingActivity> {

  @Override public List<com.a.a.a.a_2<BookingActivity>> a() {
    List<com.a.a.a.a_2<BookingActivity>> bindings = new ArrayList<>(1);
    bindings.add(new BookingPresenterBinding());
    return bindings;
  }

  /**
   * Binding for presenter
   */
  public class BookingPresenterBinding extends com.a.a.a.a_2<BookingActivity> {

    public BookingPresenterBinding() {
      // The name "presenter" matches the field assigned in a(), so keep both in step if the field
      // is renamed.
      super("presenter", com.a.a.a.b_2.LOCAL, null, BookingPresenter.class);
    }

    @Override
    public f<?> b(BookingActivity target) {
      // The activity builds its own presenter, so any constructor arguments come from
      // BookingActivity.
      return target.createPresenter();
    }

    @Override
    public void a(BookingActivity target, f presenter) {
      // The cast throws ClassCastException if a presenter of another type is passed in.
      target.presenter = (BookingPresenter) presenter;
    }
  }
}
