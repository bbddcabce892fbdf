/*
 * Drives the parking details, booking, booking-done and change-booking screens under Robolectric.
 * Each test builds activities from intents, runs the main looper until server replies have been
 * shown, and checks texts, dialogs and the intents each screen starts. The helpers build on each
 * other: detailsScreen builds the details activity from a BookingTransferModel, loaded waits until
 * its address is filled, and book chains a fresh login, the details screen, time picking and the
 * book button into a BookingDoneActivity. message and sheetRows read the latest dialog Robolectric
 * recorded, so each has to run right after the click that opens that dialog.
 */
package es.renvofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import es.renvofen.booking.BookingInteractor;
import es.renvofen.data.models.booking.BookingInfo;
import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.location.LocationInteractor;
import es.renvofen.presentation.NotRegisteredActivity;
import es.renvofen.presentation.booking.BookingActivity;
import es.renvofen.presentation.booking_done.BookingDoneActivity;
import es.renvofen.presentation.change_booking.ChangeBookingActivity;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoActivity;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.util.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs #14-#19 and #21: parking details, booking, booking done, links, navigation, saving, changing. */
public class BookingTest extends AppTestCase {
    /**
     * Static, so it keeps counting across the tests of this class and each newUser call gets an
     * email not yet registered.
     */
    private static int users;

    /** The details screen as a pin opens it, with the pin's place. */
    private static ActivityController<DetailedParkingInfoActivity> detailsScreen(int parkingId) {
        // The parking id picks which parking the screen loads; the fixed coordinates are the ones
        // navigateThere expects inside the navigation links.
        BookingTransferModel model = new BookingTransferModel();
        model.setParkingId(parkingId);
        model.setLatitude(40.4203);
        model.setLongitude(-3.7058);
        // The same extra key carries a model into BookingActivity in bookingRefusesWrongTimes.
        Intent intent = new Intent().putExtra("BOOKING_TRANSFER_MODEL", model);
        // setup() runs create, start, resume and makes the activity visible, so the screen has
        // begun loading when this returns.
        return Robolectric.buildActivity(DetailedParkingInfoActivity.class, intent).setup();
    }

    private static DetailedParkingInfoActivity details(int parkingId) {
        return detailsScreen(parkingId).get();
    }

    /**
     * The address stays empty until the details reply has been shown, so it serves as the sign
     * that loading finished.
     */
    private static DetailedParkingInfoActivity loaded(int parkingId) {
        DetailedParkingInfoActivity activity = details(parkingId);
        waitUntil(() -> text(activity, R.id.textViewParkingAddress).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The message the screen shows next (not the progress dialog), then closed. */
    private static String message() {
        // ProgressDialog is itself an AlertDialog, so without this check the loading spinner would
        // end the wait instead of the real message.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        // Clears the recorded latest dialog so the next call cannot return this already closed
        // one.
        ShadowAlertDialog.reset();
        return message;
    }

    /** Taps a date or time field and sets its picker: year, month (from 0), day, or hour, minute. */
    private static void pick(Activity activity, int field, int... values) {
        // Anything other than a DatePickerDialog is cast to TimePickerDialog, so a field that
        // opens neither picker throws ClassCastException.
        activity.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(values[0], values[1], values[2]);
        } else {
            ((TimePickerDialog) dialog).updateTime(values[0], values[1]);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK click so the field shows its new value before the next
        // pick.
        ShadowLooper.idleMainLooper();
    }

    /** Picks start and end times on the given day. */
    private static void pickTimes(Activity activity, Calendar day, int startHour, int endHour, int endMinute) {
        // Start and end share the same day, so for example start 10, end 13 and minute 30 give a
        // span of 3.5 hours.
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH), d = day.get(Calendar.DAY_OF_MONTH);
        pick(activity, R.id.textViewStartDate, y, m, d);
        pick(activity, R.id.textViewStartTime, startHour, 0);
        pick(activity, R.id.textViewEndDate, y, m, d);
        pick(activity, R.id.textViewEndTime, endHour, endMinute);
    }

    /**
     * Calendar.add rolls over month and year, so two days after the 30th of a month lands in the
     * next month.
     */
    private static Calendar inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static String newUser() {
        String email = "booker" + (++users) + "@mail.example";
        logIn(email, "secret1");
        return email;
    }

    /** A new user books parking 104 two days from now, 10:00 to 13:30, from its details. */
    private static BookingDoneActivity book() {
        // A logged-in user is needed, since a guest who taps book is sent to
        // NotRegisteredActivity, as bookParking shows.
        newUser();
        DetailedParkingInfoActivity details = loaded(104);
        details.findViewById(R.id.linearLayoutBookNow).performClick();
        BookingActivity booking = next(details, BookingActivity.class);
        pickTimes(booking, inDays(2), 10, 13, 30);
        booking.findViewById(R.id.buttonBook).performClick();
        // Waiting for the booking screen to finish makes sure the server reply has been handled
        // before next reads the started intent.
        waitUntil(booking::isFinishing);
        return next(booking, BookingDoneActivity.class);
    }

    private static BookingInfo shownBooking(BookingDoneActivity done) {
        // The booking comes back from the done screen's own intent extra, not from a new server
        // call.
        return (BookingInfo) done.getIntent().getSerializableExtra("BOOKING_INFO");
    }

    @Test
    public void parkingDetails() {
        DetailedParkingInfoActivity activity = loaded(104);
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("3.9 € / hour"));
        assertTrue(texts.contains("Open 24 hours"));
        assertTrue(texts.contains("Calle Gran Via 52, 28013 Madrid"));
        assertTrue(texts.contains("Parking Gran Via 52"));
        assertTrue("facility info", texts.contains("Car wash"));
        RecyclerView features = activity.findViewById(R.id.recyclerViewFeatures);
        // One capacity row plus five feature rows gives 6.
        assertEquals("capacity and 5 features", 6, features.getAdapter().getItemCount());
        RecyclerView facility = activity.findViewById(R.id.recyclerViewFacilityInfo);
        assertEquals("9 facility rows and 1 more price", 10, facility.getAdapter().getItemCount());

        details(999);
        assertEquals(string(R.string.error_parking_not_found), message());
    }

