/*
 * Checks the stock browser by its three ways in: an ordinary user's order tab, the staff 现车备车 row
 * of 我的, and SellActivity switching the tab. assertStock waits for the 现车备车 subtitle, then checks
 * the three car-type counts that both CarShowActivity and ScheduleCarTypeActivity show. The
 * ordinary path stays in the launcher's tabs and ends on a detail with price rows hidden and no
 * further screen started. The staff path starts separate show activities one over another and ends
 * on a detail that shows the price.
 */
package wl.app.wlcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.andview.refreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import wl.app.wlcar.MineActivity;
import wl.app.wlcar.R;
import wl.app.wlcar.SellActivity;
import wl.app.wlcar.schedule.ScheduleCarTypeActivity;
import wl.app.wlcar.schedule.ScheduleWheelbaseActivity;
import wl.app.wlcar.schedule.show.CarShowActivity;
import wl.app.wlcar.schedule.show.OrderDeatilShowActivity;
import wl.app.wlcar.schedule.show.OrderListShowActivity;
import wl.app.wlcar.schedule.show.WheelShowActivity;

/** Current stock (现车资源 / 现车备车): for ordinary users in the tabs, for staff from 我的, and SellActivity. */
public class StockTest extends OrderTestBase {

    /** Vehicles in stock (orders 1004-1008, 1014): 1 仓栅车, 1 厢式车, 4 others, 2 of these (1007, 1014) with wheelbases of 4201-4700. */
    private static void assertStock(android.app.Activity types) {
        // Both screen kinds use these row ids, so one check serves the tab and the 我的 path.
        waitFor("stock rows", () -> "现车备车".equals(text(types, R.id.tvSonTitle)));
        assertEquals("仓栅车 1", row(types, R.id.rl1));
        assertEquals("厢式车 1", row(types, R.id.rl2));
        assertEquals("其他车型 4", row(types, R.id.rl3));
    }

    @Test
    public void ordinaryUserBrowsesStockDownToAReadOnlyOrder() {
        loggedIn(ORDINARY);
        click(main, R.id.rbOrderFind);
        ScheduleCarTypeActivity types = tab(ScheduleCarTypeActivity.class);
        assertStock(types);
        // Shown as a tab for the ordinary user, the screen hides its back row.
        assertEquals(View.GONE, types.findViewById(R.id.llBack).getVisibility());

        click(types, R.id.rl3);
        ScheduleWheelbaseActivity wheelbases = tab(ScheduleWheelbaseActivity.class);
        waitFor("wheelbases", () -> "其他车型".equals(text(wheelbases, R.id.tvSonTitle)));
        assertEquals("轴距4201-4700 2", row(wheelbases, R.id.rl4));
        click(wheelbases, R.id.rl4);
        OrderListActivity list = tab(OrderListActivity.class);
        waitFor("2 cards", () -> rows(list, R.id.rvOrderList) == 2);
        click(list, R.id.llItem);
        OrderDeatilActivity detail = detailShowing("HT20260014");
        // The price and customer rows are hidden from an ordinary user.
        assertEquals(View.GONE, detail.findViewById(R.id.llPrice).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llDCKH).getVisibility());
        click(detail, R.id.llCLZT2);
        click(detail, R.id.tvWTJL);
        // Tapping the status and problem-record entries starts no screen for a result, so the
        // order is read only.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    @Test
    public void staffBrowsesStockFromMine() {
        loggedIn(ROLE3);
        click(main, R.id.tab_mine);
        MineActivity mine = tab(MineActivity.class);
        // The row becomes visible only once the member's data is shown, so it is awaited before
        // the click.
        waitFor("the 现车备车 row, shown with the member's data", () -> mine.findViewById(R.id.llXCBC).getVisibility() == View.VISIBLE);
        click(mine, R.id.llXCBC);
        CarShowActivity types = started(mine, CarShowActivity.class);
        assertStock(types);

        click(types, R.id.rl3);
        WheelShowActivity wheelbases = started(types, WheelShowActivity.class);
        assertEquals("其他车型", text(wheelbases, R.id.tvSonTitle));
        assertEquals("轴距4201-4700 2", row(wheelbases, R.id.rl4));
        click(wheelbases, R.id.rl4);
        // The list is started some time after the click, so the started intent is awaited before
        // it is taken.
        waitFor("order list opened", () -> shadowOf(wheelbases).peekNextStartedActivity() != null);
        OrderListShowActivity list = started(wheelbases, OrderListShowActivity.class);
        waitFor("2 cards", () -> rows(list, R.id.rvOrderList) == 2);
        // Keeps the first card object so the refresh can be seen to replace the items rather than
        // keep them.
        Object before = list.getOrderList().get(0);
        ((XRefreshView) list.findViewById(R.id.refreshView)).startRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After the refresh, both cards are new objects with picture URLs filled in.
        waitFor("refreshed with pictures", () -> list.getOrderList().size() == 2 && list.getOrderList().get(0) != before
                && !list.getOrderList().get(0).imageUrl.isEmpty() && !list.getOrderList().get(1).imageUrl.isEmpty());
        assertEquals(2, rows(list, R.id.rvOrderList));

        click(list, R.id.llItem);
        OrderDeatilShowActivity detail = started(list, OrderDeatilShowActivity.class);
        waitFor("detail", () -> detail.findViewById(R.id.tvHTBH) != null && "HT20260014".equals(text(detail, R.id.tvHTBH)));
        bannerSettled(detail);
        assertEquals("牵引汽车", text(detail, R.id.tvCLMC));
        // Staff see the price on this detail, unlike the ordinary user.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llPrice).getVisibility());
    }

    @Test
    public void sellActivityStillOpensTheStockTab() {
        loggedIn(ORDINARY);
        // SellActivity is started within the launcher's LocalActivityManager and must switch the
        // tab host to tag 13, the stock tab.
        main.getLocalActivityManager().startActivity("sell", new Intent(main, SellActivity.class));
        waitFor("stock tab", () -> "13".equals(main.getTabHost().getCurrentTabTag()));
        assertStock(tab(ScheduleCarTypeActivity.class));
    }
}
