/*
 * Drives the main map screen under Robolectric and checks it through what its presenter tells its
 * views. openMap builds MainActivity, finds the map fragment and attaches a dynamic MainView proxy
 * as a second view. The proxy appends every call to a shared log, and pins, last and count read
 * that log back. Tests act through real views, menu clicks, activity results, or the presenter's
 * private location callback reached by reflection, then poll the log with waitUntil. Filter tests
 * build FilterActivity from the intent the map started and hand its result back with returnFrom,
 * which first empties the log so only the reaction to that result is seen.
 */
package es.renvofen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.data.models.parking.ParkingMapInfo;
import es.renvofen.location.LocationInteractor;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoActivity;
import es.renvofen.presentation.filter.FilterActivity;
import es.renvofen.presentation.login.LoginActivity;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.presentation.main.map.MainPresenter;
import es.renvofen.presentation.main.map.MainView;
import es.renvofen.presentation.main.map.ParkingMarkerItem;
import es.renvofen.presentation.main.map.ParkingNetworkFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parking map (jobs 9-13 of the survey): pins, place search, my location, saving where I parked, filters. */
public class MapTest extends AppTestCase {
    /**
     * Kept so tests can recreate the activity and reach the new instance through get().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Found in the main container once setup has run; its presenter field is where the recorder is
     * attached.
     */
    private ParkingNetworkFragment map;
    /** The map commands that the presenter sent ("name", argument), as a second view of the presenter. */
    private final List<Object[]> calls = new ArrayList<>();
    /** That view: held here, as the presenter holds its views weakly. */
    private MainView recorder;

