/*
 * Robolectric checks of the notice search form. Each sub-screen opened from the form writes a
 * summary back into it, and the search then narrows to the one vehicle matching all of them. The
 * tests also cover a search without login, an empty form, and the daily limit for member
 * 13800000005. They finish with clearing the form and refilling it from a recent search, and with
 * how range bounds copy and combine.
 */
package wl.app.wlcar.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wl.app.wlcar.LoginActivity;
import wl.app.wlcar.R;
import wl.app.wlcar.find.BeizActivity;
import wl.app.wlcar.find.CompanActivity;
import wl.app.wlcar.find.LookActivity;
import wl.app.wlcar.find.YingqActivity;
import wl.app.wlcar.find.ZhouActivity;

public class NoticeSearchTest extends NoticeTestBase {

    @Test
    public void everyPartOfTheFormNarrowsTheSearch() {
        NoticeFindActivity find = searchTab("13800000000");
        type(find, R.id.car1, "牵引");
        type(find, R.id.all1, "HJT4250");
        type(find, R.id.b1, "HJ4250");
        click(find, R.id.ck_1);
        click(find, R.id.ck_2);
        click(find, R.id.ck_3);
        // open clicks the row and runs the started screen, and close clicks sure and hands that
        // screen's result back to the form.
        CompanActivity compan = open(find, R.id.compan, CompanActivity.class);
        type(compan, R.id.all2, "重型");
        close(compan, R.id.sure);
        assertEquals("重型", text(find, R.id.t_compan));
        ZhouActivity zhou = open(find, R.id.zhou, ZhouActivity.class);
        type(zhou, R.id.zs, "3");
        // pick opens a ChooseActivity and taps row 3, which shows 后八轮.
        pick(zhou, R.id.sort, 3);
        assertEquals("后八轮", text(zhou, R.id.tsort));
        close(zhou, R.id.sure);
        assertEquals("3", text(find, R.id.t_zhou));
        YingqActivity yingq = open(find, R.id.yingq, YingqActivity.class);
        type(yingq, R.id.fd, "WP12");
        pick(yingq, R.id.rany, 1);
        close(yingq, R.id.sure);
        // The engine summary joins the WP12 text, the fuel from row 1 and the 后八轮 chosen on the
        // axle screen, separated by 、.
        assertEquals("WP12、柴油、后八轮", text(find, R.id.t_yinq));
        BeizActivity beiz = open(find, R.id.beiz, BeizActivity.class);
        type(beiz, R.id.gg1, "355");
        type(beiz, R.id.gg2, "360");
        close(beiz, R.id.sure);
        // A range shows as low~high.
        assertEquals("355~360", text(find, R.id.t_beiz));
        LookActivity look = open(find, R.id.look, LookActivity.class);
        type(look, R.id.zzl1, "20000");
        type(look, R.id.zzl2, "30000");
        close(look, R.id.sure);
        assertEquals("20000~30000", text(find, R.id.t_look));

        NoticeListActivity list = search(find);
        assertEquals(1, rows(list));
        assertEquals("牵引汽车(华骏)", textOfRow(list, 0));
        // The chosen category is kept in the preferences under cxlb.
        assertEquals("后八轮", prefs().getString("cxlb", ""));
    }

    @Test
    public void searchWithoutLoginOpensTheLoginScreen() {
        // Setting isFirst to false and launching without loggedIn leaves no member, so searching
        // starts the login screen and stays on the form.
        prefs().edit().putString("isFirst", "false").commit();
        main = launch();
        NoticeFindActivity find = (NoticeFindActivity) main.getCurrentActivity();
        type(find, R.id.car1, "牵引");
        click(find, R.id.find);
        assertEquals(LoginActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.getCurrentActivity() instanceof NoticeFindActivity);
    }

