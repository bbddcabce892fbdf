/*
 * Drives the profile screens end to end through Robolectric. Each test logs in a fresh user, opens
 * the main screen on one profile tab, acts on its views, and then checks three things: what the
 * screen shows, the locally saved preferences and the server's own data. Cars and cards are often
 * put on the server directly through ProfileInteractor, so that a screen opened afterwards loads
 * them. The server is read back the same way after a click. Helpers wait after each click, read
 * and close alert boxes, and lay out the RecyclerView by hand so its rows exist to be read and
 * clicked.
 */
package es.renvofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.data.models.profile.CarInfoResponse;
import es.renvofen.data.models.profile.CardInfoResponse;
import es.renvofen.data.models.registration.CarInfo;
import es.renvofen.login.LoginInteractor;
import es.renvofen.presentation.change_password.ChangePasswordActivity;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.presentation.profile.car.add_car.AddCarActivity;
import es.renvofen.presentation.profile.card.add_card.AddCardActivity;
import es.renvofen.profile.ProfileInteractor;
import es.renvofen.util.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile: its tabs, editing the user, the password, the cars and the payment cards (jobs #23-#33). */
public class ProfileTest extends AppTestCase {
    /**
     * Every user made by newUser gets this password. serverUser logs in with it again, so only the
     * password tests ever log in with another one.
     */
    private static final String PASSWORD = "secret1";
    /**
     * Static, because JUnit makes a new instance for each test method. The count then carries
     * across tests, and each test gets an address no earlier test has registered.
     */
    private static int users;
    /**
     * Set by newUser and read by the assertions and by serverUser calls that need the current
     * user's address.
     */
    private String email;

    /** Logs a new user in. */
    private void newUser() {
        email = "profile" + ++users + "@mail.example";
        logIn(email, PASSWORD);
    }

    /** The main screen of the logged-in user, on the given profile tab. */
    private static MainActivity profile(int tab) {
        // setup() takes the activity through create, start and resume, so the screen's first
        // loading is already under way when it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the welcome screen of a user with no car
        shadowOf(main).clickMenuItem(R.id.menuItemProfile);
        idle();
        click(main, tab);
        // The returned text is dropped. The call only closes whatever boxes are open, so a later
        // message() reports only boxes the test itself caused.
        message(); // the map's notice that Play services are missing
        return main;
    }

    /**
     * The condition is true at once, so this never waits for any state. It serves as a settle step
     * after clicks and menu changes.
     */
    private static void idle() {
        waitUntil(() -> true);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * setText fires the field's text watchers as typing would, but no focus or key events happen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the last message box on screen, which it closes with the others; null if none. */
    private static String message() {
        String message = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                message = shadowOf((AlertDialog) dialog).getMessage().toString();
                dialog.dismiss();
            }
        }
        return message;
    }

    /** The message that the screen shows next. */
    private static String awaitMessage() {
        // A one-element array lets the lambda store the text it found, since a captured local must
        // be effectively final.
        String[] message = new String[1];
        // Each poll closes any open boxes, so a box seen here is gone once this returns.
        waitUntil(() -> (message[0] = message()) != null);
        return message[0];
    }

    /** The rows of the profile list on screen, each as its first text (the plate or the card number). */
    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Without an animator, a deleted row leaves the children at once instead of lingering
        // while it animates out, so counts drop right after the data changes.
        list.setItemAnimator(null);
        // The list has no real window in the test, so it is measured and laid out by hand at 1000
        // by 2000 pixels to make it create its child rows. Only rows that fit in that height are
        // counted.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(visibleTexts(list.getChildAt(i)).get(0));
        return rows;
    }

    /** The given row's view of the profile list. */
    private static View row(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The rows are laid out first so that the view holder for the position exists.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // chained call would then throw.
        rows(screen);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String token(String email, String password) {
        // Logs in again rather than reading the saved session, and blocks through await until the
        // server answers.
        return await(new LoginInteractor().login(email, password)).getTokenId();
    }

    private static UserInfoToSave serverUser(String email) {
        // The user info is read from a token the server issues just now, so the assertions see the
        // server's copy and not the one in preferences.
        return ActivityNavigator.tokenToUserInfo(token(email, PASSWORD));
    }

    /**
     * Adds the car straight to the server for the logged-in user, bypassing the add-car screen.
     * Only the plate and the enabled flag vary between calls.
     */
    private static CarInfoResponse storeCar(String plate, boolean enabled) {
        CarInfo car = new CarInfo();
        car.setCarManufacturer("Seat");
        car.setCarModel("Ibiza");
        car.setYear("2015");
        car.setLicensePlate(plate);
        car.setEnabled(enabled);
        return await(new ProfileInteractor().addCarInfo(car));
    }

    private static List<CarInfoResponse> serverCars() {
        return await(new ProfileInteractor().fetchCarInfos());
    }

    private static List<CardInfoResponse> serverCards() {
        return await(new ProfileInteractor().fetchCards());
    }

    private static void storeCard() {
        // Each call adds one more card for the current user. Two calls give the two rows that
        // cardsAreListed and the card tests wait for.
        await(new ProfileInteractor().addCard("c2VjcmV0"));
    }

    @Test
    public void tabsSwitchTheTitle() {
        newUser();
        MainActivity main = profile(R.id.menuItemUser);
        assertEquals("My data", text(main, R.id.textViewToolbarTitle));
        click(main, R.id.menuItemCar);
        assertEquals("My cars", text(main, R.id.textViewToolbarTitle));
        click(main, R.id.menuItemCard);
        assertEquals("Payment methods", text(main, R.id.textViewToolbarTitle));
        // Going back to the first tab checks that the title follows the tab it returns to, and not
        // only the first change.
        click(main, R.id.menuItemUser);
        assertEquals("My data", text(main, R.id.textViewToolbarTitle));
    }

    @Test
    public void editUser() {
        newUser();
        MainActivity main = profile(R.id.menuItemUser);
        // Ana is the first name the user made by logIn starts with, and the e-mail field shows the
        // address newUser chose.
        assertEquals("Ana", text(main, R.id.editTextName));
        assertEquals(email, text(main, R.id.editTextEmail));
        type(main, R.id.editTextName, "Eva");
        type(main, R.id.editTextLastName, "Ruiz");
        click(main, R.id.buttonSave);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your profile has been updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Eva Ruiz", text(main, R.id.textViewUserName));
        // After a save the button is enabled again, so the form can be saved a second time.
        assertTrue(main.findViewById(R.id.buttonSave).isEnabled());
        // The new name is checked in two places: the preferences saved on the device, here, and
        // the server, on the next line.
        assertEquals("Eva", preferences().getUserInfo().getFirstName());
        assertEquals("Ruiz", serverUser(email).getLastName());
    }

    @Test
    public void editUserWithNoStoredUserInfo() {
        newUser();
        // With no stored user info the screen has nothing to prefill, so the test types the e-mail
        // too before saving.
        preferences().saveUserInfo(null);
        MainActivity main = profile(R.id.menuItemUser);
        type(main, R.id.editTextName, "Eva");
        type(main, R.id.editTextLastName, "Ruiz");
        type(main, R.id.editTextEmail, email);
        click(main, R.id.buttonSave);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your profile has been updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Eva", serverUser(email).getFirstName());
    }

    @Test
    public void editUserRefusesEmptyOrMalformedFields() {
        newUser();
        MainActivity main = profile(R.id.menuItemUser);
        // Two refused saves in a row. The first has an empty name; the second has an e-mail with
        // no @.
        type(main, R.id.editTextName, "");
        click(main, R.id.buttonSave);
        type(main, R.id.editTextName, "Eva");
        type(main, R.id.editTextEmail, "eva.mail.example");
        click(main, R.id.buttonSave);
        assertEquals("Ana", serverUser(email).getFirstName());
        // No toast at all shows that neither save reached the point of reporting success.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Ana", preferences().getUserInfo().getFirstName());
    }

    /**
     * Opens the password screen from the user tab of a fresh main screen, fills all three fields
     * and confirms. Each call builds its own main screen.
     */
    private ChangePasswordActivity changePassword(String current, String next, String confirm) {
        MainActivity main = profile(R.id.menuItemUser);
        click(main, R.id.textViewChangePassword);
        ChangePasswordActivity screen = next(main, ChangePasswordActivity.class);
        type(screen, R.id.editTextActualPassword, current);
        type(screen, R.id.editTextNewPassword, next);
        type(screen, R.id.editTextConfirmPassword, confirm);
        click(screen, R.id.buttonConfirm);
        return screen;
    }

    @Test
    public void changePassword() {
        newUser();
        ChangePasswordActivity screen = changePassword(PASSWORD, "newpass2", "newpass2");
        assertEquals("Your password has been changed.", awaitMessage());
        // The new-password field is emptied after a successful change.
        assertEquals("", text(screen, R.id.editTextNewPassword));
        // The login with the new password has to succeed, so the change reached the server.
        assertTrue(token(email, "newpass2") != null);
    }

    @Test
    public void changePasswordRefusesAMismatchOrAWrongCurrentPassword() {
        newUser();
        changePassword(PASSWORD, "newpass2", "newpass3");
        // A mismatch is refused without any message box, while a wrong current password does show
        // one.
        assertNull(message());
        ChangePasswordActivity screen = changePassword("wrong12", "newpass2", "newpass2");
        assertEquals("The password could not be changed. Check your current password.", awaitMessage());
        // The confirm button is enabled again after the failure, so the user can retry. The old
        // password still logs in, so nothing changed on the server.
        assertTrue(screen.findViewById(R.id.buttonConfirm).isEnabled());
        assertTrue(token(email, PASSWORD) != null);
    }

    @Test
    public void carsAreListed() {
        newUser();
        storeCar("1111AAA", true);
        storeCar("2222BBB", false);
        MainActivity main = profile(R.id.menuItemCar);
        // The list fills only after its fetch answers, so the test waits for the row count before
        // comparing. Rows come in the order the cars were stored.
        waitUntil(() -> rows(main).size() == 2);
        assertEquals(List.of("1111AAA", "2222BBB"), rows(main));
    }

    private static void expireSession() {
        // Only the access token is replaced. The rest of the saved login response is kept, so the
        // app can renew the session.
        LoginResponse session = preferences().getLoginResponse();
        session.setAccessToken("expired");
        preferences().saveLoginResponse(session);
    }

    @Test
    public void carsListRenewsAnExpiredSession() {
        newUser();
        storeCar("1111AAA", true);
        expireSession();
        MainActivity main = profile(R.id.menuItemCar);
        waitUntil(() -> rows(main).size() == 1);
        assertEquals(List.of("1111AAA"), rows(main));
        // The saved token is no longer the fake one, so the screen renewed the session and did not
        // just fail.
        assertFalse("expired".equals(preferences().getLoginResponse().getAccessToken()));
    }

    /**
     * The intent chooses the flow: a NORMAL_LAUNCH extra for the profile's add button, none for
     * the welcome flow. The plate is always 3333CCC, which the tests then look for.
     */
    private static AddCarActivity fillCar(Intent intent, String manufacturer) {
        AddCarActivity screen = Robolectric.buildActivity(AddCarActivity.class, intent).setup().get();
        type(screen, R.id.editTextCarManufacturer, manufacturer);
        type(screen, R.id.editTextCarModel, "Leon");
        type(screen, R.id.editTextYear, "2018");
        type(screen, R.id.editTextLicencePlate, "3333CCC");
        click(screen, R.id.buttonAdd);
        return screen;
    }

    @Test
    public void addCar() {
        newUser();
        MainActivity main = profile(R.id.menuItemCar);
        click(main, R.id.buttonAddNewCar);
        // The add button starts the screen for a result, so the intent is taken from that queue
        // and then used to build the screen by hand.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("NORMAL_LAUNCH", started.intent.getStringExtra("LAUNCH_TYPE"));
        AddCarActivity screen = fillCar(started.intent, "Seat");
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not pass the result from the separately built screen back to the main
        // screen, so the test delivers RESULT_OK itself. That makes the list reload.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil(() -> rows(main).contains("3333CCC"));
        // The only car of this fresh user, so index 0 is the one just added.
        CarInfoResponse car = serverCars().get(0);
        assertEquals("Seat Leon 2018", car.getCarManufacturer() + " " + car.getCarModel() + " " + car.getCarYear());
        assertFalse(car.isEnabled());
        assertTrue(preferences().getUserInfo().getConfiguration().getHasEnabledCar());
    }

    @Test
    public void addCarRefusesAnEmptyField() {
        newUser();
        AddCarActivity screen = fillCar(new Intent().putExtra("LAUNCH_TYPE", "NORMAL_LAUNCH"), "");
        // Checked at once, with no wait: the empty manufacturer is refused before anything is
        // sent, so the screen stays open.
        assertFalse(screen.isFinishing());
        assertEquals(0, serverCars().size());
    }

    @Test
    public void addCarInTheWelcomeFlowEnablesItAndOpensTheMainScreen() {
        newUser();
        // An intent with no LAUNCH_TYPE is the welcome flow. There the new car is stored enabled,
        // and the screen opens the main screen as it finishes.
        AddCarActivity screen = fillCar(new Intent(), "Seat");
        waitUntil(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(serverCars().get(0).isEnabled());
        assertTrue(preferences().getUserInfo().getConfiguration().getHasEnabledCar());
    }

    @Test
    public void deleteCar() {
        newUser();
        storeCar("1111AAA", false);
        storeCar("2222BBB", false);
        MainActivity main = profile(R.id.menuItemCar);
        waitUntil(() -> rows(main).size() == 2);
        // This menu item puts the list into edit mode and shows each row's delete control. The
        // card tests use the same item and the same delete control id.
        shadowOf(main).clickMenuItem(R.id.menuItemChangeCars);
        // Both cars were stored disabled, so the first one can be deleted.
        click(row(main, 0, R.id.layoutDeleteCar));
        waitUntil(() -> rows(main).size() == 1);
        assertEquals(List.of("2222BBB"), rows(main));
        assertEquals("2222BBB", serverCars().get(0).getLicensePlate());
    }

    @Test
    public void deleteCarRefusesTheOnlyCarAndAnEnabledOne() {
        newUser();
        storeCar("1111AAA", true);
        MainActivity main = profile(R.id.menuItemCar);
        waitUntil(() -> rows(main).size() == 1);
        shadowOf(main).clickMenuItem(R.id.menuItemChangeCars);
        click(row(main, 0, R.id.layoutDeleteCar));
        // The box is read right after the click settles, with no wait, and the server still holds
        // the car.
        assertEquals("Your only car cannot be deleted.", message());
        storeCar("2222BBB", false);
        // A fresh main screen is opened, because the first one still lists only one car.
        MainActivity again = profile(R.id.menuItemCar);
        waitUntil(() -> rows(again).size() == 2);
        shadowOf(again).clickMenuItem(R.id.menuItemChangeCars);
        // Row 0 is the enabled 1111AAA, refused because it is enabled now that it is no longer the
        // only car.
        click(row(again, 0, R.id.layoutDeleteCar));
        assertEquals("Disable the car before deleting it.", message());
        assertEquals(2, serverCars().size());
    }

    @Test
    public void enableAndDisableCars() {
        newUser();
        storeCar("1111AAA", true);
        storeCar("2222BBB", false);
        MainActivity main = profile(R.id.menuItemCar);
        waitUntil(() -> rows(main).size() == 2);
        // Row positions follow the server's order, so row 1 and serverCars().get(1) are the same
        // car.
        click(row(main, 1, R.id.switchEnableCar));
        waitUntil(() -> serverCars().get(1).isEnabled());
        click(row(main, 0, R.id.switchEnableCar));
        waitUntil(() -> !serverCars().get(0).isEnabled());
        // the last enabled car stays enabled
        click(row(main, 1, R.id.switchEnableCar));
        // Switching off the last enabled car is refused, and the switch ends checked again.
        waitUntil(() -> ((Switch) row(main, 1, R.id.switchEnableCar)).isChecked());
        assertTrue(serverCars().get(1).isEnabled());
    }

    /** A switch that meets an expired session sends the state it was switched to once the session is renewed. */
    @Test
    public void switchesRenewAnExpiredSession() {
        newUser();
        storeCar("1111AAA", true);
        storeCar("2222BBB", false);
        storeCard();
        storeCard();
        MainActivity main = profile(R.id.menuItemCar);
        waitUntil(() -> rows(main).size() == 2);
        // The session is expired only after the list has loaded, so the switch's own request is
        // the first to meet it.
        expireSession();
        click(row(main, 1, R.id.switchEnableCar));
        // First the token is renewed, then the switched state reaches the server.
        waitUntil(() -> !"expired".equals(preferences().getAccessToken()));
        waitUntil(() -> serverCars().get(1).isEnabled());
        // The same check then runs on the card tab, where the switch makes a card the default.
        click(main, R.id.menuItemCard);
        waitUntil(() -> rows(main).size() == 2);
        expireSession();
        click(row(main, 1, R.id.switchEnableCard));
        waitUntil(() -> !"expired".equals(preferences().getAccessToken()));
        waitUntil(() -> serverCards().get(1).isDefault());
    }

    @Test
    public void cardsAreListed() {
        newUser();
        storeCard();
        storeCard();
        MainActivity main = profile(R.id.menuItemCard);
        waitUntil(() -> rows(main).size() == 2);
        List<String> numbers = new ArrayList<>();
        for (CardInfoResponse card : serverCards()) numbers.add(card.getCardNumber());
        // The expected numbers come from the server in its order, so the rows match them as the
        // server formats them.
        assertEquals(numbers, rows(main));
    }

    private static AddCardActivity fillCard(Intent intent) {
        AddCardActivity screen = Robolectric.buildActivity(AddCardActivity.class, intent).setup().get();
        type(screen, R.id.editTextCardNumber, "4111111111111111");
        type(screen, R.id.editTextMonth, "12");
        type(screen, R.id.editTextYear, "2030");
        type(screen, R.id.editTextCCV, "123");
        click(screen, R.id.buttonAddCard);
        // Waits until the screen finishes, so it is used only where the card is accepted.
        waitUntil(screen::isFinishing);
        return screen;
    }

    @Test
    public void addCard() {
        newUser();
        MainActivity main = profile(R.id.menuItemCard);
        click(main, R.id.buttonAddNewCard);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AddCardActivity screen = fillCard(started.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // As in addCar, the result is handed to the main screen by hand so the card list reloads.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil(() -> rows(main).size() == 1);
        assertEquals(1, serverCards().size());
        // Adding a card also turns on the payment-method flag in the saved configuration.
        assertTrue(preferences().getUserInfo().getConfiguration().getHasEnabledPaymentMethod());
    }

    @Test
    public void addCardRefusesAMonthThatIsNotANumber() {
        newUser();
        AddCardActivity screen = Robolectric.buildActivity(AddCardActivity.class,
                new Intent().putExtra("LAUNCH_TYPE", "NORMAL_LAUNCH")).setup().get();
        type(screen, R.id.editTextCardNumber, "4111111111111111");
        type(screen, R.id.editTextYear, "2030");
        type(screen, R.id.editTextCCV, "123");
        click(screen, R.id.buttonAddCard);
        assertEquals("The expiry month, the year and the CCV must be numbers.", message());
        assertFalse(screen.isFinishing());
        assertEquals(0, serverCards().size());
    }

    @Test
    public void addCardInTheWelcomeFlowOpensTheMainScreen() {
        newUser();
        AddCardActivity screen = fillCard(new Intent());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, serverCards().size());
        assertTrue(preferences().getUserInfo().getConfiguration().getHasEnabledPaymentMethod());
    }

    @Test
    public void deleteCard() {
        newUser();
        storeCard();
        storeCard();
        MainActivity main = profile(R.id.menuItemCard);
        waitUntil(() -> rows(main).size() == 2);
        shadowOf(main).clickMenuItem(R.id.menuItemChangeCars);
        // Row 1 is deleted. The remaining card is the default one, which
        // deleteCardRefusesTheOnlyCardAndTheDefaultOne shows at row 0.
        click(row(main, 1, R.id.layoutDeleteCar));
        waitUntil(() -> rows(main).size() == 1);
        assertEquals(1, serverCards().size());
        assertTrue("the default card stays", serverCards().get(0).isDefault());
    }

    @Test
    public void deleteCardRefusesTheOnlyCardAndTheDefaultOne() {
        newUser();
        storeCard();
        MainActivity main = profile(R.id.menuItemCard);
        waitUntil(() -> rows(main).size() == 1);
        shadowOf(main).clickMenuItem(R.id.menuItemChangeCars);
        click(row(main, 0, R.id.layoutDeleteCar));
        assertEquals("Your only payment card cannot be deleted.", message());
        storeCard();
        MainActivity again = profile(R.id.menuItemCard);
        waitUntil(() -> rows(again).size() == 2);
        shadowOf(again).clickMenuItem(R.id.menuItemChangeCars);
        // With two cards, row 0 is the default and is refused for that reason.
        click(row(again, 0, R.id.layoutDeleteCar));
        assertEquals("Make another card the default one before deleting this one.", message());
        assertEquals(2, serverCards().size());
    }

    @Test
    public void setDefaultCard() {
        newUser();
        storeCard();
        storeCard();
        MainActivity main = profile(R.id.menuItemCard);
        waitUntil(() -> rows(main).size() == 2);
        click(row(main, 1, R.id.switchEnableCard));
        waitUntil(() -> serverCards().get(1).isDefault());
        // The card at row 0 stops being the default once row 1 becomes it.
        click(row(main, 0, R.id.switchEnableCard));
        waitUntil(() -> !serverCards().get(0).isDefault());
        // the last default card stays the default
        click(row(main, 1, R.id.switchEnableCard));
        // Switching off the last default is refused, and the switch ends checked again.
        waitUntil(() -> ((Switch) row(main, 1, R.id.switchEnableCard)).isChecked());
        assertTrue(serverCards().get(1).isDefault());
    }
}
