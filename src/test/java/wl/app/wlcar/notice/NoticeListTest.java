/*
 * Robolectric checks of the notice result list. If the service cannot be reached, the waiting
 * dialog still closes and back returns to the search form. Results arrive in pages of 10, and
 * loading more past the last page adds nothing. A row opens the detail with its FindDetailBean,
 * and a new search starts again at page 1. A filter with no match shows a toast, and the mine
 * tab's history reruns a stored search with its saved form values.
 */
package wl.app.wlcar.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wl.app.bean.FindDetailBean;
import wl.app.wlcar.R;
import wl.app.wlcar.mine.HisActivity;
import wl.app.wlcar.mine.HislistActivity;

public class NoticeListTest extends NoticeTestBase {

    @Test
    public void aSearchThatCannotReachTheServiceEndsItsWaitAndBackReturnsToTheForm() {
        NoticeFindActivity find = searchTab("13800000000");
        type(find, R.id.car1, "车");
        // Stopping the server before the search makes the request fail, and the test then only
        // waits for the dialog to close.
        server.stop();
        click(find, R.id.find);
        NoticeListActivity list = (NoticeListActivity) main.getCurrentActivity();
        waitFor("the wait to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(list, R.id.back);
        assertSame(find, main.getCurrentActivity());
    }

    @Test
    public void resultListPagesOnToTheLastPageAndOpensARow() {
        // Adds vehicles 20101 to 20105, so a search for 车 returns 12 rows: 10 on the first page
        // and 2 on the second.
        for (int i = 1; i <= 5; i++) server.store().addVehicle("2010" + i);
        // A vehicle with a single picture name, without a comma.
        server.store().vehicle("20105").addProperty("pic_1", "HJT5180CCY6_1");
        NoticeFindActivity find = searchTab("13800000000");
        type(find, R.id.car1, "车");
        NoticeListActivity list = search(find);
        assertEquals(10, rows(list));
        XRefreshView more = (XRefreshView) list.findViewById(R.id.xrefreshview);
        more.notifyLoadMore();
        waitFor("second page", () -> rows(list) == 12);
        more.notifyLoadMore();
        // A load-more past the last page must finish without adding rows, leaving 12.
        waitFor("last page", () -> !more.isLoadingMore());
        assertEquals(12, rows(list));

        // Row 11 is the last one, vehicle 20105, whose picture name has no comma.
        tapRow(list, 11);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20105", ((FindDetailBean) detail.getSerializableExtra("bean")).getId());

        // A new search starts again at page 1.
        click(list, R.id.back);
        type(find, R.id.car1, "冷藏");
        // Only 1 row shows rather than 13, so the new search does not append to the old pages.
        assertEquals(1, rows(search(find)));
    }

    @Test
    public void aFilterThatMatchesNothingSaysSo() {
        NoticeFindActivity find = searchTab("13800000000");
        type(find, R.id.car1, "冷藏");
        // Adding the ck_3 filter to 冷藏 matches nothing; search returns once the toast appears
        // instead of rows.
        click(find, R.id.ck_3);
        NoticeListActivity list = search(find);
        assertEquals("无查询结果", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list));
    }

    @Test
    public void historyRerunsAStoredSearch() {
        NoticeFindActivity find = searchTab("13800000000");
        type(find, R.id.car1, "冷藏");
        assertEquals(1, rows(search(find)));
        // Returns to the search tab and clears the form, so the rerun must come from the stored
        // history alone.
        click(main, R.id.rbNoticeFind);
        click(find, R.id.clear);

        click(main, R.id.tab_mine);
        HisActivity his = open(main.getCurrentActivity(), R.id.his, HisActivity.class);
        assertEquals(1, rows(his));
        assertEquals("冷藏", ((TextView) row(his, 0).findViewById(R.id.title)).getText());
        // The history row opens HislistActivity, which reruns the search and writes clmc back into
        // the preferences.
        row(his, 0).findViewById(R.id.tvItem).performClick();
        HislistActivity again = started(his, HislistActivity.class);
        waitFor("results", () -> rows(again) > 0);
        assertEquals(1, rows(again));
        assertEquals("冷藏", prefs().getString("clmc", ""));
        tapRow(again, 0);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals("HJT5250XLC6", ((FindDetailBean) detail.getSerializableExtra("bean")).getTitle());
    }
}
