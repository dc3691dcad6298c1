/*
 * Robolectric checks of the price tab on a vehicle's detail screen. The test waits for the dealers
 * of the vehicle's chassis and then opens one dealer's price rows, which switches the bottom
 * buttons to a call and a back action. The call is tried before and after the phone permissions
 * are granted, and back restores the dealer list and the original button labels. Lists are polled
 * through waitFor because their data arrives asynchronously.
 */
package wl.app.wlcar.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import wl.app.wlcar.R;

public class DealerPriceTest extends NoticeTestBase {

    /**
     * Returns the RecyclerView's adapter, which may still be null before data arrives, so the wait
     * conditions test for null first.
     */
    private static RecyclerView.Adapter<?> adapter(View v, int id) {
        return ((RecyclerView) v.findViewById(id)).getAdapter();
    }

    private static View item(View v, int id, int pos) {
        RecyclerView rv = (RecyclerView) v.findViewById(id);
        // Measures and lays out the list at an exact 480x2000 size so it binds view holders;
        // without layout, findViewHolderForAdapterPosition finds no holder and the call fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void dealersOfTheChassisThenTheirPricesAndACall() {
        // Gives release 5001 an FBSJ value of 2026-11, which the second dealer row must then show
        // as its date.
        server.store().release("5001").addProperty("FBSJ", "2026-11");
        NoticeDetailActivity d = detailOf("13800000000", "冷藏");
        View price = tab(d, 2);
        // Polls until exactly two dealer rows are present, not merely until the adapter exists.
        waitFor("dealers", () -> adapter(price, R.id.rvDPPriceList) != null && adapter(price, R.id.rvDPPriceList).getItemCount() == 2);
        View first = item(price, R.id.rvDPPriceList, 0);
        assertEquals("随州华骏汽车商贸有限公司", text(first, R.id.tvGSMC));
        assertEquals("2026-12-02", text(first, R.id.tvFBSJ));
        assertEquals("0710-3000001", text(item(price, R.id.rvDPPriceList, 1), R.id.tvLXDH));
        assertEquals("2026-11", text(item(price, R.id.rvDPPriceList, 1), R.id.tvFBSJ));

        // Tapping a dealer replaces the dealer list with its price info, so the wait looks for
        // rvDPPriceInfo holding three rows.
        first.performClick();
        waitFor("prices", () -> price.findViewById(R.id.rvDPPriceInfo) != null
                && adapter(price, R.id.rvDPPriceInfo).getItemCount() == 3);
        assertEquals("电话咨询", text(d, R.id.tvCarSet));
        assertEquals("返回上级", text(d, R.id.tvSend));
        assertEquals("王经理", text(price, R.id.tvFBR));
        assertEquals("HJ4250N6", text(price, R.id.tvFBSJ));
        View row = item(price, R.id.rvDPPriceInfo, 2);
        assertEquals("价格:28.1万", text(row, R.id.tvJG));
        assertEquals("轴距: 1950+4300", text(row, R.id.tvZJ));

        // No permission is granted yet, so the click starts a permission request; lastStarted
        // skips earlier starts to read the newest.
        click(d, R.id.setl);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", lastStarted(d).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        // With both permissions granted, the same click dials straight away.
        click(d, R.id.setl);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0722-6000003", call.getDataString());

        // The back action must bring the dealer list back and restore the edit and send labels.
        click(d, R.id.sendl);
        waitFor("dealers again", () -> price.findViewById(R.id.rvDPPriceList) != null);
        assertEquals("修改参数", text(d, R.id.tvCarSet));
        assertEquals("发送参数", text(d, R.id.tvSend));
    }

    /**
     * Drains the shadow's queue of started intents and returns the last one, or null if none.
     * Later reads of the queue then see only newer starts.
     */
    private static Intent lastStarted(NoticeDetailActivity d) {
        Intent last = null;
        for (Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}
