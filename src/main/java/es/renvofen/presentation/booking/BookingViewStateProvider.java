package es.renvofen.presentation.booking;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Provides the view state for {@link BookingView}.
 */
public class BookingViewStateProvider extends ViewStateProvider {

  /**
   * A new view state is returned on every call, so no command history is shared between
   * instances.
   */
  @Override public MvpViewState<? extends MvpView> getViewState() {
    // The returned state implements BookingView itself, which is how each call gets recorded as a
    // command.
    return new BookingViewState();
  }
}
