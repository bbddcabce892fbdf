/*
 * Records each call made on a BookingDoneView as a ViewCommand in mViewCommands, then forwards it
 * to every view in mViews. It has one method fewer than the booking view state, because
 * BookingDoneView adds only setViews to the map calls and there is no command for launching
 * another screen. Each queued command replays through its apply when a view attaches. Its strategy
 * class decides what the queue keeps: setViews and the marker keep only their latest call, while
 * the other commands run once.
 */
package es.renvofen.presentation.booking_done;

import android.view.View;

import es.renvofen.data.models.booking.BookingTransferModel;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state that records each call as a command and forwards it to every attached {@link BookingDoneView}.
 */
public class BookingDoneViewState
    extends MvpViewState<BookingDoneView> implements BookingDoneView {

  /**
   * Every method here follows one order: build the command, pass it to beforeApply, forward it to each
   * view in mViews, then pass it to afterApply. If mViews is null or empty, the method returns after beforeApply and afterApply is
   * never called.
   */
  @Override public void setViews(BookingTransferModel bookingTransferModel) {
    // The command is recorded before the view check, so a setViews sent while no screen is
    // attached is still queued and can reach a view attached later.
    SetViewsCommand command = new SetViewsCommand(bookingTransferModel);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    // An exception thrown by one view ends the loop and the method, so later views and afterApply
    // are skipped.
    for (BookingDoneView view : mViews) {
      view.setViews(bookingTransferModel);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void showMessage(int alertMessage) {
    // showMessage becomes a ShowAlertCommand; the int goes through unchecked.
    ShowAlertCommand command = new ShowAlertCommand(alertMessage);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingDoneView view : mViews) {
      view.showMessage(alertMessage);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void showMarker(double latitude, double longitude) {
    // The marker command keeps only its latest copy in the queue, so after two calls, a view
    // attached later shows only the second position.
    SetParkingMarkerCommand command = new SetParkingMarkerCommand(latitude, longitude);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingDoneView view : mViews) {
      view.showMarker(latitude, longitude);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void moveToLocation(double latitude, double longitude) {
    // The move command is one-shot: once afterApply has run, it is not replayed on a view that
    // attaches later.
    OpenRouteInGoogleMapCommand command = new OpenRouteInGoogleMapCommand(latitude, longitude);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingDoneView view : mViews) {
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
    // view1 avoids a clash with the Android View argument, which is passed unchanged to every
    // attached view.
    for (BookingDoneView view1 : mViews) {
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
    for (BookingDoneView view : mViews) {
      view.showError(stringResourceId);
    }
    mViewCommands.afterApply(command);
  }

  @Override public void showProgress() {
    // Progress is sent as separate one-shot show and hide commands, so no lasting progress state
    // is kept in the queue.
    ShowProgressCommand command = new ShowProgressCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()){
      return;
    }
    for (BookingDoneView view : mViews) {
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
    for (BookingDoneView view : mViews) {
      view.hideProgress();
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Like each command class below, this one stores its call's arguments in public final fields and
   * repeats the call in apply. The tag and strategy passed to super decide how the queue treats
   * it.
   */
  public class SetViewsCommand extends ViewCommand<BookingDoneView> {
    
    public final BookingTransferModel bookingTransferModel;
    
    SetViewsCommand(BookingTransferModel bookingTransferModel) {
      // setViews, setParkingMarker and openRouteInGoogleMap pass AddToEndSingleStrategy; every other command passes
      // OneExecutionStateStrategy.
      super("setViews", AddToEndSingleStrategy.class);
      // The field holds the caller's model reference, so later changes to that model appear when
      // the command is replayed.
      this.bookingTransferModel = bookingTransferModel;
    }
    
    @Override public void apply(BookingDoneView view) {
      view.setViews(bookingTransferModel);
    }
  }

  public class ShowAlertCommand extends ViewCommand<BookingDoneView> {
    
    public final int messageResId;
    
    ShowAlertCommand(int messageResId) {
      super("showAlert", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }
    
    @Override public void apply(BookingDoneView view) {
      view.showMessage(messageResId);
    }
  }

  public class SetParkingMarkerCommand extends ViewCommand<BookingDoneView> {
    
    public final double latitude;
    public final double longitude;
    
    SetParkingMarkerCommand(double latitude, double longitude) {
      super("setParkingMarker", AddToEndSingleStrategy.class);
      this.latitude = latitude;
      this.longitude = longitude;
    }
    
    @Override public void apply(BookingDoneView view) {
      view.showMarker(latitude, longitude);
    }
  }

  public class OpenRouteInGoogleMapCommand extends ViewCommand<BookingDoneView> {
    
    public final double latitude;
    public final double longitude;
    
    OpenRouteInGoogleMapCommand(double latitude, double longitude) {
      // The tag "openRouteInGoogleMap" differs from the forwarded method name moveToLocation;
      // apply still calls moveToLocation.
      super("openRouteInGoogleMap", OneExecutionStateStrategy.class);
      this.latitude = latitude;
      this.longitude = longitude;
    }
    
    @Override public void apply(BookingDoneView view) {
      view.moveToLocation(latitude, longitude);
    }
  }

  public class ChangeViewEnabledStateCommand extends ViewCommand<BookingDoneView> {
    
    /**
     * This field holds an Android View, not the BookingDoneView that apply receives.
     */
    public final View view;
    
    ChangeViewEnabledStateCommand(View view) {
      super("changeViewEnabledState", OneExecutionStateStrategy.class);
      this.view = view;
    }
    
    @Override public void apply(BookingDoneView view) {
      // this.view selects the stored Android View; the bare name refers to the BookingDoneView
      // parameter, which shadows the field.
      view.changeViewEnabledState(this.view);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<BookingDoneView> {
    
    public final int errorMessageResId;
    
    ShowErrorMessageCommand(int errorMessageResId) {
      super("showErrorMessage", OneExecutionStateStrategy.class);
      this.errorMessageResId = errorMessageResId;
    }
    
    @Override public void apply(BookingDoneView view) {
      view.showError(errorMessageResId);
    }
  }

  public class ShowProgressCommand extends ViewCommand<BookingDoneView> {
    
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }
    
    @Override public void apply(BookingDoneView view) {
      view.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<BookingDoneView> {
    
    HideProgressCommand() {
      // The command has no fields because hideProgress takes no arguments.
      super("hideProgress", OneExecutionStateStrategy.class);
    }
    
    @Override public void apply(BookingDoneView view) {
      view.hideProgress();
    }
  }
}
