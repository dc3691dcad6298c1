/*
 * Walks the ROLE3 member through the progress tab's counters down to orders. A delivery-time
 * counter leads to rows of days left; a status counter leads to car types, then wheelbases. Each
 * path ends on the order list, and from there on an order's detail. openProgress waits until the
 * counters show numbers. Each later screen is awaited by its subtitle, which names the row
 * clicked, before its rows are read. A wheelbase with no orders must leave the user on that screen
 * with a toast.
 */
package wl.app.wlcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import wl.app.wlcar.R;
import wl.app.wlcar.schedule.ScheduleCarTypeActivity;
import wl.app.wlcar.schedule.ScheduleFindActivity;
import wl.app.wlcar.schedule.ScheduleTimeActivity;
import wl.app.wlcar.schedule.ScheduleWheelbaseActivity;

/** Production progress (进度查询) for staff: the counters, the delivery-time rows, car types, wheelbases, their orders. */
public class ScheduleTest extends OrderTestBase {

    private ScheduleFindActivity openProgress() {
        loggedIn(ROLE3);
        click(main, R.id.rbSave);
        ScheduleFindActivity find = tab(ScheduleFindActivity.class);
        // The rows show a leading dash until the counters arrive; rlSH3 losing it is taken as the
        // counters being loaded.
        waitFor("counters", () -> !row(find, R.id.rlSH3).startsWith("—"));
        return find;
    }

    @Test
    public void countersAndDeliveryTimeRowsLeadToTheirOrders() {
        ScheduleFindActivity find = openProgress();
        assertEquals("订单开始 2台", row(find, R.id.rlZT1));
        assertEquals("欠款出厂 1台", row(find, R.id.rlZT7));
        assertEquals("急装底盘 5台", row(find, R.id.rlJD1));
        assertEquals("问题处理中 2台", row(find, R.id.rlSH1));

        click(find, R.id.rlJD1);
        ScheduleTimeActivity time = tab(ScheduleTimeActivity.class);
        // The subtitle names the counter clicked, showing that the time screen has loaded its rows
        // for 急装底盘.
        waitFor("time rows", () -> "急装底盘".equals(text(time, R.id.tvSonTitle)));
        assertEquals("距离交车还剩1天 1", row(time, R.id.rl1));
        assertEquals("距离交车还剩6天 2", row(time, R.id.rl6));

        // The six-days row counts 2 orders, and the list must hold the same 2 cards.
        click(time, R.id.rl6);
        OrderListActivity list = tab(OrderListActivity.class);
        waitFor("2 cards", () -> rows(list, R.id.rvOrderList) == 2);
        assertEquals("仓栅式运输车HT20260013", text(list, R.id.tvTitle));
        click(list, R.id.llBack);
        // The list's back returns to the same time screen instance.
        assertSame(time, tab(ScheduleTimeActivity.class));
    }

    @Test
    public void carTypesAndWheelbasesLeadToTheirOrders() {
        ScheduleFindActivity find = openProgress();
        click(find, R.id.rlZT1);
        ScheduleCarTypeActivity types = tab(ScheduleCarTypeActivity.class);
        waitFor("car types", () -> "订单开始".equals(text(types, R.id.tvSonTitle)));
        assertEquals("仓栅车 1", row(types, R.id.rl1));
        assertEquals("厢式车 1", row(types, R.id.rl2));
        // A car type with no orders still has its row, showing 0.
        assertEquals("其他车型 0", row(types, R.id.rl3));

        click(types, R.id.rl1);
        ScheduleWheelbaseActivity wheelbases = tab(ScheduleWheelbaseActivity.class);
        waitFor("wheelbases", () -> "仓栅车".equals(text(wheelbases, R.id.tvSonTitle)));
        assertEquals("轴距4201-4700 1", row(wheelbases, R.id.rl4));
        click(wheelbases, R.id.rl4);
        OrderListActivity list = tab(OrderListActivity.class);
        waitFor("1 card", () -> rows(list, R.id.rvOrderList) == 1);
        click(list, R.id.llItem);
        detailShowing("HT20260001");
    }

    @Test
    public void wheelbaseWithoutOrdersStaysWithANotice() {
        ScheduleFindActivity find = openProgress();
        click(find, R.id.rlZT1);
        ScheduleCarTypeActivity types = tab(ScheduleCarTypeActivity.class);
        waitFor("car types", () -> "订单开始".equals(text(types, R.id.tvSonTitle)));
        click(types, R.id.rl1);
        ScheduleWheelbaseActivity wheelbases = tab(ScheduleWheelbaseActivity.class);
        waitFor("wheelbases", () -> "仓栅车".equals(text(wheelbases, R.id.tvSonTitle)));
        assertEquals("轴距3300以下 0", row(wheelbases, R.id.rl1));
        // Clicking a wheelbase that counts 0 still searches, and gets the no-results toast.
        click(wheelbases, R.id.rl1);
        waitFor("notice", () -> "无查询结果".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(wheelbases, main.getCurrentActivity());
    }
}
