/*
 * Robolectric tests of the account flows: the launcher's routing, the main screen's login state,
 * logging in, password recovery, registration, the end-of-registration and not-registered screens,
 * the welcome screen and logging out. Each test builds real activities, types into their fields
 * and clicks their views. It then checks the started screens, dialogs, toasts and stored
 * preferences. Server answers arrive later, so a test calls waitForAnswer before it looks at them.
 * The started-screen helpers read the activity's shadow, which hands out each started intent only
 * once.
 */
package es.renvofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import es.renvofen.data.models.login.UserInfoToSave;
import es.renvofen.login.LoginInteractor;
import es.renvofen.presentation.NotRegisteredActivity;
import es.renvofen.presentation.launch.LaunchActivity;
import es.renvofen.presentation.login.LoginActivity;
import es.renvofen.presentation.login.LoginViewState;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.presentation.password_recovery.PasswordRecoveryActivity;
import es.renvofen.presentation.profile.car.add_car.AddCarActivity;
import es.renvofen.presentation.profile.card.add_card.AddCardActivity;
import es.renvofen.presentation.registration.RegistrationActivity;
import es.renvofen.presentation.registration.end.EndRegistrationActivity;
import es.renvofen.presentation.welcome.WelcomeActivity;
import es.renvofen.registration.RegistrationInteractorImpl;
import kotlinx.coroutines.experimental.Deferred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and main shell, log in, register, recover password, welcome and log out (jobs 1-8, 37). */
public class AccountTest extends AppTestCase {
    /**
     * Static and never reset, so each newEmail call in a run gives a new local part (account1,
     * then account2 and so on), and no test meets a user that another test registered.
     */
    private static int users;

    private static String newEmail() {
        return "account" + (++users) + "@mail.example";
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the screen is fully shown
     * when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper runs the work the click posted, so the test sees its effects at once;
     * answers from the server still need waitForAnswer.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen started last (its class name; taken off the list of started screens), or null. */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null intent means no screen was started since the list was last drained.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Waits for the server's answer: a started screen, a toast, or a message after the progress dialog. */
    private static void waitForAnswer(Activity activity) {
        waitUntil(() -> {
            // ProgressDialog extends AlertDialog, so the progress dialog shown during a request is
            // excluded; without that, the wait would end before the answer came.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Peeking leaves the started screen in the list for started() or next() to read
            // afterwards.
            return shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null
                    || dialog != null && !(dialog instanceof ProgressDialog);
        });
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown; otherwise the text of the newest dialog, which may
        // be one that an earlier step left behind.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** #1: the launcher routes by the stored user, then leaves. */
    @Test
    public void launcherRoutesByStoredUser() {
        LaunchActivity launch = open(LaunchActivity.class);
        assertEquals("new user", MainActivity.class.getName(), started(launch));
        assertTrue(launch.isFinishing());

        // Once a user is logged in, the route follows the stored configuration: with no car it
        // goes to adding a car, with a car but no payment method to adding a card, and with both
        // to the main screen.
        logIn(newEmail(), "secret1");
        launch = open(LaunchActivity.class);
        assertEquals("user without a car", AddCarActivity.class.getName(), started(launch));
        assertTrue(launch.isFinishing());

        preferences().setCarEnabled(true);
        assertEquals("user with a car, no card", AddCardActivity.class.getName(), started(open(LaunchActivity.class)));
        preferences().setPaymentMethodEnabled(true);
        assertEquals("user with car and card", MainActivity.class.getName(), started(open(LaunchActivity.class)));
    }

    /** The screens of the app that the activity started (the map's permission request left out). */
    private static List<String> screensStarted(Activity activity) {
        List<String> screens = new ArrayList<>();
        // Drains every started intent; intents with no component, such as the permission request,
        // are not screens of the app and are left out.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) screens.add(i.getComponent().getClassName());
        }
        return screens;
    }

    private static boolean visible(MainActivity main, int item) {
        // The toolbar is the action bar, so its menu holds the items whose visibility
        // onPrepareOptionsMenu set.
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        return menu.findItem(item).isVisible();
    }

    /** #2: the main screen shows who is logged in, and welcomes a user who has no car. */
    @Test
    public void mainShowsLoginStateAndWelcomesUserWithoutCar() {
        MainActivity main = open(MainActivity.class);
        assertEquals("", text(main, R.id.textViewUserName));
        assertTrue(visible(main, R.id.menuItemLogIn));
        assertFalse(visible(main, R.id.menuItemLogOut));
        assertEquals("a guest is not welcomed", 0, screensStarted(main).size());
        shadowOf(main).clickMenuItem(R.id.menuItemLogIn);
        assertEquals(LoginActivity.class.getName(), started(main));

        logIn(newEmail(), "secret1");
        // Kept as a controller so the same screen can be re-created below, as after a
        // configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        assertEquals("Ana Garcia", text(main, R.id.textViewUserName));
        assertFalse(visible(main, R.id.menuItemLogIn));
        assertTrue(visible(main, R.id.menuItemLogOut));
        assertEquals(Arrays.asList(WelcomeActivity.class.getName()), screensStarted(main));
        // After re-creation the name must still show, and no second welcome screen may start.
        controller.recreate();
        assertEquals("Ana Garcia", text(controller.get(), R.id.textViewUserName));
        assertEquals("welcomed once", 0, screensStarted(controller.get()).size());
    }

    /** #3: logging in stores the session and the user of the id token, then opens the main screen. */
    @Test
    public void logIn() {
        String email = newEmail();
        register(email, "secret1");
        LoginActivity login = open(LoginActivity.class);
        assertTrue("presenter bound through the registry", login.presenter.getViewState() instanceof LoginViewState);
        type(login, R.id.editTextEmail, email);
        type(login, R.id.editTextPassword, "secret1");
        click(login, R.id.loginButton);
        waitForAnswer(login);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With this flag the main screen opens in a cleared task, so Back does not return to the
        // login screen.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        UserInfoToSave user = preferences().getUserInfo();
        assertEquals("Ana", user.getFirstName());
        assertEquals("Garcia", user.getLastName());
        assertEquals(email, user.userEmail);
        // A user fresh from registration has no car enabled.
        assertFalse(user.getConfiguration().getHasEnabledCar());
        assertNotNull(preferences().getLoginResponse().getAccessToken());
    }

    /** #3: a wrong password shows the server's error; a wrong field shows the hint and sends nothing. */
    @Test
    public void logInMistakes() {
        String email = newEmail();
        // Registered with a password that has no digit, so a later step can send the right
        // password and show that the local check stops it.
        register(email, "secret");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.editTextEmail, email);
        type(login, R.id.editTextPassword, "wrong99");
        // This password passes the local check, so the request is sent and the server refuses it.
        click(login, R.id.loginButton);
        waitForAnswer(login);
        assertEquals(string(R.string.error_email_or_password_are_incorrect), message());
        assertTrue("the button works again", login.findViewById(R.id.loginButton).isEnabled());

        // "secret" is the right password but has no digit: if it were sent, the login would succeed
        type(login, R.id.editTextPassword, "secret");
        click(login, R.id.loginButton);
        assertEquals(string(R.string.all_wrong_input_hint), message());
        // An empty email fails locally even with a valid password.
        type(login, R.id.editTextEmail, "");
        type(login, R.id.editTextPassword, "secret1");
        click(login, R.id.loginButton);
        // the hint is the last dialog: a request would have shown the progress dialog after it
        assertEquals(string(R.string.all_wrong_input_hint), message());
        // Nothing was started or stored, so none of these attempts logged in.
        assertNull(started(login));
        assertNull(preferences().getUserInfo());
    }