    @Test
    public void bookParking() {
        DetailedParkingInfoActivity guest = loaded(104);
        guest.findViewById(R.id.linearLayoutBookNow).performClick();
        next(guest, NotRegisteredActivity.class);
        assertTrue(guest.isFinishing());

        BookingDoneActivity done = book();
        BookingInfo stored = shownBooking(done);
        assertEquals(104, stored.getParkingId());
        // 10:00 to 13:30 counts as 4 started hours; 4 × 3.90 = 15.60, which the whole-euro price
        // field holds as 16.
        assertEquals("4 started hours at 3.90", 16, stored.getPriceEuro());
        // 3.5 hours × 3600 = 12600, so start and end are stored in seconds.
        assertEquals(12600, stored.getEndTime() - stored.getStartTime());

        // The controller is kept so this same activity can be rebuilt after it has started a
        // booking.
        ActivityController<DetailedParkingInfoActivity> turned = detailsScreen(104);
        waitUntil(() -> text(turned.get(), R.id.textViewParkingAddress).length() > 0);
        turned.get().findViewById(R.id.linearLayoutBookNow).performClick();
        next(turned.get(), BookingActivity.class);
        // recreate destroys and rebuilds the activity as a rotation would; the rebuilt screen must
        // not start the booking screen a second time.
        turned.recreate();
        assertNull("re-created, the details open no second booking", shadowOf(turned.get()).getNextStartedActivity());
    }

    @Test
    public void bookingRefusesWrongTimes() {
        newUser();
        DetailedParkingInfoActivity details = loaded(104);
        details.findViewById(R.id.linearLayoutBookNow).performClick();
        BookingActivity booking = next(details, BookingActivity.class);
        // End at 8:00 falls before the 10:00 start on the same day.
        pickTimes(booking, inDays(2), 10, 8, 0);
        booking.findViewById(R.id.buttonBook).performClick();
        assertEquals("end before start", string(R.string.warning_wrong_date), message());
        // The book button stays enabled after a refusal so the times can be corrected and sent
        // again.
        assertTrue(booking.findViewById(R.id.buttonBook).isEnabled());

        // Parking 103 opens Monday to Friday: Friday to Monday is refused.
        BookingTransferModel model = new BookingTransferModel();
        model.setParkingId(103);
        // The details are fetched up front and put into the model, so this booking screen is built
        // directly, without the details screen.
        model.setParkingDetailedInfo(await(new BookingInteractor().loadParkingDetails(103)));
        BookingActivity weekday = Robolectric.buildActivity(BookingActivity.class,
                new Intent().putExtra("BOOKING_TRANSFER_MODEL", model)).setup().get();
        // Searching from tomorrow means the Friday found is always in the future, even when today
        // is a Friday.
        Calendar friday = inDays(1);
        while (friday.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) friday.add(Calendar.DAY_OF_MONTH, 1);
        Calendar monday = (Calendar) friday.clone();
        monday.add(Calendar.DAY_OF_MONTH, 3);
        // pickTimes puts both dates on Friday; the next pick moves only the end date, giving
        // Friday 10:00 to Monday 12:00.
        pickTimes(weekday, friday, 10, 12, 0);
        pick(weekday, R.id.textViewEndDate, monday.get(Calendar.YEAR), monday.get(Calendar.MONTH), monday.get(Calendar.DAY_OF_MONTH));
        weekday.findViewById(R.id.buttonBook).performClick();
        assertEquals("over the weekend", string(R.string.warning_wrong_date), message());

        // Runs pending work so that a late start of the done screen would be recorded before the
        // checks below.
        ShadowLooper.idleMainLooper();
        assertNull("nothing was booked", shadowOf(booking).getNextStartedActivity());
        assertNull(shadowOf(weekday).getNextStartedActivity());
    }

