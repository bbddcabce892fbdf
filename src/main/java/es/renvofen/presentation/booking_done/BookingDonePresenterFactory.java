package es.renvofen.presentation.booking_done;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Provides the view state for {@link BookingDoneView}.
 */
public class BookingDonePresenterFactory extends ViewStateProvider {

  /**
   * A new multicaster is returned on every call; the fully qualified name points to the
   * booking_done class, not to the one in the booking package.
   */
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new es.renvofen.presentation.booking_done.BookingDoneViewMulticaster();
  }
}