    @Test
    public void emptyFormAsksForInput() {
        NoticeFindActivity find = searchTab("13800000000");
        click(find, R.id.find);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentActivity() instanceof NoticeFindActivity);
        // An empty form adds nothing to the recent list under the form.
        assertEquals(0, rows(find));
    }

    @Test
    public void pastTheTrialTheDailyLimitStopsTheFourthSearch() {
        NoticeFindActivity find = searchTab("13800000005");
        type(find, R.id.car1, "牵引");
        // Each search adds a recent entry, and after each one the test switches back to the search
        // tab.
        for (int i = 0; i < 3; i++) {
            assertEquals(1, rows(search(find)));
            click(main, R.id.rbNoticeFind);
        }
        // The fourth search stays on the form, shows the paywall dialog and adds no fourth recent
        // entry.
        click(find, R.id.find);
        assertTrue(main.getCurrentActivity() instanceof NoticeFindActivity);
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing());
        assertEquals("付费开通", text(paywall, R.id.textView1));
        assertEquals(3, rows(find));
        // TextView01 on the paywall leads to another dialog, detected as a change of the latest
        // dialog.
        paywall.findViewById(R.id.TextView01).performClick();
        waitFor("plans", () -> ShadowDialog.getLatestDialog() != paywall);
    }

    @Test
    public void clearEmptiesTheFormAndARecentSearchRefillsIt() {
        NoticeFindActivity find = searchTab("13800000000");
        type(find, R.id.car1, "运输");
        ZhouActivity zhou = open(find, R.id.zhou, ZhouActivity.class);
        // A single axle value of 5000 becomes the range 5000~5000 in both the summary and the
        // recent row.
        type(zhou, R.id.zj1, "5000");
        close(zhou, R.id.sure);
        assertEquals(2, rows(search(find)));
        click(main, R.id.rbNoticeFind);
        assertEquals("运输、5000~5000", textOfRow(find, 0));

        click(find, R.id.ck_1);
        // clear unchecks the boxes, empties the form texts and empties the stored mz and zj0
        // values.
        click(find, R.id.clear);
        assertFalse(((CheckBox) find.findViewById(R.id.ck_1)).isChecked());
        assertEquals("", prefs().getString("mz", ""));
        assertEquals("", text(find, R.id.car1));
        assertEquals("", text(find, R.id.t_zhou));
        assertEquals("", prefs().getString("zj0", ""));

        // Tapping recent row 0 refills car1 and the axle summary, and the same 2 results come
        // back.
        tapRow(find, 0);
        assertEquals("运输", text(find, R.id.car1));
        assertEquals("5000~5000", text(find, R.id.t_zhou));
        assertEquals(2, rows(search(find)));
    }

    @Test
    public void aRangeBoundCopiesToTheOtherAndBothAreInclusive() {
        NoticeFindActivity find = searchTab("13800000000");
        LookActivity look = open(find, R.id.look, LookActivity.class);
        // Typing the low bound copies it into the high bound; because both bounds are inclusive,
        // 4495~4495 still matches 2 vehicles.
        type(look, R.id.zzl1, "4495");
        assertEquals("4495", text(look, R.id.zzl2));
        close(look, R.id.sure);
        assertEquals("4495~4495", text(find, R.id.t_look));
        assertEquals(2, rows(search(find)));

        click(main, R.id.rbNoticeFind);
        look = open(find, R.id.look, LookActivity.class);
        // Emptying the high bound leaves only the lower bound, shown as 4495, and the search then
        // matches 7 vehicles.
        type(look, R.id.zzl2, "");
        close(look, R.id.sure);
        assertEquals("4495", text(find, R.id.t_look));
        assertEquals(7, rows(search(find)));
    }

    /**
     * Reads the title text of a row, built through that screen's listview adapter.
     */
    private static String textOfRow(android.app.Activity a, int pos) {
        return ((TextView) row(a, pos).findViewById(R.id.title)).getText().toString();
    }

    /**
     * A Dialog counterpart of the base class's text helper, used for the paywall.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
