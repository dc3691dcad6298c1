package wl.app.wlcar.order;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import wl.app.wlcar.R;
import wl.app.wlcar.find.ChooseActivity;

/** Order search (订单查询) for staff: the form, its pickers, the extra questions, the history. */
public class OrderFindTest extends OrderTestBase {

    @Test
    public void pickersNarrowTheSearchToMatchingOrders() {
        start(ROLE3);
        click(main, R.id.rbOrderFind);
        OrderFindActivity find = tab(OrderFindActivity.class);
        click(find, R.id.llMerchandiser);
        ActivityController<ChooseActivity> chooser = startedForResult(ChooseActivity.class);
        pickRow(chooser.get(), "赵跟单");
        returnResult(find, chooser.get());
        click(find, R.id.llOrderStatus);
        chooser = startedForResult(ChooseActivity.class);
        pickRow(chooser.get(), "订单开始");
        returnResult(find, chooser.get());
        assertEquals("赵跟单", text(find, R.id.tvMerchandiser));
        assertEquals("订单开始", text(find, R.id.tvOrderStatus));

        click(find, R.id.tvFind);
        OrderListActivity list = tab(OrderListActivity.class);
        waitFor("cards", () -> rows(list, R.id.rvOrderList) == 1);
        assertEquals("仓栅式运输车HT20260001", text(list, R.id.tvTitle));
    }
}