    /** #4: the login screen's forgot-password text leads to recovery, which the server records. */
    @Test
    public void recoverPassword() {
        String email = newEmail();
        register(email, "secret1");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.textViewForgotPassword);
        PasswordRecoveryActivity recovery = next(login, PasswordRecoveryActivity.class);
        // The login screen is paused and stopped as when recovery covers it, then restarted below
        // to check that it still works after recovery.
        controller.pause().stop();
        type(recovery, R.id.editTextEmail, email);
        click(recovery, R.id.buttonSendEmail);
        waitForAnswer(recovery);
        assertEquals(string(R.string.login_success_password_recovery), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.passwordRecoveries().contains(email));
        // After success the email field is emptied.
        assertEquals("", text(recovery, R.id.editTextEmail));
        controller.restart().start().resume();
        assertTrue("back on the login screen", login.findViewById(R.id.textViewForgotPassword).isEnabled());
    }

    /** #4: an unknown email shows the server's error. */
    @Test
    public void recoverPasswordOfUnknownEmail() {
        // No user has this fresh email, so the server reports it as unknown.
        PasswordRecoveryActivity recovery = open(PasswordRecoveryActivity.class);
        String email = newEmail();
        type(recovery, R.id.editTextEmail, email);
        click(recovery, R.id.buttonSendEmail);
        waitForAnswer(recovery);
        assertEquals(string(R.string.error_user_not_found), message());
        assertFalse(backend.passwordRecoveries().contains(email));
        assertTrue("the button works again", recovery.findViewById(R.id.buttonSendEmail).isEnabled());
    }

    /**
     * Fills the form with a fixed name and clicks add; the password and its confirmation are
     * separate so that a test can make them differ.
     */
    private static void fillRegistration(RegistrationActivity registration, String email, String password,
                                         String confirmation) {
        type(registration, R.id.editTextName, "Luis");
        type(registration, R.id.editTextLastName, "Perez");
        type(registration, R.id.editTextEmail, email);
        type(registration, R.id.editTextPassword, password);
        type(registration, R.id.editTextConfirmPassword, confirmation);
        click(registration, R.id.buttonAdd);
    }

    /** #5: registering stores the user on the server and opens the end of registration. */
    @Test
    public void registerUser() {
        String email = newEmail();
        RegistrationActivity registration = open(RegistrationActivity.class);
        fillRegistration(registration, email, "secret1", "secret1");
        waitForAnswer(registration);
        assertEquals(EndRegistrationActivity.class.getName(), started(registration));
        assertTrue(registration.isFinishing());
        // Logging in through the interactor, not the screen, checks the account on the server
        // itself.
        assertNotNull("the new user can log in", await(new LoginInteractor().login(email, "secret1")).getTokenId());
    }

    /** #5: a taken email and passwords that differ are refused. */
    @Test
    public void registrationMistakes() {
        String taken = newEmail();
        register(taken, "secret1");
        RegistrationActivity registration = open(RegistrationActivity.class);
        // A valid new password, so only the taken email can make the server refuse.
        fillRegistration(registration, taken, "secret2", "secret2");
        waitForAnswer(registration);
        assertEquals(string(R.string.error_this_email_already_taken), message());
        assertNull(started(registration));
        assertTrue("the button works again", registration.findViewById(R.id.buttonAdd).isEnabled());

        String email = newEmail();
        // Every field is valid except the confirmation, so the form is refused before any request.
        fillRegistration(registration, email, "secret1", "secret2");
        assertEquals(string(R.string.all_wrong_input_hint), message());
        assertNull(started(registration));
        // A lookup of the new email must fail on the server, which shows that no registration was
        // sent for it.
        Deferred<?> lookUp = new RegistrationInteractorImpl().getUserByEmail(email);
        // isCompleted also covers failure, so the wait ends either way.
        waitUntil(lookUp::isCompleted);
        assertTrue("nothing was sent", lookUp.isCompletedExceptionally());
    }

    /** #6: the end of registration leads to the login screen. */
    @Test
    public void endOfRegistrationOpensLogin() {
        EndRegistrationActivity end = open(EndRegistrationActivity.class);
        click(end, R.id.buttonStartUsing);
        next(end, LoginActivity.class);
        assertTrue(end.isFinishing());
    }

    /** #7: the not-registered gate offers registration or login. */
    @Test
    public void notRegisteredGate() {
        NotRegisteredActivity gate = open(NotRegisteredActivity.class);
        click(gate, R.id.buttonRegister);
        next(gate, RegistrationActivity.class);
        assertTrue(gate.isFinishing());
        // The first gate finished itself, so a new one is opened for the login path.
        gate = open(NotRegisteredActivity.class);
        click(gate, R.id.buttonLogin);
        next(gate, LoginActivity.class);
    }

    /** #8: the welcome screen adds a car, then a card, or skips and logs out. */
    @Test
    public void welcome() {
        logIn(newEmail(), "secret1");
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Add leads to whatever the user still lacks: a car first, then a card, then nothing.
        click(welcome, R.id.buttonAdd);
        assertEquals(AddCarActivity.class.getName(), started(welcome));
        preferences().setCarEnabled(true);
        welcome = open(WelcomeActivity.class);
        click(welcome, R.id.buttonAdd);
        assertEquals(AddCardActivity.class.getName(), started(welcome));
        preferences().setPaymentMethodEnabled(true);
        welcome = open(WelcomeActivity.class);
        click(welcome, R.id.buttonAdd);
        assertNull("car and card: nothing to add", started(welcome));

        // On a fresh welcome screen, skipping logs the user out and returns to the main screen.
        welcome = open(WelcomeActivity.class);
        click(welcome, R.id.textViewSkipAndLogout);
        next(welcome, MainActivity.class);
        assertNull(preferences().getUserInfo());
        assertNull(preferences().getLoginResponse());
    }

    /** #37: logging out from the main screen clears the stored user and shows the logged-out state. */
    @Test
    public void logOutFromMainScreen() {
        logIn(newEmail(), "secret1");
        preferences().setCarEnabled(true);
        MainActivity main = open(MainActivity.class);
        // clickMenuItem reports whether the item was handled; idling the looper lets the log out
        // run before the checks.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menuItemLogOut));
        ShadowLooper.idleMainLooper();
        assertNull(preferences().getUserInfo());
        assertNull(preferences().getLoginResponse());
        // The screen shows the guest state again, with an empty name and only the log-in item.
        assertEquals("", text(main, R.id.textViewUserName));
        assertTrue(visible(main, R.id.menuItemLogIn));
        assertFalse(visible(main, R.id.menuItemLogOut));
    }
}
