package es.renvofen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import es.renvofen.data.models.login.LoginResponse;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.data.preferences.AppPreferences;
import es.renvofen.login.LoginInteractor;
import es.renvofen.registration.RegistrationInteractorImpl;
import es.renvofen.util.ActivityNavigator;
import kotlinx.coroutines.experimental.Deferred;
import standin.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which the backend setting
 * (system property backend.url) points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Started once per test class and shared by all its tests, so data a test creates on the
     * server stays there for the class's later tests.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
        // Set after the server starts, because only then is its URL known, and before any test
        // runs app code that reads it.
        System.setProperty("backend.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Runs the main thread's work until the condition holds, for calls that come back from the server. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten seconds, after which the test fails rather than hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs tasks already posted to the main thread, so a server result handed back there
            // is applied before the condition is checked.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives background threads time to finish a request before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    protected static <T> T await(Deferred<T> deferred) {
        // getCompleted is only for a finished Deferred, so the wait comes first; a Deferred that
        // failed rethrows its exception here.
        waitUntil(deferred::isCompleted);
        return deferred.getCompleted();
    }

    protected static AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /** Registers a user on the server through the app's own registration code. */
    protected static void register(String email, String password) {
        UserProfileInfo user = new UserProfileInfo();
        user.setFirstName("Ana");
        user.setLastName("Garcia");
        user.setEmail(email);
        user.setPassword(password);
        await(new RegistrationInteractorImpl().registerUser(user));
    }

    /** Registers and logs a user in, storing the session as the login screen does. */
    protected static void logIn(String email, String password) {
        // Always registers first, so each email is registered again whenever it is used to log in.
        register(email, password);
        LoginInteractor interactor = new LoginInteractor();
        LoginResponse response = await(interactor.login(email, password));
        interactor.saveUserInfo(ActivityNavigator.tokenToUserInfo(response.getTokenId()));
        interactor.saveLoginResponse(response);
    }

    /** The activity that the given one started last, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric takes the intent off the queue, so a later call sees only screens started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        // setup runs the screen through create, start and resume, so its views exist and are
        // shown.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts that the screen shows. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, including children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
