/*
 * Records each call made on a BookingView and forwards it, so the presenter can drive the screen
 * whether or not one is attached. Each interface method wraps its arguments in a matching
 * ViewCommand subclass and hands it to mViewCommands, the command queue inherited from
 * MvpViewState. It then calls the same method on each view in mViews. The strategy class fixed in
 * each command's constructor tells the queue whether the command is kept for replay or dropped
 * after one run. Each command's apply repeats the original call, which is how the library replays
 * queued commands on a view that attaches later.
 */
package es.renvofen.presentation.booking;

import android.view.View;

import es.renvofen.data.models.booking.BookingTransferModel;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state that records each call as a command and forwards it to every attached {@link BookingView}.
 */
public class BookingViewState
    extends MvpViewState<BookingView> implements BookingView {

  /**
   * Every method here follows one order: build the command, pass it to beforeApply, forward it to each
   * view in mViews, then pass it to afterApply. If mViews is null or empty, the method returns after beforeApply and afterApply is
   * never called for that command.
   */
  @Override public void setViews(BookingTransferModel bookingTransferModel) {
    // The command is built before the view check, so beforeApply records the call even when no
    // screen is attached to receive it.
    SetViewsCommand command = new SetViewsCommand(bookingTransferModel);
    mViewCommands.beforeApply(command);
    // With no views in mViews, the method stops here and afterApply is not called.
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    // Views get the call in mViews iteration order. An exception thrown by one view leaves the
    // loop and the method at once, so later views and afterApply are not reached.
    for (BookingView view : mViews) {
      view.setViews(bookingTransferModel);
    }
    // This is reached only after every view in mViews has received the call. If a view throws, it is
    // skipped.
    mViewCommands.afterApply(command);
  }

  @Override public void launchBookingDoneScreen(BookingTransferModel bookingTransferModel) {
    // This command uses OneExecutionStateStrategy, which the queue drops in afterApply. The done
    // screen is therefore launched once, not again for every view that attaches later. If no view
    // is attached, afterApply is skipped and the command stays queued, so a view that attaches
    // later still receives it.
    LaunchBookingDoneScreenCommand command = new LaunchBookingDoneScreenCommand(bookingTransferModel);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingView view : mViews) {
      view.launchBookingDoneScreen(bookingTransferModel);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void showMessage(int alertMessage) {
    // showMessage is recorded as a ShowAlertCommand tagged "showAlert". The int is passed through
    // unchanged, and nothing checks that it names a real resource.
    ShowAlertCommand command = new ShowAlertCommand(alertMessage);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingView view : mViews) {
      view.showMessage(alertMessage);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void showMarker(double latitude, double longitude) {
    // showMarker is recorded as a SetParkingMarkerCommand. Its AddToEndSingleStrategy keeps only
    // the latest command of that class in the queue, so a replay shows the last coordinates rather
    // than every earlier marker.
    SetParkingMarkerCommand command = new SetParkingMarkerCommand(latitude, longitude);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingView view : mViews) {
      view.showMarker(latitude, longitude);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void moveToLocation(double latitude, double longitude) {
    // moveToLocation is recorded as an OpenRouteInGoogleMapCommand. Unlike the marker, it is
    // one-shot, so once the call has reached a view, a view that attaches later is not moved
    // again.
    OpenRouteInGoogleMapCommand command = new OpenRouteInGoogleMapCommand(latitude, longitude);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingView view : mViews) {
      view.moveToLocation(latitude, longitude);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void changeViewEnabledState(View view) {
    ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    // The loop variable is view1 because view already names the Android View argument. That one
    // View object is passed to every attached BookingView.
    for (BookingView view1 : mViews) {
      view1.changeViewEnabledState(view);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void showError(int stringResourceId) {
    ShowErrorMessageCommand command = new ShowErrorMessageCommand(stringResourceId);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingView view : mViews) {
      view.showError(stringResourceId);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void showProgress() {
    // showProgress and hideProgress are separate one-shot commands, so the queue keeps no lasting
    // record of whether progress is shown. With views attached, each command runs once and is then
    // dropped.
    ShowProgressCommand command = new ShowProgressCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingView view : mViews) {
      view.showProgress();
    }
    mViewCommands.afterApply(command);
  }

  @Override public void hideProgress() {
    HideProgressCommand command = new HideProgressCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingView view : mViews) {
      view.hideProgress();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Each command class below stores one call's arguments in public final fields and repeats that
   * call in apply. The string passed to super is the command's tag, and the class passed with it
   * is its queue strategy.
   */
  public class SetViewsCommand extends ViewCommand<BookingView> {
    
    public final BookingTransferModel bookingTransferModel;
    
    SetViewsCommand(BookingTransferModel bookingTransferModel) {
      // setViews, setParkingMarker and openRouteInGoogleMap pass AddToEndSingleStrategy; every other command passes
      // OneExecutionStateStrategy.
      super("setViews", AddToEndSingleStrategy.class);
      // The field keeps the same model reference, so changes made to that model before a replay
      // show up when apply runs.
      this.bookingTransferModel = bookingTransferModel;
    }
    
    @Override public void apply(BookingView view) {
      view.setViews(bookingTransferModel);
    }
  }

  public class LaunchBookingDoneScreenCommand extends ViewCommand<BookingView> {
    
    public final BookingTransferModel bookingTransferModel;
    
    LaunchBookingDoneScreenCommand(BookingTransferModel bookingTransferModel) {
      super("launchBookingDoneScreen", OneExecutionStateStrategy.class);
      this.bookingTransferModel = bookingTransferModel;
    }
    
    @Override public void apply(BookingView view) {
      view.launchBookingDoneScreen(bookingTransferModel);
    }
  }

  public class ShowAlertCommand extends ViewCommand<BookingView> {
    
    public final int messageResId;
    
    ShowAlertCommand(int messageResId) {
      super("showAlert", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }
    
    @Override public void apply(BookingView view) {
      view.showMessage(messageResId);
    }
  }

  public class SetParkingMarkerCommand extends ViewCommand<BookingView> {
    
    /**
     * Coordinates are stored exactly as passed. Nothing checks their range, so any double, NaN
     * included, is replayed as given.
     */
    public final double latitude;
    public final double longitude;
    
    SetParkingMarkerCommand(double latitude, double longitude) {
      super("setParkingMarker", AddToEndSingleStrategy.class);
      this.latitude = latitude;
      this.longitude = longitude;
    }
    
    @Override public void apply(BookingView view) {
      view.showMarker(latitude, longitude);
    }
  }

  public class OpenRouteInGoogleMapCommand extends ViewCommand<BookingView> {
    
    public final double latitude;
    public final double longitude;
    
    OpenRouteInGoogleMapCommand(double latitude, double longitude) {
      super("openRouteInGoogleMap", OneExecutionStateStrategy.class);
      this.latitude = latitude;
      this.longitude = longitude;
    }
    
    @Override public void apply(BookingView view) {
      view.moveToLocation(latitude, longitude);
    }
  }

  public class ChangeViewEnabledStateCommand extends ViewCommand<BookingView> {
    
    /**
     * This field holds an Android View, a different type from the BookingView that apply receives.
     */
    public final View view;
    
    ChangeViewEnabledStateCommand(View view) {
      super("changeViewEnabledState", OneExecutionStateStrategy.class);
      this.view = view;
    }
    
    @Override public void apply(BookingView view) {
      // this.view is the stored Android View. Without "this.", the name would refer to the
      // BookingView parameter, which shadows the field.
      view.changeViewEnabledState(this.view);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<BookingView> {
    
    public final int errorMessageResId;
    
    ShowErrorMessageCommand(int errorMessageResId) {
      super("showErrorMessage", OneExecutionStateStrategy.class);
      this.errorMessageResId = errorMessageResId;
    }
    
    @Override public void apply(BookingView view) {
      view.showError(errorMessageResId);
    }
  }

  public class ShowProgressCommand extends ViewCommand<BookingView> {
    
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }
    
    @Override public void apply(BookingView view) {
      view.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<BookingView> {
    
    HideProgressCommand() {
      // The command has no fields because hideProgress takes no arguments, so its tag and strategy
      // are all it holds.
      super("hideProgress", OneExecutionStateStrategy.class);
    }
    
    @Override public void apply(BookingView view) {
      view.hideProgress();
    }
  }
}
