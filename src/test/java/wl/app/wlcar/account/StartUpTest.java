/*
 * Follows the app from process start to its first screens. It covers the application class and its
 * default exception handler, auto-login and device binding across two launches, the first-run
 * privacy dialog and its two policy links, the update and newest-announcement popups, the APK
 * download and the double back press. Each test sets the preferences, and where needed the device
 * id, before launching. It then reads dialogs from ShadowDialog and outcomes from the preferences
 * and the Store.
 */
package wl.app.wlcar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.azhon.appupdate.manager.DownloadManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import wl.app.util.GlobalException;
import wl.app.util.privacy.PrivacyDialog;
import wl.app.util.privacy.PrivacyPolicyActivity;
import wl.app.view.NormalDia;
import wl.app.wlcar.AboutActivity;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.MyApplication;
import wl.app.wlcar.R;
import wl.app.wlcar.notice.NoticeFindActivity;

/** Start-up: MyApplication, auto-login, the device check, the privacy dialog, update and announcement popups, exit. */
public class StartUpTest extends AccountTestBase {

    @Test
    public void autoLoginLabelsTabsByRoleAndBindsTheDevice() {
        // Robolectric creates the manifest's application class before the test, so MyApplication's
        // setup has already installed GlobalException as the default handler.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() == GlobalException.getInstance());
        deviceId("860000000000101");
        loggedInAs("13800000001");
        // Built directly, not through launch(), so this launcher can be destroyed before the
        // second launch.
        ActivityController<MainTabActivity> first = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = first.get();
        waitFor("staff labels", () -> text(main, R.id.rbSave).equals("进度查询"));
        assertEquals("订单查询", text(main, R.id.rbOrderFind));
        Store.Member m = server.store().member("13800000001");
        // Binding the device finishes after the tab labels change, so it is awaited separately.
        waitFor("device bound", () -> m.machineCode.equals("860000000000101"));
        assertEquals("2", prefs().getString("MemberId", ""));
        first.pause().stop().destroy();
        // The next launch finds the same device and logs in again.
        MainTabActivity again = launch();
        waitFor("logged in again", () -> text(again, R.id.rbSave).equals("进度查询"));
        assertNoDialogWith("更换手机");
    }

    @Test
    public void firstRunPrivacyDialogLinksPoliciesThenUpdateAndAnnouncement() {
        MainTabActivity main = launch();
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        TextView tips = privacy.findViewById(R.id.tv_privacy_tips);
        // The tips text holds two ClickableSpans. Each one starts PrivacyPolicyActivity with the
        // extra "type" set to its index: 0 for 《用户协议》 and 1 for 《隐私政策》.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(tips);
            Intent page = shadowOf((Activity) main).getNextStartedActivity();
            assertEquals(i, page.getIntExtra("type", -1));
            PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, page).setup().get();
            assertEquals(titles[i], text(policy, R.id.tv_title));
            assertFalse(text(policy, R.id.tv_content).isEmpty());
        }
        // The update popup does not appear while the privacy dialog is waiting to be accepted.
        assertNoDialogWith("版本更新");
        privacy.findViewById(R.id.btn_enter).performClick();
        assertFalse(privacy.isShowing());
        assertEquals("false", prefs().getString("isFirst", ""));
        assertEquals("已同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // Only after acceptance do the update and announcement popups follow.
        NormalDia update = dialogWithText("V2.5版本更新");
        assertTrue(update.Content.getText().toString().contains("新增底盘报价查询"));
        dialogWithText("系统升级通知");
    }

    @Test
    public void updateDialogDownloadsTheNewVersion() {
        prefs().edit().putString("isFirst", "false").commit();
        launch();
        NormalDia update = dialogWithText("V2.5版本更新");
        assertEquals("升级", update.Canl.getText().toString());
        // The 升级 button closes the dialog and starts the download through DownloadManager.
        update.Canl.performClick();
        assertFalse(update.isShowing());
        DownloadManager d = DownloadManager.getInstance();
        // The wait ends on either a file or an error, so a failed download ends it early, and the
        // next line then reports the error.
        waitFor("apk downloaded", () -> d.getApkFile() != null || d.getLastError() != null);
        assertEquals(null, d.getLastError());
        assertTrue(d.getApkFile().length() > 0);
    }

    @Test
    public void newestAnnouncementPopsUpOnceAndOpensItsPage() {
        prefs().edit().putString("isFirst", "false").commit();
        MainTabActivity main = launch();
        NormalDia notice = dialogWithText("系统升级通知");
        assertTrue(notice.Content.getText().toString().startsWith("本周六22:00"));
        // The announcement dialog's Canl button opens its page in AboutActivity, with the content
        // and time filled in.
        notice.Canl.performClick();
        Intent page = shadowOf((Activity) main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, page).setup().get();
        assertTrue(text(about, R.id.tv_content).startsWith("本周六22:00"));
        assertEquals("2026-12-01T09:30:00", text(about, R.id.tv_time));
        // Clearing the recorded dialogs means that later searches see only those from the second
        // launch.
        ShadowDialog.reset();
        launch();
        // The update popup still shows on the relaunch, so the start-up popups have run. The
        // announcement already seen does not appear again.
        dialogWithText("V2.5版本更新");
        idle(1500);
        assertNoDialogWith("系统升级通知");
    }

    @Test
    public void secondBackPressLeavesForTheHomeScreen() {
        prefs().edit().putString("isFirst", "false").commit();
        MainTabActivity main = launch();
        NoticeFindActivity find = (NoticeFindActivity) main.getCurrentActivity();
        // Pending Intents are cleared, so a null after the first press shows that nothing was
        // started.
        shadowOf((Activity) main).clearNextStartedActivities();
        // The key goes to the inner NoticeFindActivity. The first press only shows a toast, and
        // the second starts a HOME Intent while the launcher stays unfinished.
        find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Activity) main).getNextStartedActivity() == null);
        find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf((Activity) main).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
