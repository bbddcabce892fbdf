package es.renvofen.presentation.booking_done;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Provides the view state for {@link BookingDoneView}.
 */
public class BookingDoneViewStateProvider extends ViewStateProvider {

  /**
   * A new view state is returned on every call.
   */
  @Override public MvpViewState<? extends MvpView> getViewState() {
    // Each call yields a view state with its own command queue.
    return new BookingDoneViewState();
  }
}
