package wl.app.wlcar.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import wl.app.wlcar.AppTestBase;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.R;

/**
 * The order and progress screens as a member reaches them: the launcher logged in, its tabs, the pickers
 * the screens start for a result run for real and their answer handed back. The launcher is destroyed
 * after each test, so its tabs leave the event bus.
 */
abstract class OrderTestBase extends AppTestBase {
    static final String ROLE3 = "13800000003", ROLE4 = "13800000004", ROLE1 = "13800000001", ORDINARY = "13800000000";

    private ActivityController<MainTabActivity> host;
    protected MainTabActivity main;

    protected MainTabActivity start(String phone) {
        loggedInAs(phone);
        host = Robolectric.buildActivity(MainTabActivity.class).setup();
        main = host.get();
        waitFor("log-in", () -> prefs().contains("userType") && phone.equals(prefs().getString("phone", "")));
        return main;
    }

    @After
    public void closeHost() {
        if (host != null) host.pause().stop().destroy();
    }

    /** The tab shown, once it is one of this class. */
    protected <T extends Activity> T tab(Class<T> c) {
        waitFor(c.getSimpleName(), () -> c.isInstance(main.getCurrentActivity()));
        return c.cast(main.getCurrentActivity());
    }

    /** The activity started last for a result, built from its intent. */
    protected <T extends Activity> ActivityController<T> startedForResult(Class<T> c) {
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        if (r == null || !c.getName().equals(r.intent.getComponent().getClassName())) {
            throw new AssertionError("no " + c.getSimpleName() + " started for a result: " + (r == null ? null : r.intent));
        }
        lastRequest = r.intent;
        return Robolectric.buildActivity(c, r.intent).setup();
    }

    private Intent lastRequest;

    /** Hands the finished activity's result to the screen that asked for it. */
    protected void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(lastRequest, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    protected static void pickRow(Activity chooser, String label) {
        ListView list = chooser.findViewById(R.id.listview);
        waitFor("row " + label, () -> rowOf(list, label) >= 0);
        int row = rowOf(list, label);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static int rowOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (label.equals(((android.widget.TextView) v.findViewById(R.id.text)).getText().toString())) return i;
        }
        return -1;
    }

    protected static int rows(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
