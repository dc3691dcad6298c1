/*
 * Robolectric checks of favourites. The like button on the detail toggles a vehicle in and out of
 * the saved tab, and each toggle is confirmed by a popup title. The saved tab refreshes only when
 * it is opened again after another tab. From the saved list a row can be deleted, or opened back
 * into a detail that still shows it as saved.
 */
package wl.app.wlcar.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import wl.app.bean.FindDetailBean;
import wl.app.wlcar.R;
import wl.app.wlcar.SaveActivity;

public class SavedVehiclesTest extends NoticeTestBase {

    /**
     * Fails unless the latest dialog is showing, then returns its title text.
     */
    private static String popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void favouriteAndUnfavouriteFromTheDetail() {
        // A vehicle with a single picture name, without a comma.
        server.store().vehicle("20006").addProperty("pic_1", "HJT5250XLC6_1");
        NoticeDetailActivity d = detailOf("13800000000", "冷藏");
        assertEquals("收藏", text(d, R.id.savet));
        click(d, R.id.likel);
        assertEquals("收藏成功", popup());
        assertEquals("取消收藏", text(d, R.id.savet));
        // The saved tab shows the one favourite, labelled with the model prefixed by 整车:.
        click(main, R.id.rbSave);
        SaveActivity saved = (SaveActivity) main.getCurrentActivity();
        assertEquals(1, rows(saved));
        assertEquals("整车:HJT5250XLC6", text(row(saved, 0), R.id.zwpp));

        click(d, R.id.likel);
        assertEquals("取消收藏", popup());
        assertEquals("收藏", text(d, R.id.savet));
        // The test visits the search tab before returning, since the saved list refreshes only
        // when the tab is reopened.
        click(main, R.id.rbNoticeFind);
        click(main, R.id.rbSave);
        assertEquals(0, rows(saved));
    }

    @Test
    public void savedVehiclesListDeletesAndOpens() {
        NoticeFindActivity find = searchTab("13800000000");
        type(find, R.id.car1, "厢式");
        NoticeListActivity list = search(find);
        // Each tapRow starts a separate detail, and liking it saves the first two 厢式 results.
        for (int i = 0; i < 2; i++) {
            tapRow(list, i);
            click(started(list, NoticeDetailActivity.class), R.id.likel);
        }
        click(main, R.id.rbSave);
        SaveActivity saved = (SaveActivity) main.getCurrentActivity();
        assertEquals(2, rows(saved));
        assertEquals("整车:HJT5180XXY6", text(row(saved, 0), R.id.zwpp));
        assertEquals("否", text(row(saved, 1), R.id.ry));

        // Deleting row 0 leaves only the second saved vehicle, which then opens as HJT5041XXY6.
        row(saved, 0).findViewById(R.id.detele).performClick();
        assertEquals("删除成功", popup());
        assertEquals(1, rows(saved));
        row(saved, 0).findViewById(R.id.tvItem).performClick();
        NoticeDetailActivity d = started(saved, NoticeDetailActivity.class);
        waitFor("vehicle", () -> tabs(d).size() > 0 && !text(tab(d, 0), R.id.clmc).isEmpty());
        assertEquals("华骏牌HJT5041XXY6厢式运输车", text(tab(d, 0), R.id.clmc));
        assertEquals("取消收藏", text(d, R.id.savet));

        // Unliking and then liking again keeps exactly one saved row, and its bean still carries
        // pid 20003.
        click(d, R.id.likel);
        click(d, R.id.likel);
        click(main, R.id.rbNoticeFind);
        click(main, R.id.rbSave);
        assertEquals(1, rows(saved));
        row(saved, 0).findViewById(R.id.tvItem).performClick();
        FindDetailBean again = (FindDetailBean) shadowOf(saved).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals(20003, again.getPid());
    }
}
