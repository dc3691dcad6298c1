/*
 * Robolectric checks of the order detail screen for different member roles. ROLE3 sees every
 * field, opens the banner picture, calls the customer, and edits status, certificate and text
 * records. Each edit goes through a chooser or a confirm dialog and is checked in the server's
 * order 1003, then again after reopen reloads the list. ROLE4 cannot change the status past its
 * stage, and ROLE1 sees a reduced, read-only detail of an order without pictures.
 */
package wl.app.wlcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import wl.app.wlcar.BigImgActivity;
import wl.app.wlcar.R;
import wl.app.wlcar.find.ChooseActivity;

/** Order detail (tab 8): every field, the banner, calling the customer, and the edits each role may make. */
public class OrderDetailTest extends OrderTestBase {

    /** Back to the list, pull to refresh, and open the card again: the detail as the stand-in now has it. */
    private OrderDeatilActivity reopen(OrderDeatilActivity detail, String htbh) {
        // The shown fragment and the first order object are kept so the waits can spot a new
        // fragment and a refreshed list entry by identity.
        Object shown = detail.getOrderDetailFragment();
        click(detail, R.id.llBack);
        OrderListActivity list = tab(OrderListActivity.class);
        Object before = list.getOrderList().get(0);
        ((XRefreshView) list.findViewById(R.id.refreshView)).startRefresh();
        // Runs two seconds of main-looper time so the refresh started above can complete.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor("refreshed", () -> list.getOrderListRecyclerAdaper().getOrderList().get(0) != before);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(list, R.id.llItem);
        waitFor("new detail", () -> detail.getOrderDetailFragment() != shown);
        // The reopened detail holds the same order object as the refreshed list's first entry.
        assertSame(list.getOrderList().get(0), detail.getOrderBean());
        return detailShowing(htbh);
    }

    /**
     * Looks up an R.id field by name through reflection; an unknown name fails as an
     * AssertionError carrying that name.
     */
    private static int viewId(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }

    /**
     * Clicks the row, picks the labelled entry, hands the result back, and confirms the 修改数据
     * dialog with no text entered.
     */
    private void pickInChooser(OrderDeatilActivity detail, int row, String label) {
        click(detail, row);
        ChooseActivity chooser = started(detail, ChooseActivity.class);
        pickRow(chooser, label);
        returned(chooser);
        confirmDialog("修改数据", null);
    }

