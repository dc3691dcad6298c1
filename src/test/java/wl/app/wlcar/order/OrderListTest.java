/*
 * Tests the order list tab reached by a staff search for contract numbers containing HT2026.
 * listAll gives each test the first page of 10 cards, and loadMore asks the XRefreshView for the
 * next page and waits for the total card count. The first test checks the card contents, loading
 * more, a pull-to-refresh that picks up a changed status, and opening a card. The second checks
 * that a load past the last page adds nothing and that a refresh lets paging start again.
 */
package wl.app.wlcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.andview.refreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import wl.app.wlcar.R;

/** The order list (tab 7): cards with pictures, refresh, load more, opening a card. */
public class OrderListTest extends OrderTestBase {

    /** All 14 orders of the stand-in match "HT2026"; the first page holds 10. */
    private OrderListActivity listAll() {
        loggedIn(ROLE3);
        click(main, R.id.rbOrderFind);
        OrderFindActivity find = tab(OrderFindActivity.class);
        ((EditText) find.findViewById(R.id.etContract)).setText("HT2026");
        click(find, R.id.tvFind);
        OrderListActivity list = tab(OrderListActivity.class);
        waitFor("first page", () -> rows(list, R.id.rvOrderList) == 10);
        return list;
    }

    /**
     * Calls notifyLoadMore as a pull-up would; the next page is appended, so the wait is on the
     * total count, e.g. 10 + 4 = 14.
     */
    private static void loadMore(OrderListActivity list, int cards) {
        ((XRefreshView) list.findViewById(R.id.refreshView)).notifyLoadMore();
        waitFor(cards + " cards", () -> rows(list, R.id.rvOrderList) == cards);
    }

    @Test
    public void cardsRefreshLoadMoreAndOpen() {
        OrderListActivity list = listAll();
        assertEquals("牵引汽车HT20260014", text(list, R.id.tvTitle));
        assertEquals("钱跟单", text(list, R.id.llMerchandiser));
        assertEquals("整车:HJT4250Q6", text(list, R.id.tvVehicleModel));
        // Each card of the first page has a picture URL under /ggimg/clcp/.
        for (int i = 0; i < 10; i++) assertTrue(list.getOrderList().get(i).imageUrl.contains("/ggimg/clcp/"));
        loadMore(list, 14);
        // With both pages loaded, the first card is HT20260014 and the fourteenth HT20260001.
        assertEquals("HT20260001", list.getOrderList().get(13).HTBH);

        // Changes order 1014's DDZT in the test server's store, so only a fresh fetch of the first
        // page can show 钱货两讫.
        server.store().order("1014").addProperty("DDZT", "4");
        ((XRefreshView) list.findViewById(R.id.refreshView)).startRefresh();
        // Runs two seconds of the main looper so the refresh view's delayed callbacks fire before
        // the data is awaited.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor("refreshed first page", () -> rows(list, R.id.rvOrderList) == 10 && "4".equals(list.getOrderList().get(0).DDZT));
        waitFor("status shown", () -> "钱货两讫(3天)".equals(text(list, R.id.tvOrderStatus)));

        click(list, R.id.llItem);
        OrderDeatilActivity detail = detailShowing("HT20260014");
        assertEquals("钱货两讫", text(detail, R.id.tvCLZT2));
    }

    @Test
    public void pullingUpPastTheLastPageAddsNothingAndEndsTheLoad() {
        OrderListActivity list = listAll();
        loadMore(list, 14);
        XRefreshView refresh = (XRefreshView) list.findViewById(R.id.refreshView);
        refresh.notifyLoadMore();
        waitFor("the empty page's answer ends the load", () -> !refresh.isLoadingMore());
        assertEquals(14, rows(list, R.id.rvOrderList));
        // The answer from the empty page leaves pageIndex at "3" and the cards at 14.
        assertEquals("3", list.getProperties().get("pageIndex"));
        // After a refresh, pulling up loads the next page again.
        refresh.startRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor("refreshed first page", () -> rows(list, R.id.rvOrderList) == 10);
        loadMore(list, 14);
    }
}
