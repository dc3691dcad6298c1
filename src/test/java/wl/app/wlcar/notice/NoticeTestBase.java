package wl.app.wlcar.notice;


import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wl.app.wlcar.AppTestBase;
import wl.app.wlcar.R;
import wl.app.wlcar.find.ChooseActivity;

/** Shared steps of the notice jobs: log in, fill the search form, open screens and return from them. */
abstract class NoticeTestBase extends AppTestBase {
    /** The search tab after the launcher's auto-login of this member has finished. */
    protected NoticeFindActivity searchTab(String phone) {
        return (NoticeFindActivity) loggedIn(phone).getCurrentActivity();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks 查询 and waits for the result list tab to show its first page (or its toast). */
    protected NoticeListActivity search(NoticeFindActivity find) {
        int toasts = ShadowToast.shownToastCount();
        click(find, R.id.find);
        NoticeListActivity list = (NoticeListActivity) main.getCurrentActivity();
        waitFor("first page", () -> rows(list) > 0 || ShadowToast.shownToastCount() > toasts);
        return list;
    }

    protected static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    protected static int rows(Activity a) {
        return list(a).getAdapter().getCount();
    }

    /** The row view at this position, as the list's adapter makes it. */
    protected static View row(Activity a, int pos) {
        return list(a).getAdapter().getView(pos, null, list(a));
    }

    /** Taps a list row (the list's item click). */
    protected static void tapRow(Activity a, int pos) {
        list(a).performItemClick(row(a, pos), pos, pos);
    }

    /** Clicks the view and runs the screen it started. */
    protected <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return started(from, type);
    }

    /** Clicks the view that closes the screen and returns its result. */
    protected void close(Activity done, int id) {
        click(done, id);
        returned(done);
    }

    /** Picks row pos of the ChooseActivity that the view opens. */
    protected void pick(Activity from, int id, int pos) {
        Activity choose = open(from, id, ChooseActivity.class);
        tapRow(choose, pos);
        returned(choose);
    }

    /** Searches by vehicle name as this member, opens the first row's detail and waits for its tabs. */
    protected NoticeDetailActivity detailOf(String phone, String name) {
        NoticeFindActivity find = searchTab(phone);
        type(find, R.id.car1, name);
        NoticeListActivity list = search(find);
        tapRow(list, 0);
        NoticeDetailActivity d = started(list, NoticeDetailActivity.class);
        waitFor("vehicle and chassis", () -> tabs(d).size() > 0 && !text(tab(d, 0), R.id.clmc).isEmpty()
                && !text(tab(d, 1), R.id.dpxh).isEmpty());
        return d;
    }

    protected static List<String> tabs(NoticeDetailActivity d) {
        ViewGroup ind = (ViewGroup) d.findViewById(R.id.indicator);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < ind.getChildCount(); i++) t.add(((TextView) ind.getChildAt(i)).getText().toString());
        return t;
    }

    /** The view of the detail's tab i. */
    protected static View tab(NoticeDetailActivity d, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) d.findViewById(R.id.pager)).getAdapter()).getItem(i).getView();
    }
}
