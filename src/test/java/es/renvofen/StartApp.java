package es.renvofen;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app as Android does, from the manifest's launcher, with
 * the backend stand-in running, and prints each screen that opens and its visible texts. It is not
 * one of the tests (mvn runs it only when asked: -Dtest=StartApp).
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // At most five screens, and it stops when a screen starts nothing further.
        for (int screens = 0; intent != null && intent.getComponent() != null && screens < 5; screens++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Each screen gets two seconds of wall time, so background loading can fill it in
            // before its texts are printed.
            long end = System.currentTimeMillis() + 2000;
            waitUntil(() -> System.currentTimeMillis() > end);
            System.out.println("Screen: " + screen.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println("Texts: " + visibleTexts(activity.getWindow().getDecorView()));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
