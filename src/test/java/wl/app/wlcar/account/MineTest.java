/*
 * Logs a stored member in through the launcher, opens the 我的 tab, and checks what MineActivity
 * shows and starts. That covers role and day labels, announcements and About, clearing the local
 * tables, the version check against the Store's settings, and buying a plan through a
 * MaterialDialog chooser. mineOf() is the common entry. Tests then change the Store or the
 * preferences directly and read the outcome from dialogs, toasts, the wlcar.db database and
 * Store.payments().
 */
package wl.app.wlcar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Store;
import wl.app.util.Tool;
import wl.app.view.NormalDia;
import wl.app.wlcar.AboutActivity;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.MineActivity;
import wl.app.wlcar.NormalOrderActivity;
import wl.app.wlcar.R;
import wl.app.wlcar.notice.NoticeFindActivity;

/** The 我的 tab: the account, announcements, About, clear cache, version check, buying a plan. */
public class MineTest extends AccountTestBase {
    /**
     * The launcher from mineOf(), kept so a test can switch to another tab.
     */
    private MainTabActivity main;

    private MineActivity mineOf(String phone) {
        loggedInAs(phone);
        main = launch();
        // The tab is opened only after auto-login has stored both trial counters as positive
        // numbers.
        waitFor("logged in", () -> prefs().getInt("DayTrial", 0) > 0 && prefs().getInt("SoftQueryTrial", 0) > 0);
        click(main, R.id.tab_mine);
        MineActivity mine = (MineActivity) main.getCurrentActivity();
        // The member's phone appears once MineActivity has loaded the account.
        waitFor("member", () -> text(mine, R.id.phone).equals(phone));
        return mine;
    }

    @Test
    public void showsMemberRoleTrialDaysAndVersion() {
        MineActivity mine = mineOf("13800000001");
        assertEquals("周二", text(mine, R.id.name));
        assertEquals("公司员工", text(mine, R.id.tvPermission));
        // The day count fills in after the name, so it is awaited on its own.
        waitFor("days", () -> text(mine, R.id.days).equals("12天"));
        assertEquals("v2.4", text(mine, R.id.tvVersion));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llXCBC).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.pay).getVisibility());
    }

    @Test
    public void paidMemberSeesPaidDaysAndNoPayRow() {
        MineActivity mine = mineOf("13800000006");
        waitFor("paid days", () -> text(mine, R.id.days).equals("30天"));
        assertEquals(View.GONE, mine.findViewById(R.id.pay).getVisibility());
        assertEquals("普通用户", text(mine, R.id.tvPermission));
    }

    @Test
    public void announcementsListAndAboutPages() {
        MineActivity mine = mineOf("13800000000");
        click(mine, R.id.notice);
        NormalOrderActivity list = Robolectric.buildActivity(NormalOrderActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // The list fills from the Store's three announcements after a request, so the adapter
        // count is polled.
        waitFor("notices", () -> rows.getAdapter().getCount() == 3);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("系统升级通知", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-01", ((TextView) first.findViewById(R.id.time)).getText().toString());
        // Clicking position 2 opens the third announcement's page in AboutActivity.
        rows.performItemClick(first, 2, 2);
        AboutActivity notice = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("客服电话服务时间调整为每天8:30至18:00。", text(notice, R.id.tv_content));
        click(mine, R.id.down);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals(mine.getString(R.string.down), text(about, R.id.tv_content));
        // The About page shows the R.string.down text and hides the time row.
        assertEquals(View.GONE, about.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void clearCacheEmptiesTheLocalTablesAndVersionCheckAnswers() {
        MineActivity mine = mineOf("13800000000");
        // The app's database file is opened read-write, so rows can be planted before the clear.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("wlcar.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        List<String> tables = Arrays.asList("find", "like", "orderFind");
        // The table names are quoted because "like" is an SQL keyword. One row with a NULL id goes
        // into each table.
        for (String t : tables) db.execSQL("INSERT INTO \"" + t + "\" (id) VALUES (NULL)");
        click(mine, R.id.clear);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // The table name is passed as the assertion message, so a failure names the table that
        // kept rows.
        for (String t : tables) assertEquals(t, 0, DatabaseUtils.queryNumEntries(db, t));
        // The start-up check offers 2.5; so does the row, until the service's version is this one.
        dialogWithText("V2.5版本更新").dismiss();
        click(mine, R.id.news);
        dialogWithText("V2.5版本更新").dismiss();
        // The changed settings apply on the next request without a relaunch, and 2.4 matches the
        // version the 我的 screen shows.
        server.store().settings().getAsJsonObject("version").addProperty("softver", 2.4);
        click(mine, R.id.news);
        waitFor("latest", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNoDialogWith("版本更新");
    }

    /** Chooses the second plan of the chooser and confirms it. */
    private static void choosePlan(MaterialDialog chooser) {
        // Measuring and laying out the RecyclerView makes it create its item views, so child 1
        // exists. That is the second plan, 6月150元, which the Store records as softFeeId "2".
        chooser.getRecyclerView().measure(0, 0);
        chooser.getRecyclerView().layout(0, 0, 1000, 1000);
        chooser.getRecyclerView().getChildAt(1).performClick();
        chooser.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static MaterialDialog planChooser() {
        // The 付费开通 NormalDia is shown first, so the wait continues until the latest dialog is the
        // MaterialDialog chooser.
        waitFor("plan chooser", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyingAPlanPlacesAPendingOrderAndNeverEndsPaid() {
        MineActivity mine = mineOf("13800000000");
        click(mine, R.id.pay);
        assertTrue(dialogWithText("付费开通").isShowing());
        MaterialDialog chooser = planChooser();
        assertEquals(Arrays.asList("1月30元", "6月150元", "12月260元"), Arrays.asList(
                chooser.getItems().get(0).toString(), chooser.getItems().get(1).toString(), chooser.getItems().get(2).toString()));
        choosePlan(chooser);
        // The order reaches the Store after a request, so its payment list is polled.
        waitFor("order placed", () -> server.store().payments().size() == 1);
        JsonObject pay = server.store().payments().get(0);
        assertEquals("1", pay.get("memberId").getAsString());
        assertEquals("2", pay.get("softFeeId").getAsString());
        assertEquals("NOTPAY", pay.get("state").getAsString());
        // After half a second more the order is still NOTPAY, and the member has no paid-until
        // date.
        idle(500);
        Store.Member m = server.store().member("13800000000");
        assertFalse(server.store().isSoftFee(m));
        assertEquals(null, m.paidUntil);
    }

    @Test
    public void pastTrialAtTheDailyLimitIsOfferedPlansInsteadOfResults() {
        mineOf("13800000005");
        // Sets the counter stored under today's month-day key to 3. The search is then refused
        // with a dialog, and the counter stays at 3.
        String today = Tool.getMonth() + "-" + Tool.getDay();
        prefs().edit().putInt(today, 3).commit();
        click(main, R.id.rbNoticeFind);
        NoticeFindActivity find = (NoticeFindActivity) main.getCurrentActivity();
        type(find, R.id.car1, "自卸");
        click(find, R.id.find);
        NormalDia limit = dialogWithText("当天试用次数已超");
        assertTrue(main.getCurrentActivity() instanceof NoticeFindActivity);
        assertEquals(3, prefs().getInt(today, 0));
        // The limit dialog's Canl button closes it and opens the plan chooser with this member's
        // prices.
        limit.Canl.performClick();
        MaterialDialog chooser = planChooser();
        assertEquals("1月50元", chooser.getItems().get(0).toString());
        assertFalse(limit.isShowing());
    }
}
