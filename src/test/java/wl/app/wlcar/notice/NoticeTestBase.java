package wl.app.wlcar.notice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import wl.app.wlcar.AppTestBase;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.R;

/** Shared steps of the notice jobs: log in as the trial member, fill the search form, search. */
abstract class NoticeTestBase extends AppTestBase {
    protected MainTabActivity main;

    /** The launcher after the auto-login of 13800000000 (inside the trial) has finished. */
    protected NoticeFindActivity loggedIn() {
        loggedInAs("13800000000");
        main = launch();
        waitFor("auto-login", () -> prefs().contains("DayTrial") && prefs().contains("SoftQueryTrial"));
        return (NoticeFindActivity) main.getCurrentActivity();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks 查询 and waits for the result list tab to show its first page. */
    protected NoticeListActivity search(NoticeFindActivity find) {
        int toasts = ShadowToast.shownToastCount();
        click(find, R.id.find);
        NoticeListActivity list = (NoticeListActivity) main.getCurrentActivity();
        waitFor("first page", () -> rows(list) > 0 || ShadowToast.shownToastCount() > toasts);
        return list;
    }

    protected static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
    }

    /** Runs the screen the activity just started for a result, as its own activity. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        return c.get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnTo(Activity from, Activity finished, Intent request) {
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
