/*
 * Opens each secondary screen of MainActivity from its menu and checks titles, texts, lists and
 * what reaches the test backend. Shared helpers build the activity, click a menu item and return
 * the view of the fragment in the main container; logIn, await, preferences, visibleTexts,
 * waitUntil and backend belong to AppTestCase. started() walks the queue of started intents, and
 * route() uses it to read the navigation link chosen from the route sheet. The history, contact,
 * feedback and settings tests seed data through LocationInteractor or preferences, act through the
 * views and compare against the backend's stored contact messages or the stored language.
 */
package es.renvofen;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.location.LocationInteractor;
import es.renvofen.presentation.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History, bookings, contact us and FAQ, feedback and settings, opened from the main menu. */
public class OtherScreensTest extends AppTestCase {

    private static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The view of the screen that the main screen shows. */
    private static View screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainContainer).getView();
    }

    /** Opens a screen from the main menu and returns its view. */
    private static View open(MainActivity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        waitUntil(() -> true);
        return screen(activity);
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textViewToolbarTitle)).getText().toString();
    }

    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(View screen, int field) {
        return ((TextView) screen.findViewById(field)).getText().toString();
    }

    private static boolean highlighted(View screen, int field) {
        // A highlighted field is recognised by the resource its background drawable was created
        // from.
        return shadowOf(screen.findViewById(field).getBackground()).getCreatedFromResId()
                == R.drawable.edit_text_highlighting_background;
    }

    private static String latestMessage() {
        // String.valueOf turns a dialog without a message into "null", so the comparisons that
        // poll this helper get a string to compare instead of a null.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static RecyclerView recycler(View view) {
        // Depth-first in child order; the first RecyclerView found wins, and a tree without one
        // gives null.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The screen that the activity started last with this action or for this class, or null (skips the map's permission request). */
    private static Intent started(MainActivity activity, String actionOrClass) {
        // Takes intents from the queue in start order, discarding non-matching ones, and returns
        // the first match; a match is by action or by component class name.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (actionOrClass.equals(i.getAction())
                    || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private static Intent restart(MainActivity activity) {
        return started(activity, MainActivity.class.getName());
    }

    private static ParkingLocation place(double lat, double lng, String name, String address, int time) {
        ParkingLocation location = new ParkingLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setParkingName(name);
        location.setParkingAddress(address);
        location.setTime(time);
        return location;
    }

    /** Taps a row's route button, picks Google Maps in the sheet and returns the address it opened. */
    private static String route(MainActivity activity, View row) {
        // The sheet must list exactly two apps; the second is picked and the sheet must close
        // before the view intent's link is read.
        row.findViewById(R.id.linearLayoutNavigate).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView apps = recycler(sheet.findViewById(android.R.id.content));
        waitUntil(() -> apps.getChildCount() == 2);
        assertEquals(Arrays.asList("Waze", "Google Maps"), visibleTexts(apps));
        apps.getChildAt(1).performClick();
        assertFalse(sheet.isShowing());
        return started(activity, Intent.ACTION_VIEW).getData().toString();
    }

    // #22: each saved place is a row with its time and a route to its own coordinates.
    @Test
    public void historyListsSavedPlacesWithTheirRoutes() {
        TimeZone zone = TimeZone.getDefault();
        // UTC makes the formatted save times fixed whatever zone the machine runs in; the old zone
        // is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            history();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void history() {
        logIn("history@mail.example", "secret12");
        // The second place is saved 3600 seconds after the first, so it is newest and listed
        // first; it has no name or address.
        await(new LocationInteractor().saveParkingLocation(place(40.4168, -3.7038, "Sol", "Calle Mayor 1", 1600000000)));
        await(new LocationInteractor().saveParkingLocation(place(41.5, -4.25, null, null, 1600003600)));
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemHistory);
        assertEquals("History", title(activity));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        // The newest place comes first.
        assertEquals(Arrays.asList("Saved on 13.09.2020 at 13:26", "Route"), visibleTexts(list.getChildAt(0)).subList(1, 3));
        assertTrue(visibleTexts(list.getChildAt(1)).containsAll(
                Arrays.asList("Sol", "Calle Mayor 1", "Saved on 13.09.2020 at 12:26", "Route")));
        // Each route opens a navigation link with that row's own coordinates, written as the
        // doubles print, such as 41.5,-4.25.
        assertEquals("google.navigation:q=40.4168,-3.7038", route(activity, list.getChildAt(1)));
        assertEquals("google.navigation:q=41.5,-4.25", route(activity, list.getChildAt(0)));
    }

    // #22: scrolled down, the oldest place's row reuses a row without address and still shows its own.
    @Test
    public void historyRowKeepsAddressWhenScrolled() {
        logIn("longhistory@mail.example", "secret12");
        await(new LocationInteractor().saveParkingLocation(place(40.4, -3.7, "Sol", "Calle Mayor 1", 1600000000)));
        // Six places newer than the named one push it to adapter position 6, the end of the list.
        for (int i = 1; i <= 6; i++) await(new LocationInteractor().saveParkingLocation(place(41, -4, null, null, 1600000000 + i)));
        MainActivity activity = main(null);
        RecyclerView list = open(activity, R.id.menuItemHistory).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        // Scrolls in steps of 100 pixels, at most 40 times, until position 6 is bound, so its row
        // may be one reused from an addressless place.
        for (int i = 0; i < 40 && list.findViewHolderForAdapterPosition(6) == null; i++) {
            list.scrollBy(0, 100);
            waitUntil(() -> true);
        }
        assertTrue(visibleTexts(list.findViewHolderForAdapterPosition(6).itemView).contains("Calle Mayor 1"));
    }

    // #22: a guest, and a user with nothing saved, see a stub text instead of the list.
    @Test
    public void historyShowsStubForGuestAndForEmptyHistory() {
        MainActivity guest = main(null);
        View screen = open(guest, R.id.menuItemHistory);
        // A guest gets the unauthorized stub; a user with no saved places gets the empty stub and
        // no visible list.
        assertEquals(guest.getString(R.string.stub_parking_history_unauthorized), text(screen, R.id.textViewStub));
        assertTrue(screen.findViewById(R.id.textViewStub).isShown());

        logIn("nohistory@mail.example", "secret12");
        MainActivity user = main(null);
        View userScreen = open(user, R.id.menuItemHistory);
        waitUntil(() -> userScreen.findViewById(R.id.textViewStub).isShown());
        assertEquals(user.getString(R.string.stub_parking_history_empty), text(userScreen, R.id.textViewStub));
        assertFalse(userScreen.findViewById(R.id.recyclerView).isShown());
    }

    // #20: there is no bookings list; the screen says so.
    @Test
    public void bookingsShowUnavailableText() {
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemBookings);
        assertEquals("Bookings", title(activity));
        // The screen's only visible text is the unavailable notice.
        assertEquals(Arrays.asList(activity.getString(R.string.booking_unavailable)), visibleTexts(screen));
    }

    // #34: the FAQ answers expand on tap; the form reaches the server, says so and is cleared.
    @Test
    public void contactUsShowsFaqAndSendsForm() {
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemContactUs);
        assertEquals("Help and contact", title(activity));
        RecyclerView faq = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> faq.getChildCount() > 0);
        String[] questions = activity.getResources().getStringArray(R.array.questions_array);
        // Every question shows; tapping the first adds its answer below it.
        assertEquals(Arrays.asList(questions), visibleTexts(faq));
        View first = faq.getChildAt(0);
        first.findViewById(R.id.textViewQuestion).performClick();
        String answer = activity.getResources().getStringArray(R.array.answers_array)[0];
        assertEquals(Arrays.asList(questions[0], answer), visibleTexts(first));

        // Counted first so older messages in the backend do not matter; the new message is the one
        // at index before.
        int before = backend.contactMessages().size();
        type(screen, R.id.editTextName, "Ana");
        type(screen, R.id.editTextEmail, "ana@mail.example");
        type(screen, R.id.editTextPhone, "600000000");
        type(screen, R.id.editTextMessage, "Where is the exit?");
        screen.findViewById(R.id.buttonSend).performClick();
        waitUntil(() -> latestMessage().equals(activity.getString(R.string.contact_us_success_send)));
        List<JsonObject> sent = backend.contactMessages();
        assertEquals(before + 1, sent.size());
        JsonObject message = sent.get(before);
        // The four fields are joined with spaces so one comparison checks them all.
        assertEquals("Ana ana@mail.example 600000000 Where is the exit?", message.get("name").getAsString() + " "
                + message.get("email").getAsString() + " " + message.get("phone").getAsString() + " "
                + message.get("message").getAsString());
        // After a successful send every field is empty and the button is enabled again.
        for (int field : new int[]{R.id.editTextName, R.id.editTextEmail, R.id.editTextPhone, R.id.editTextMessage}) {
            assertEquals("", text(screen, field));
        }
        assertTrue(screen.findViewById(R.id.buttonSend).isEnabled());
    }

    // #34: empty fields and a malformed email are highlighted and nothing is sent.
    @Test
    public void contactUsRefusesEmptyFieldsAndBadEmail() {
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemContactUs);
        int before = backend.contactMessages().size();
        screen.findViewById(R.id.buttonSend).performClick();
        // Sending with everything empty highlights name, email and message.
        assertTrue(highlighted(screen, R.id.editTextName) && highlighted(screen, R.id.editTextEmail)
                && highlighted(screen, R.id.editTextMessage));

        type(screen, R.id.editTextName, "Ana");
        // An address without a dot after the @ counts as malformed here: only email stays
        // highlighted, nothing is sent and the typed text is kept.
        type(screen, R.id.editTextEmail, "ana@mail");
        type(screen, R.id.editTextMessage, "Hello");
        screen.findViewById(R.id.buttonSend).performClick();
        waitUntil(() -> true);
        assertTrue(highlighted(screen, R.id.editTextEmail));
        assertFalse(highlighted(screen, R.id.editTextName) || highlighted(screen, R.id.editTextMessage));
        assertEquals(before, backend.contactMessages().size());
        assertEquals("Hello", text(screen, R.id.editTextMessage));
    }

    private static JsonObject sendFeedback(String message) {
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemFeedback);
        assertEquals("Feedback", title(activity));
        int before = backend.contactMessages().size();
        type(screen, R.id.editTextMessage, message);
        screen.findViewById(R.id.buttonSend).performClick();
        // Waits for both the backend's receipt and the cleared field, so the dialog check below
        // sees the finished send.
        waitUntil(() -> backend.contactMessages().size() > before && text(screen, R.id.editTextMessage).isEmpty());
        assertEquals(activity.getString(R.string.contact_us_success_send), latestMessage());
        assertTrue(screen.findViewById(R.id.buttonSend).isEnabled());
        open(activity, R.id.menuItemMap); // leaving the screen hides the keyboard, with nothing focused
        return backend.contactMessages().get(before);
    }

    // #35: feedback goes out as the logged-in user, or as the fallback sender for a guest.
    @Test
    public void feedbackIsSentAsUserOrAsFallbackSender() {
        // A guest's feedback carries the fallback name and email, a logged-in user's carries the
        // stored user, and with the stored user info cleared the message still goes out.
        JsonObject guest = sendFeedback("Nice app");
        assertEquals("Beta tester tester@mail.example Nice app", guest.get("name").getAsString() + " "
                + guest.get("email").getAsString() + " " + guest.get("message").getAsString());

        logIn("feedback@mail.example", "secret12");
        JsonObject user = sendFeedback("More parkings, please");
        assertEquals("Ana Garcia feedback@mail.example More parkings, please", user.get("name").getAsString() + " "
                + user.get("email").getAsString() + " " + user.get("message").getAsString());

        preferences().saveUserInfo(null);
        assertEquals("Open on Sundays", sendFeedback("Open on Sundays").get("message").getAsString());
    }

    // #35: an empty message is highlighted and not sent.
    @Test
    public void feedbackRefusesEmptyMessage() {
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemFeedback);
        int before = backend.contactMessages().size();
        screen.findViewById(R.id.buttonSend).performClick();
        waitUntil(() -> true);
        assertTrue(highlighted(screen, R.id.editTextMessage));
        assertEquals(before, backend.contactMessages().size());
    }

    /** Picks a language in the settings spinner and returns the restarted main screen. */
    private static MainActivity chooseLanguage(MainActivity activity, View settings, int position) {
        ((Spinner) settings.findViewById(R.id.spinnerLanguage)).setSelection(position);
        // Picking a language restarts MainActivity with an extra that reopens settings; the new
        // activity is built from that intent.
        waitUntil(() -> true);
        Intent restart = restart(activity);
        assertTrue(restart.getBooleanExtra("OPEN_SETTINGS_EXTRA", false));
        return main(restart);
    }

    // #36: the version label; a chosen language is stored and the restarted settings show it.
    @Test
    public void settingsSwitchLanguage() {
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemSettings);
        assertEquals("Settings", title(activity));
        // Position 1 of the spinner stores "es", and the restarted screen's title and visible
        // texts are in that language.
        assertEquals("Version 1.1.2", text(screen, R.id.textViewVersion));

        MainActivity spanish = chooseLanguage(activity, screen, 1);
        assertEquals("es", preferences().getSelectedLanguage());
        assertEquals("Ajustes", title(spanish));
        assertEquals(Arrays.asList("Idioma", "Español", "Versión 1.1.2"), visibleTexts(screen(spanish)));
    }

    // #36: opening settings, also with a stored language, selects it without restarting the app.
    @Test
    public void settingsOpenWithoutRestart() {
        MainActivity activity = main(null);
        View screen = open(activity, R.id.menuItemSettings);
        // Opening settings alone starts no restart.
        assertNull(restart(activity));

        // Position 2 stores "uk"; the restarted activity, and later reopening settings, select the
        // stored language without restarting again.
        MainActivity ukrainian = chooseLanguage(activity, screen, 2);
        assertEquals("uk", preferences().getSelectedLanguage());
        assertEquals("Налаштування", title(ukrainian));
        assertNull(restart(ukrainian));
        open(ukrainian, R.id.menuItemMap);
        View again = open(ukrainian, R.id.menuItemSettings);
        assertEquals("Українська", ((Spinner) again.findViewById(R.id.spinnerLanguage)).getSelectedItem());
        assertNull(restart(ukrainian));
    }
}