    @Test
    public void bookingDone() {
        BookingDoneActivity done = book();
        BookingInfo booking = shownBooking(done);
        List<String> texts = visibleTexts(done.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Calle Gran Via 52, 28013 Madrid"));
        assertTrue("price per hour", texts.contains("3.9"));
        // The texts are joined so the formatted time may sit inside a longer text rather than fill
        // a view alone.
        assertTrue(texts.toString(), String.join(" ", texts).contains(ActivityNavigator.formatTime(booking.getStartTime())));
        assertTrue(String.join(" ", texts).contains(ActivityNavigator.formatTime(booking.getEndTime())));

        done.findViewById(R.id.buttonOk).performClick();
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK with NEW_TASK leaves the main screen as the only one in the task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags());
    }

    @Test
    public void links() {
        DetailedParkingInfoActivity activity = loaded(104);
        View layoutBook = activity.findViewById(R.id.layoutBook);
        assertEquals(View.VISIBLE, layoutBook.getVisibility());
        layoutBook.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Parking 104 has a booking link, and tapping it opens that page with a VIEW intent.
        assertEquals("https://parking.example/granvia/book", link.getDataString());

        RecyclerView features = activity.findViewById(R.id.recyclerViewFeatures);
        // Row 1 of the features list is tapped and must open a web link.
        features.getChildAt(1).performClick();
        Intent feature = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feature.getAction());
        assertTrue(feature.getDataString(), feature.getDataString().startsWith("http"));

        // Parking 101 has an empty booking link, so tapping the same area must start nothing.
        DetailedParkingInfoActivity noLink = loaded(101);
        noLink.findViewById(R.id.layoutBook).performClick();
        assertNull("an empty link opens nothing", shadowOf(noLink).getNextStartedActivity());
    }

    private static RecyclerView sheetRows() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View content = sheet.getWindow().getDecorView();
        // The dialog window is measured at 1080 wide, up to 1920 tall, then laid out, so the
        // RecyclerView has attached rows that getChildAt can return.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return find(content, RecyclerView.class);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null when none is found.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void navigateThere() {
        DetailedParkingInfoActivity activity = loaded(104);
        activity.findViewById(R.id.linearLayoutNavigate).performClick();
        RecyclerView rows = sheetRows();
        // Two choices are offered: row 0 gives the waze link, row 1 the Google Maps one, both
        // built from the coordinates set in detailsScreen.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        assertEquals("https://waze.com/ul?ll=40.4203,-3.7058&z=10", shadowOf(activity).getNextStartedActivity().getDataString());

        // The sheet is opened again and its rows read afresh for the second choice.
        activity.findViewById(R.id.linearLayoutNavigate).performClick();
        sheetRows().getChildAt(1).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals("google.navigation:q=40.4203,-3.7058", maps.getDataString());
        // Setting the package sends the navigation intent only to the Google Maps app.
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void saveLocation() {
        // Before any login the save button is hidden.
        assertEquals("a guest cannot save", View.GONE, loaded(101).findViewById(R.id.buttonSaveParkingLocation).getVisibility());

        newUser();
        DetailedParkingInfoActivity activity = loaded(101);
        View save = activity.findViewById(R.id.buttonSaveParkingLocation);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        assertEquals(string(R.string.all_location_saved), message());
        assertTrue(save.isEnabled());
        // The saved list is read back from the server as the logged-in user, to check the save
        // reached it.
        List<ParkingLocation> saved = await(new LocationInteractor().fetchParkingLocations());
        // newUser gives a fresh account, so exactly one saved location is expected.
        assertEquals(1, saved.size());
        assertEquals(101, (int) saved.get(0).getParkingId());
        assertEquals("Parking Plaza Mayor", saved.get(0).getParkingName());
    }

    @Test
    public void changeBooking() {
        BookingDoneActivity done = book();
        done.findViewById(R.id.buttonChangeBooking).performClick();
        // The change screen is started for a result; its intent is replayed here to build
        // ChangeBookingActivity by hand.
        Intent changeIntent = shadowOf(done).getNextStartedActivityForResult().intent;
        ChangeBookingActivity change = Robolectric.buildActivity(ChangeBookingActivity.class, changeIntent).setup().get();
        // Editing waits until the confirm button becomes enabled.
        waitUntil(() -> change.findViewById(R.id.buttonConfirmChange).isEnabled());

        // An 8:00 end falls before the booked 10:00 start.
        pick(change, R.id.textViewEndTime, 8, 0);
        change.findViewById(R.id.buttonConfirmChange).performClick();
        assertEquals("end before start", string(R.string.warning_wrong_date), message());
        assertFalse(change.isFinishing());

        pick(change, R.id.textViewEndTime, 15, 0);
        change.findViewById(R.id.buttonConfirmChange).performClick();
        waitUntil(change::isFinishing);
        assertEquals(string(R.string.booking_change_successful), ShadowToast.getTextOfLatestToast());
        // Robolectric delivers no result by itself; receiveResult hands the change screen's result
        // code and intent to the done screen.
        shadowOf(done).receiveResult(changeIntent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        String end = text(done, R.id.textViewEndDate);
        assertTrue(end, end.contains(ActivityNavigator.formatTime(shownBooking(done).getEndTime())));
        // The new end hour, 15:00, must now show in the end date text.
        assertTrue(end, end.contains("15"));
    }
}
