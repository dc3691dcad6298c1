package wl.app.wlcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.youth.banner.Banner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import wl.app.wlcar.AppTestBase;
import wl.app.wlcar.R;

/**
 * The order and progress screens as a member reaches them: the launcher logged in, its tabs, the pickers
 * the screens start for a result run for real and their answer handed back. The launcher is destroyed
 * after each test, so its tabs leave the event bus.
 */
abstract class OrderTestBase extends AppTestBase {
    static final String ROLE3 = "13800000003", ROLE4 = "13800000004", ROLE1 = "13800000001", ORDINARY = "13800000000";


    /** The tab shown, once it is one of this class. */
    protected <T extends Activity> T tab(Class<T> c) {
        waitFor(c.getSimpleName(), () -> c.isInstance(main.getCurrentActivity()));
        return c.cast(main.getCurrentActivity());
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
            if (label.equals(((TextView) v.findViewById(R.id.text)).getText().toString())) return i;
        }
        return -1;
    }

    /** Staff: searches the order by its contract number and opens its card; the detail tab once it shows it. */
    protected OrderDeatilActivity openOrder(String phone, String htbh) {
        loggedIn(phone);
        click(main, R.id.rbOrderFind);
        OrderFindActivity find = tab(OrderFindActivity.class);
        ((EditText) find.findViewById(R.id.etContract)).setText(htbh);
        click(find, R.id.tvFind);
        OrderListActivity list = tab(OrderListActivity.class);
        waitFor("card", () -> rows(list, R.id.rvOrderList) == 1);
        click(list, R.id.llItem);
        return detailShowing(htbh);
    }

    protected OrderDeatilActivity detailShowing(String htbh) {
        OrderDeatilActivity detail = tab(OrderDeatilActivity.class);
        waitFor("detail of " + htbh, () -> detail.getOrderDetailFragment() != null && detail.getOrderDetailFragment().getView() != null
                && htbh.equals(text(detail, R.id.tvHTBH)));
        bannerSettled(detail);
        return detail;
    }

    /** The detail's banner has its pictures, or the toast that there are none (its answer comes on a background thread). */
    protected static void bannerSettled(Activity detail) {
        ViewPager pages = ((Banner) detail.findViewById(R.id.banner)).getViewPager();
        waitFor("banner", () -> pages.getAdapter() != null || "Banner图片信息缺失".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the shown MaterialDialog's input (when given) and presses its positive button. */
    protected static void confirmDialog(String title, String input) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, d.getTitleView().getText().toString());
        if (input != null) d.getInputEditText().setText(input);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected String field(String orderId, String key) {
        return server.store().order(orderId).get(key).getAsString();
    }

    /** The name and count shown in one row (a group holding tvItemName and tvStateSecond). */
    protected static String row(Activity a, int groupId) {
        View g = a.findViewById(groupId);
        return ((TextView) g.findViewById(R.id.tvItemName)).getText() + " " + ((TextView) g.findViewById(R.id.tvStateSecond)).getText();
    }

    protected static int rows(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