    @Test
    public void showsEveryFieldTheBannerAndCallsTheCustomer() {
        OrderDeatilActivity detail = openOrder(ROLE3, "HT20260003");
        // each field as the stand-in holds it (view tvX shows field X, but for the four named apart)
        for (String f : ("HTBH CLMC DCKH DPLY DPXH ZCXH GDRY GL ZJ LTGG YQCJ YQXH GTCC WXCC YLSM CSWZ GGDH PTYS GZJG DPJG LXDH"
                + " CJHM ZYQ XDSJ WTJL XYJL DPPZ=DPBZ GZPZ=GZBZ DDZTZXR=DDZXR PZZTZXR=PZZXR").split(" ")) {
            // DPPZ=DPBZ splits into view DPPZ and field DPBZ, while a plain HTBH becomes
            // HTBH=HTBH, so tvHTBH is compared with field HTBH.
            String[] viewField = (f.contains("=") ? f : f + "=" + f).split("=");
            assertEquals(f, field("1003", viewField[1]), text(detail, viewId("tv" + viewField[0])));
        }
        // The status line joins the status label with the day count in brackets.
        assertEquals("状态：装配排单(1天)", text(detail, R.id.tvCLZT));
        assertEquals("1天", text(detail, R.id.tvTLSJ));
        assertEquals("装配排单", text(detail, R.id.tvCLZT2));
        assertEquals("底盘出证+整车无证", text(detail, R.id.tvHGZ));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llPrice).getVisibility());

        ViewPager pages = ((Banner) detail.findViewById(R.id.banner)).getViewPager();
        waitFor("banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        ((View) pages.getAdapter().instantiateItem(pages, 0)).performClick();
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getStringArrayListExtra("imgData").size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.llLXDH);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000003", call.getDataString());
    }

    @Test
    public void statusAndCertificateEditsAreSavedAndShownAfterReload() {
        OrderDeatilActivity detail = openOrder(ROLE3, "HT20260003");
        pickInChooser(detail, R.id.llCLZT2, "装配完成");
        pickInChooser(detail, R.id.llPZZT, "有证(底盘+整车)");
        // The edits count as saved once order 1003 holds DDZT 2 and HGZ 3.
        waitFor("saved", () -> field("1003", "DDZT").equals("2") && field("1003", "HGZ").equals("3"));
        assertEquals("装配完成", text(detail, R.id.tvCLZT2));

        detail = reopen(detail, "HT20260003");
        assertEquals("装配完成", text(detail, R.id.tvCLZT2));
        assertEquals("有证(底盘+整车)", text(detail, R.id.tvHGZ));
        // The status change records the acting member's name as its DDZTZXR.
        assertEquals(server.store().member(ROLE3).name, text(detail, R.id.tvDDZTZXR));
    }

    @Test
    public void recordsAndConfigsAreSavedAndShownAfterReload() {
        OrderDeatilActivity detail = openOrder(ROLE3, "HT20260003");
        // Each row holds the clicked view id as text, the dialog title, the new text and the field
        // that should receive it; the id is parsed back with Integer.parseInt.
        String[][] edits = {{"" + R.id.llCJHM, "修改车架号码", "LHJ00099999", "CJHM"},
                {"" + R.id.tvWTJL, "修改问题记录", "货箱已改，已处理", "WTJL"},
                {"" + R.id.tvXYJL, "修改信用记录", "首付已到账", "XYJL"},
                {"" + R.id.llZYQ, "修改增压器", "双涡轮", "ZYQ"},
                {"" + R.id.llDPPZ, "修改底盘配置", "国六 200马力", "DPBZ"},
                {"" + R.id.llGZPZ, "修改改装配置", "加高护栏", "GZBZ"}};
        // Besides the field itself, each wait requires order 1003 to have xyjlOpen for every edit
        // except CJHM.
        for (String[] e : edits) {
            click(detail, Integer.parseInt(e[0]));
            confirmDialog(e[1], e[2]);
            // the problem-record dialog saves the credit record too (unchanged): wait for both answers
            waitFor(e[3] + " saved", () -> field("1003", e[3]).equals(e[2]) && server.store().order("1003").has("xyjlOpen") == !e[3].equals("CJHM"));
        }
        assertEquals("货箱已改，已处理", field("1003", "WTJL"));

        detail = reopen(detail, "HT20260003");
        // The ids are in the same order as edits, so index i checks the text of edit i.
        int[] shown = {R.id.tvCJHM, R.id.tvWTJL, R.id.tvXYJL, R.id.tvZYQ, R.id.tvDPPZ, R.id.tvGZPZ};
        for (int i = 0; i < shown.length; i++) assertEquals(edits[i][2], text(detail, shown[i]));
    }

    @Test
    public void chassisManagerMayNotChangeStatusPastItsStage() {
        // ROLE4 gets a toast for the status row, while the record row opens neither a screen nor a
        // dialog, and DDZT stays 5.
        OrderDeatilActivity detail = openOrder(ROLE4, "HT20260003");
        Dialog before = ShadowDialog.getLatestDialog();
        click(detail, R.id.llCLZT2);
        assertEquals("无修改权限", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.tvWTJL);
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("5", field("1003", "DDZT"));
    }

    @Test
    public void companyStaffReadOnlyAndAnOrderWithoutPictures() {
        // ROLE1 opens an order without pictures: the banner toast appears, the price, customer and
        // phone rows are hidden, and no edit row reacts.
        OrderDeatilActivity detail = openOrder(ROLE1, "HT20260008");
        assertEquals("Banner图片信息缺失", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.llPrice, R.id.llDCKH, R.id.llLXDH, R.id.ivMore1, R.id.ivMore4}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        Dialog before = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.llCLZT2, R.id.llPZZT, R.id.llCJHM, R.id.tvWTJL, R.id.tvXYJL, R.id.llZYQ, R.id.llDPPZ}) {
            click(detail, id);
        }
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
