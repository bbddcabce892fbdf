/*
 * Lets the MVP library create and inject the presenter of a BookingDoneActivity.
 * getPresenterFields returns one binding: its providePresenter asks the activity to build the
 * presenter, and its bind casts the presenter it is given and stores it in the activity's
 * presenter field.
 */
package es.renvofen.presentation.booking_done;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BookingDonePresenterBinder extends PresenterBinder<BookingDoneActivity> {

  @Override public List<PresenterField<BookingDoneActivity>> getPresenterFields() {
    // The list is sized for one element because this activity has one presenter binding.
    List<PresenterField<BookingDoneActivity>> bindings = new ArrayList<>(1);
    bindings.add(new BookingDonePresenterBinding());
    return bindings;
  }

  /**
   * Binding for presenter
   */
  public class BookingDonePresenterBinding extends PresenterField<BookingDoneActivity> {

    public BookingDonePresenterBinding() {
      // The name "presenter" matches the field assigned in bind(), so keep both in step if the field
      // is renamed.
      super("presenter", PresenterType.LOCAL, null, BookingDonePresenter.class);
    }

    @Override
    public MvpPresenter<?> providePresenter(BookingDoneActivity target) {
      return target.createPresenter();
    }

    @Override
    public void bind(BookingDoneActivity target, MvpPresenter presenter) {
      // The cast relies on the presenter coming from providePresenter, which matches the
      // BookingDonePresenter.class declared in the constructor; any other presenter type would
      // throw ClassCastException.
      target.presenter = (BookingDonePresenter) presenter;
    }
  }
}
