/*
 * Drives the staff order search form through the launcher's tabs. Each test logs in as ROLE3 and
 * opens the search tab. It fills fields by typing, ticking boxes or picking rows in a
 * ChooseActivity, then presses 查询 and checks the cards the order list tab shows. openSearch, pick
 * and search are the shared steps: pick hands the chooser's row back before the next field is
 * touched, and search waits for an exact card count. Other tests cover the search history, the
 * clear buttons, the refusal of empty or unmatched input, and leaving a picker before it fills.
 */
package wl.app.wlcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import wl.app.wlcar.R;
import wl.app.wlcar.find.ChooseActivity;

/** Order search (订单查询) for staff: the form, its pickers, the extra questions, the history. */
public class OrderFindTest extends OrderTestBase {

    /**
     * Every test in this class starts here, so each search runs as the ROLE3 member.
     */
    private OrderFindActivity openSearch() {
        loggedIn(ROLE3);
        click(main, R.id.rbOrderFind);
        return tab(OrderFindActivity.class);
    }

    /**
     * Clicks the form row, picks the row with that label in the started ChooseActivity and returns
     * its result to the form; the chooser is finished before the form is used again.
     */
    private void pick(OrderFindActivity find, int row, String label) {
        click(find, row);
        ChooseActivity chooser = started(find, ChooseActivity.class);
        pickRow(chooser, label);
        returned(chooser);
    }

    /** 查询, then the order list tab with its cards. */
    private OrderListActivity search(OrderFindActivity find, int cards) {
        click(find, R.id.tvFind);
        OrderListActivity list = tab(OrderListActivity.class);
        // The count must match exactly, so too many cards fail the test as well as too few.
        waitFor(cards + " cards", () -> rows(list, R.id.rvOrderList) == cards);
        return list;
    }

    @Test
    public void pickersNarrowTheSearchToMatchingOrders() {
        OrderFindActivity find = openSearch();
        // The three pickers combine; a single order matches all of them, as the one card below
        // shows.
        pick(find, R.id.llMerchandiser, "赵跟单");
        pick(find, R.id.llOrderStatus, "订单开始");
        pick(find, R.id.llTicketStatus, "无证(底盘+整车)");
        assertEquals("赵跟单", text(find, R.id.tvMerchandiser));
        assertEquals("订单开始", text(find, R.id.tvOrderStatus));

        OrderListActivity list = search(find, 1);
        assertEquals("仓栅式运输车HT20260001", text(list, R.id.tvTitle));
        // The list's status text adds a day count in parentheses to the status name.
        assertEquals("订单开始(6天)", text(list, R.id.tvOrderStatus));
    }

    @Test
    public void extraQuestionsAreSearchedAndKeptInHistory() {
        OrderFindActivity find = openSearch();
        click(find, R.id.tvOtherQuestion);
        OrderFindExtraQuestionActivity extra = started(find, OrderFindExtraQuestionActivity.class);
        ((EditText) extra.findViewById(R.id.etXYJL)).setText("尾款");
        ((EditText) extra.findViewById(R.id.etTLSJ)).setText("9");
        // Confirming joins the two entered values with 、 into the form's extra question field.
        click(extra, R.id.tvSure);
        returned(extra);
        assertEquals("尾款、9", text(find, R.id.tvOtherQuestion));

        OrderListActivity list = search(find, 1);
        assertEquals("厢式运输车HT20260009", text(list, R.id.tvTitle));
        // The list's back must return to the very same form instance, whose history then shows the
        // search just made.
        click(list, R.id.llBack);
        assertSame(find, tab(OrderFindActivity.class));
        waitFor("history", () -> rows(find, R.id.rvOrderHistory) == 1);
        // Clearing empties the field; tapping the history row then refills it from the recorded
        // search.
        click(find, R.id.tvClear);
        assertEquals("", text(find, R.id.tvOtherQuestion));
        click(find, R.id.tvItem);
        assertEquals("尾款、9", text(find, R.id.tvOtherQuestion));
        click(find, R.id.tvOtherQuestion);
        extra = started(find, OrderFindExtraQuestionActivity.class);
        assertEquals("尾款", text(extra, R.id.etXYJL));
        assertEquals("9", text(extra, R.id.etTLSJ));
        // The extra question screen's own clear button empties its inputs too.
        click(extra, R.id.tvClear);
        assertEquals("", text(extra, R.id.etTLSJ));
    }

    @Test
    public void arrearsBoxFindsVehiclesShippedWithMoneyOwed() {
        OrderFindActivity find = openSearch();
        pick(find, R.id.llOrderStatus, "钱货两讫");
        ((CheckBox) find.findViewById(R.id.ckArrears)).setChecked(true);
        // Ticking the arrears box drops the status already picked and makes the status row
        // unclickable.
        assertEquals("", text(find, R.id.tvOrderStatus));
        assertFalse(find.findViewById(R.id.llOrderStatus).isClickable());

        OrderListActivity list = search(find, 1);
        assertEquals("整车出库(9天)", text(list, R.id.tvOrderStatus));
    }

    @Test
    public void problemAndMonthBoxesFilterTheOrders() {
        OrderFindActivity find = openSearch();
        ((CheckBox) find.findViewById(R.id.ckSpare)).setChecked(true);
        search(find, 2);
        // The list tab is showing after the search, so the order find tab is clicked to get back
        // to the form.
        click(main, R.id.rbOrderFind);
        click(find, R.id.tvClear);
        ((EditText) find.findViewById(R.id.etCarName)).setText("仓栅");
        ((CheckBox) find.findViewById(R.id.ckSettle)).setChecked(true);
        // A car name of 仓栅 with the settle box ticked matches three cards.
        search(find, 3);
    }

    @Test
    public void leavingTheSalespersonPickerBeforeItsListArrivesKeepsTheForm() {
        OrderFindActivity find = openSearch();
        // The salespeople never arrive: the service cannot be reached.
        System.setProperty("http.proxyPort", "1");
        click(find, R.id.llMerchandiser);
        ChooseActivity chooser = started(find, ChooseActivity.class);
        // The chooser is left by its back button while its list is still empty; the form's
        // salesperson field must stay empty.
        click(chooser, R.id.back);
        returned(chooser);
        assertEquals("", text(find, R.id.tvMerchandiser));
    }

    @Test
    public void emptyFormAsksForAField() {
        OrderFindActivity find = openSearch();
        click(find, R.id.tvFind);
        // With no field filled, the search is refused with a toast and no list tab opens.
        assertEquals("请输入至少一项数据进行查找", ShadowToast.getTextOfLatestToast());
        assertSame(find, main.getCurrentActivity());
    }

    @Test
    public void searchMatchingNothingStaysOnTheForm() {
        OrderFindActivity find = openSearch();
        ((EditText) find.findViewById(R.id.etContract)).setText("HT1999");
        click(find, R.id.tvFind);
        // A contract number that no order has brings a toast instead of a list.
        waitFor("toast", () -> "无查询结果".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(find, main.getCurrentActivity());
    }
}
