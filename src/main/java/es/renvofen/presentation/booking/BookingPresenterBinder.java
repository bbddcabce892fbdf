/*
 * Lets the MVP library create and inject the presenter of a BookingActivity. getPresenterFields
 * returns one binding: its providePresenter asks the activity to build the presenter, and its bind
 * stores the presenter it is given in the activity's presenter field.
 */
package es.renvofen.presentation.booking;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BookingPresenterBinder extends PresenterBinder<BookingActivity> {

  @Override public List<PresenterField<BookingActivity>> getPresenterFields() {
    // The list is sized for one element because this activity has one presenter binding.
    List<PresenterField<BookingActivity>> bindings = new ArrayList<>(1);
    bindings.add(new BookingPresenterBinding());
    return bindings;
  }

  /**
   * Binding for presenter
   */
  public class BookingPresenterBinding extends PresenterField<BookingActivity> {

    public BookingPresenterBinding() {
      // The name "presenter" matches the field assigned in bind(), so keep both in step if the field
      // is renamed.
      super("presenter", PresenterType.LOCAL, null, BookingPresenter.class);
    }

    @Override
    public MvpPresenter<?> providePresenter(BookingActivity target) {
      return target.createPresenter();
    }

    @Override
    public void bind(BookingActivity target, MvpPresenter presenter) {
      // The cast relies on the presenter coming from providePresenter, which matches the
      // BookingPresenter.class declared in the constructor; a presenter of any other type would
      // throw ClassCastException here.
      target.presenter = (BookingPresenter) presenter;
    }
  }
}
