package es.renvofen.presentation.booking_done;

import android.view.View;

import es.renvofen.data.models.booking.BookingTransferModel;

/**
 * View state that records each call as a command and forwards it to every attached {@link BookingDoneView}.
 */
public class BookingDoneViewMulticaster
    extends com.a.a.b.a_2<BookingDoneView> implements BookingDoneView {

  /**
   * Every method here follows one order: build the command, pass it to a.a, forward it to each
   * view in b, then pass it to a.b. If b is null or empty, the method returns after a.a and a.b is
   * never called.
   */
  @Override public void setViews(BookingTransferModel bookingTransferModel) {
    SetViewsCommand command = new SetViewsCommand(bookingTransferModel);
    // This runs before the null or empty check, so the command is handed over even with no view
    // attached.
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    for (BookingDoneView view : b) {
      view.setViews(bookingTransferModel);
    }
    // This is reached only after every view has received the call. If a view throws, it is
    // skipped.
    a.b(command);
  }

  /**
   * The interface calls this showMessage, but the command is tagged "showAlert".
   */
  @Override public void showMessage(int alertMessage) {
    ShowAlertCommand command = new ShowAlertCommand(alertMessage);
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    for (BookingDoneView view : b) {
      view.showMessage(alertMessage);
    }
    a.b(command);
  }

  @Override public void showMarker(double latitude, double longitude) {
    SetParkingMarkerCommand command = new SetParkingMarkerCommand(latitude, longitude);
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    for (BookingDoneView view : b) {
      view.showMarker(latitude, longitude);
    }
    a.b(command);
  }

  @Override public void moveToLocation(double latitude, double longitude) {
    // Only the command name says "openRouteInGoogleMap"; the view receives moveToLocation.
    OpenRouteInGoogleMapCommand command = new OpenRouteInGoogleMapCommand(latitude, longitude);
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    for (BookingDoneView view : b) {
      view.moveToLocation(latitude, longitude);
    }
    a.b(command);
  }

  @Override public void changeViewEnabledState(View view) {
    ChangeViewEnabledStateCommand command = new ChangeViewEnabledStateCommand(view);
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    // The loop variable is view1 so that it does not hide the parameter view, which is the View
    // being forwarded.
    for (BookingDoneView view1 : b) {
      view1.changeViewEnabledState(view);
    }
    a.b(command);
  }

  @Override public void showError(int stringResourceId) {
    ShowErrorMessageCommand command = new ShowErrorMessageCommand(stringResourceId);
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    for (BookingDoneView view : b) {
      view.showError(stringResourceId);
    }
    a.b(command);
  }

  @Override public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    for (BookingDoneView view : b) {
      view.showProgress();
    }
    a.b(command);
  }

  @Override public void hideProgress() {
    HideProgressCommand command = new HideProgressCommand();
    a.a(command);
    if (b == null || b.isEmpty()){
      return;
    }
    for (BookingDoneView view : b) {
      view.hideProgress();
    }
    a.b(command);
  }

  public class SetViewsCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    /**
     * The command keeps a reference to the model, not a copy.
     */
    public final BookingTransferModel bookingTransferModel;
    
    SetViewsCommand(BookingTransferModel bookingTransferModel) {
      // setViews, setParkingMarker and openRouteInGoogleMap pass a_2; every other command passes
      // c_2.
      super("setViews", com.a.a.b.a.a_2.class);
      this.bookingTransferModel = bookingTransferModel;
    }
    
    @Override public void a(BookingDoneView view) {
      view.setViews(bookingTransferModel);
    }
  }

  public class ShowAlertCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    public final int messageResId;
    
    ShowAlertCommand(int messageResId) {
      super("showAlert", com.a.a.b.a.c_2.class);
      this.messageResId = messageResId;
    }
    
    @Override public void a(BookingDoneView view) {
      view.showMessage(messageResId);
    }
  }

  public class SetParkingMarkerCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    public final double latitude;
    public final double longitude;
    
    SetParkingMarkerCommand(double latitude, double longitude) {
      super("setParkingMarker", com.a.a.b.a.a_2.class);
      this.latitude = latitude;
      this.longitude = longitude;
    }
    
    @Override public void a(BookingDoneView view) {
      view.showMarker(latitude, longitude);
    }
  }

  public class OpenRouteInGoogleMapCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    public final double latitude;
    public final double longitude;
    
    OpenRouteInGoogleMapCommand(double latitude, double longitude) {
      super("openRouteInGoogleMap", com.a.a.b.a.c_2.class);
      this.latitude = latitude;
      this.longitude = longitude;
    }
    
    @Override public void a(BookingDoneView view) {
      view.moveToLocation(latitude, longitude);
    }
  }

  public class ChangeViewEnabledStateCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    /**
     * This field holds an Android View, so the command keeps that View reachable for as long as
     * the command exists.
     */
    public final View view;
    
    ChangeViewEnabledStateCommand(View view) {
      super("changeViewEnabledState", com.a.a.b.a.c_2.class);
      this.view = view;
    }
    
    @Override public void a(BookingDoneView view) {
      // this.view is needed because the parameter named view hides the field.
      view.changeViewEnabledState(this.view);
    }
  }

  public class ShowErrorMessageCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    public final int errorMessageResId;
    
    ShowErrorMessageCommand(int errorMessageResId) {
      super("showErrorMessage", com.a.a.b.a.c_2.class);
      this.errorMessageResId = errorMessageResId;
    }
    
    @Override public void a(BookingDoneView view) {
      view.showError(errorMessageResId);
    }
  }

  /**
   * ShowProgressCommand and HideProgressCommand carry no data; their effect comes only from the
   * method each one calls.
   */
  public class ShowProgressCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    ShowProgressCommand() {
      super("showProgress", com.a.a.b.a.c_2.class);
    }
    
    @Override public void a(BookingDoneView view) {
      view.showProgress();
    }
  }

  public class HideProgressCommand extends com.a.a.b.b_2<BookingDoneView> {
    
    HideProgressCommand() {
      super("hideProgress", com.a.a.b.a.c_2.class);
    }
    
    @Override public void a(BookingDoneView view) {
      view.hideProgress();
    }
  }
}