    /** Opens the app on the map and waits for its first pins. */
    private void openMap() {
        // setup() takes the activity through create, start and resume, so the fragment exists and
        // the first pin load has begun.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        map = (ParkingNetworkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainContainer);
        // A JDK proxy answers every MainView method with the one handler below, so the recorder
        // needs no change when the interface grows.
        recorder = (MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(),
                new Class<?>[]{MainView.class}, (proxy, method, args) -> {
                    // Object methods are answered by identity rather than logged, so the presenter
                    // can store, compare and drop the recorder like any other view.
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    if (method.getName().equals("toString")) return "recorder";
                    // Only the first argument is kept, and calls without arguments log null;
                    // pins() and the showLocation checks depend on the payload being that first
                    // argument.
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return null;
                });
        map.presenter.attachView(recorder);
        waitForPins();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) ; // the permission request,
        while (shadowOf(activity).getNextStartedActivity() != null) ; // listed twice
    }

    private void waitForPins() {
        try {
            // On timeout the error is rethrown with the names of every recorded call, so a failing
            // test shows how far the load got.
            waitUntil(() -> pins() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no pins: " + names(), e);
        }
    }

    private List<Object> names() {
        List<Object> names = new ArrayList<>();
        for (Object[] call : calls) names.add(call[0]);
        return names;
    }

    /** The pins of the last load (with or without prices), or null while it runs or when it found none. */
    @SuppressWarnings("unchecked")
    private List<ParkingMapInfo> pins() {
        // The newest of the two pin calls or showMessage wins, so a log ending in
        // showParkingPinsWithoutInfo then showMessage yields null, while one ending in
        // showParkingPinsWithInfo yields its list.
        Object[] last = last("showParkingPinsWith(out)?Info|showMessage");
        return last == null || last[0].equals("showMessage") ? null : (List<ParkingMapInfo>) last[1];
    }

    private Object[] last(String nameRegex) {
        // Walks backwards to return the newest entry; matches() needs the whole name to fit the
        // pattern, so "showMessage" does not match "showMessageX".
        for (int i = calls.size() - 1; i >= 0; i--) if (((String) calls.get(i)[0]).matches(nameRegex)) return calls.get(i);
        return null;
    }

    /**
     * A sorted set makes comparisons independent of pin order and of repeated ids.
     */
    private static TreeSet<Integer> ids(List<ParkingMapInfo> pins) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (ParkingMapInfo pin : pins) ids.add(pin.getParkingId());
        return ids;
    }

    /** Whether a message box with this text was shown (the Play services box can come at any time). */
    private static boolean shown(int message) {
        return timesShown(message) > 0;
    }

    private static int timesShown(int message) {
        int times = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly; every
            // dialog shown so far in the test is counted, not only the latest.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                    && text(message).equals(shadowOf((AlertDialog) dialog).getMessage().toString())) times++;
        }
        return times;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private View view(int id) {
        return map.getView().findViewById(id);
    }

    /** Hands a location fix to the map's location callback, as the location client would (none comes here). */
    private void deliverFix(double latitude, double longitude) throws Exception {
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The private locationCallback field is read by reflection and called directly, so the fix
        // runs through the presenter's own handling on the test thread.
        Field field = MainPresenter.class.getDeclaredField("locationCallback");
        field.setAccessible(true);
        ((LocationCallback) field.get(map.presenter)).onLocationResult(LocationResult.create(Arrays.asList(fix)));
    }

    private int count(String name) {
        int count = 0;
        for (Object[] call : calls) if (call[0].equals(name)) count++;
        return count;
    }

    /** Picks Filters in the menu and shows the filter screen that it starts. */
    private FilterActivity openFilters() {
        shadowOf(activity).clickMenuItem(R.id.menuItemFilters);
        // Peeked rather than taken, so returnFrom can still take this intent as the request to
        // answer.
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class, started.intent).setup().get();
        RecyclerView list = filters.findViewById(R.id.recyclerView);
        // A fixed 1000 by 5000 layout makes the RecyclerView bind its rows; row() indexes layout
        // children, which match adapter positions only while all rows fit and nothing has
        // scrolled.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return filters;
    }

    private static View row(FilterActivity filters, int position) {
        return ((RecyclerView) filters.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    /** Hands the filter screen's result back to the map. */
    private void returnFrom(FilterActivity filters) {
        // Emptied first so later checks, such as an empty log after backing out, see only what the
        // result caused.
        calls.clear();
        // Pairs the map's request intent with the filter screen's result code and data, as the
        // system would deliver them.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    @Test
    public void guestSeesPlainPinsAndLogsInForPrices() {
        openMap();
        // A guest gets the variant without info and the backend fixture's five parkings.
        assertEquals("showParkingPinsWithoutInfo", last("showParkingPinsWith(out)?Info")[0]);
        assertEquals(new TreeSet<>(Arrays.asList(101, 102, 103, 104, 105)), ids(pins()));
        assertEquals(View.VISIBLE, view(R.id.linearLayoutRegistrationTip).getVisibility());

        view(R.id.textViewLogIn).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is done by the shared helper, and RESULT_OK is then delivered as if the login
        // screen had succeeded.
        logIn("pins@example.com", "Secret123!");
        // Without this the wait below would return at once on the guest pins already in the log.
        calls.clear();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        waitForPins();
        assertEquals("showParkingPinsWithInfo", last("showParkingPinsWith(out)?Info")[0]);
        assertEquals(5, pins().size());
        assertEquals(View.GONE, view(R.id.linearLayoutRegistrationTip).getVisibility());
    }

    @Test
    public void savedFiltersThatLeaveNoParkingSayNoneWasFound() {
        // All seventeen stored filter flags are on before the activity starts, so its very first
        // load uses them.
        preferences().saveFilterSettings(new ArrayList<>(Collections.nCopies(17, true)));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shown(R.string.main_no_parking_found));
        // A further second passes before counting, so a second load showing the same message would
        // be caught.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals("the pins are loaded once", 1, timesShown(R.string.main_no_parking_found));
    }

    @Test
    public void unreachableServerSaysNoInternet() {
        // Nothing listens on loopback port 1, so the connection is refused; the property is
        // restored in finally so later tests reach the test backend.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> shown(R.string.all_no_internet));
        } finally {
            System.setProperty("backend.url", backend.url());
        }
    }

    @Test
    public void searchedPlaceBecomesTheTarget() {
        openMap();
        EditText field = (EditText) view(R.id.editTextPlaces);
        field.performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlaceAutocomplete.ACTION, search.getAction());
        Place place = PlaceAutocomplete.place("p1", "Plaza Mayor", "Madrid", new LatLng(40.4155, -3.7074));
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, PlaceAutocomplete.resultIntent(place));
        assertEquals("Plaza Mayor", field.getText().toString());
        // The presenter receives the Place object itself, not just the text shown in the field.
        assertEquals("Plaza Mayor", ((Place) last("setTargetMarkerOnMap")[1]).getName());
    }

    @Test
    public void cancelledSearchChangesNothingAndAShownPlaceMustBeClearedFirst() {
        openMap();
        EditText field = (EditText) view(R.id.editTextPlaces);
        field.performClick();
        // A cancelled search leaves the field empty and sends no target marker.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("", field.getText().toString());
        assertNull(last("setTargetMarkerOnMap"));

        // While the field holds a place, a tap starts no search; the delete button clears the
        // field and the next tap starts one again.
        field.setText("Plaza Mayor");
        field.performClick();
        assertNull("search started over a shown place", shadowOf(activity).getNextStartedActivityForResult());
        view(R.id.imageViewDeleteWholeText).performClick();
        field.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void myLocationNeedsAFixAndOnlyTheFirstFixMovesTheMap() throws Exception {
        openMap();
        view(R.id.linearLayoutFindLocation).performClick();
        // With no fix yet, the button shows a message and the map is not moved.
        assertTrue(shown(R.string.main_cannot_determine_location));
        assertNull(last("showLocation"));

        // The first fix moves the map; the second only updates the stored position, which the next
        // tap then uses, as 40.42 shows.
        deliverFix(40.41, -3.70);
        assertEquals(40.41, ((Location) last("showLocation")[1]).getLatitude(), 1e-9);
        deliverFix(40.42, -3.71);
        assertEquals("moved again", 1, count("showLocation"));
        view(R.id.linearLayoutFindLocation).performClick();
        assertEquals(40.42, ((Location) last("showLocation")[1]).getLatitude(), 1e-9);
    }

    /** Opens the map, which asks for the location permission, and gives the answer. */
    private void answerOnNewMap(int result) {
        openMap();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        // Each call opens a fresh activity; emptying the log leaves only what the permission
        // answer caused.
        calls.clear();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    @Test
    public void locationPermissionAnswers() {
        // Denied with no rationale to show gives a message; granted gives neither a message nor
        // the dialog.
        answerOnNewMap(PackageManager.PERMISSION_DENIED);
        assertTrue(shown(R.string.all_no_permission_message));

        answerOnNewMap(PackageManager.PERMISSION_GRANTED);
        assertNull(last("showMessage|showPermissionsDialogFragment"));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // With the rationale flag on, a denial shows the dialog fragment, whose positive button
        // opens this app's details page in system settings.
        answerOnNewMap(PackageManager.PERMISSION_DENIED);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PermissionsDialogFragment") != null);
        android.support.v7.app.AlertDialog asked = (android.support.v7.app.AlertDialog) ((DialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("PermissionsDialogFragment")).getDialog();
        assertEquals(text(R.string.warning_get_location),
                ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:es.renvofen", settings.getDataString());

        answerOnNewMap(PackageManager.PERMISSION_DENIED);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PermissionsDialogFragment") != null);
        // The recreated activity restores the dialog fragment from its saved state, so the box is
        // looked up by tag in the new fragment manager.
        controller.recreate();
        for (android.support.v4.app.Fragment box : controller.get().getSupportFragmentManager().getFragments()) {
            if ("PermissionsDialogFragment".equals(box.getTag())) ((DialogFragment) box).getDialog().cancel();
        }
        ShadowLooper.idleMainLooper(); // a re-created box closes without its action
    }

    @Test
    public void loggedInUserSavesWhereTheyParked() throws Exception {
        // Logged in before the map opens, so the map starts as a user and the fix below gives the
        // position to save.
        logIn("parked@example.com", "Secret123!");
        openMap();
        deliverFix(40.4168, -3.7038);
        View save = view(R.id.buttonSaveParkingLocation);
        calls.clear();
        save.performClick();
        // The button stays disabled until the save answers with showMessage or showError, which
        // stops repeated taps from sending again.
        assertFalse("taps while saving", save.isEnabled());
        waitUntil(() -> last("showMessage|showError") != null);
        assertTrue(shown(R.string.all_location_saved));
        assertTrue(save.isEnabled());
        // Read back from the backend: exactly one place with the fix's coordinates and a time in
        // seconds within 60 of now.
        List<ParkingLocation> saved = await(new LocationInteractor().fetchParkingLocations());
        assertEquals(1, saved.size());
        assertEquals(40.4168, saved.get(0).getLatitude(), 1e-6);
        assertEquals(-3.7038, saved.get(0).getLongitude(), 1e-6);
        assertEquals("saved now, in seconds", System.currentTimeMillis() / 1000, saved.get(0).getTime(), 60);
    }

    @Test
    public void savingNeedsALoginAndAFix() {
        openMap();
        View save = view(R.id.buttonSaveParkingLocation);
        // A guest is refused, and a user without a fix is refused next; the button is re-enabled
        // each time and nothing reaches the backend.
        save.performClick();
        assertTrue(shown(R.string.main_save_parking_location_unauthorized));
        assertTrue(save.isEnabled());

        logIn("nofix@example.com", "Secret123!");
        save.performClick();
        assertTrue(shown(R.string.all_no_location_permission_for_saving));
        assertTrue(save.isEnabled());
        assertEquals(0, await(new LocationInteractor().fetchParkingLocations()).size());
    }

    @Test
    public void filtersUsedNowAndAlways() {
        openMap();
        FilterActivity filters = openFilters();
        ExpandableLayout companies = row(filters, 5).findViewById(R.id.expandableLayout);
        assertFalse(companies.isExpanded());
        // Switching row 4 expands the company list in row 5; "use now" reloads with that filter
        // only and stores nothing.
        row(filters, 4).findViewById(R.id.switchFilter).performClick(); // car sharing
        assertTrue(companies.isExpanded());
        row(filters, 5).findViewById(R.id.checkBox2).performClick(); // Respiro
        filters.findViewById(R.id.buttonUseNow).performClick();
        returnFrom(filters);
        waitForPins();
        assertEquals(new TreeSet<>(Arrays.asList(102)), ids(pins()));
        assertNull("used now is not saved", preferences().getFilterSettings());

        filters = openFilters();
        // "Use always" both reloads and stores the settings, and a newly opened filter screen
        // shows the bookable switch still on.
        row(filters, 13).findViewById(R.id.switchFilter).performClick(); // bookable
        filters.findViewById(R.id.buttonUseAlways).performClick();
        returnFrom(filters);
        waitForPins();
        assertEquals(new TreeSet<>(Arrays.asList(101, 102, 104)), ids(pins()));
        assertTrue(preferences().getFilterSettings().get(16));
        assertTrue(((Switch) row(openFilters(), 13).findViewById(R.id.switchFilter)).isChecked());
    }

    @Test
    public void backingOutOfTheFiltersKeepsThePins() {
        openMap();
        FilterActivity filters = openFilters();
        row(filters, 13).findViewById(R.id.switchFilter).performClick();
        // Leaving through the home button finishes the screen; the result handed back causes no
        // presenter call and stores nothing.
        shadowOf(filters).clickMenuItem(android.R.id.home);
        assertTrue(filters.isFinishing());
        returnFrom(filters);
        assertTrue("reloaded: " + calls.size(), calls.isEmpty());
        assertNull(preferences().getFilterSettings());
    }

    @Test
    public void pinOpensTheParkingDetails() {
        openMap();
        ParkingMapInfo pin = pins().get(0);
        // The click goes straight to the presenter with a marker item built around the first pin.
        map.presenter.onParkingItemClicked(new ParkingMarkerItem(new MarkerOptions(), pin));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedParkingInfoActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives a serialized booking model carrying the pin's id and
        // coordinates.
        BookingTransferModel model = (BookingTransferModel) details.getSerializableExtra("BOOKING_TRANSFER_MODEL");
        assertEquals(pin.getParkingId(), model.getParkingId());
        assertEquals(pin.getLatitude(), model.getLatitude(), 1e-9);
        assertEquals(pin.getLongitude(), model.getLongitude(), 1e-9);

        controller.recreate();
        // Drains everything the recreated activity started, so any repeated details intent fails
        // the test.
        for (Intent next; (next = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            assertFalse("re-created, the map opens the details again", String.valueOf(next.getComponent()).contains("DetailedParkingInfo"));
        }
    }
}
