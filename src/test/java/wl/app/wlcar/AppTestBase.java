package wl.app.wlcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import wl.app.util.DFILE;

/**
 * Runs the app under Robolectric against the backend stand-in: a fresh server per test, reached
 * through the JVM's proxy settings, so the app's fixed host names stay as they are. The launcher and
 * every screen a test runs are destroyed after it, so they leave the event bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSandboxAuthority.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
        RealTabs.RealTabActivity.class, RealTabs.RealActivityGroup.class, RealTabs.ParentShadowActivity.class})
public abstract class AppTestBase {
    protected BackendServer server;
    protected MainTabActivity main;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** Each screen run by started(): the screen that started it and the Intent it used. */
    private final Map<Activity, Object[]> starters = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Each test has its own external storage folder, while DFILE.SD and the FileProvider's
        // roots are kept in statics: both are taken again from this test's folder.
        new DFILE();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** Stored credentials, as a past log-in leaves them; the privacy policy already accepted. */
    protected static void loggedInAs(String phone) {
        prefs().edit().putString("phones", phone).putString("passwords", "123456").putString("isFirst", "false").commit();
    }

    protected MainTabActivity launch() {
        ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
        controllers.add(c);
        main = c.get();
        return main;
    }

    /** The launcher once its auto-login of this member has finished (role, trial and limit stored). */
    protected MainTabActivity loggedIn(String phone) {
        loggedInAs(phone);
        launch();
        waitFor("auto-login", () -> phone.equals(prefs().getString("phone", "")) && prefs().contains("userType")
                && prefs().contains("DayTrial") && prefs().contains("SoftQueryTrial"));
        return main;
    }

    /** Runs the screen that `from` started last, with the Intent the app gave it. */
    protected <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no " + type.getSimpleName() + " started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        controllers.add(c);
        starters.put(c.get(), new Object[]{from, next});
        return c.get();
    }

    /** Hands a finished screen's result to the screen that started it. */
    protected void returned(Activity done) {
        Object[] s = starters.get(done);
        shadowOf((Activity) s[0]).receiveResult((Intent) s[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
