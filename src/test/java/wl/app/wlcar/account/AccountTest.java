/*
 * Drives the account screens by building each one from the Intent its starter recorded, typing
 * into its fields and clicking, then checks toasts, the "user" preferences and the server's Store.
 * Every test reaches LoginActivity through loginPage(), except the log-out test, which starts from
 * stored credentials. When a pushed screen reports back, the test hands its result to the login
 * screen itself through receiveResult.
 */
package wl.app.wlcar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import wl.app.view.NormalDia;
import wl.app.wlcar.LoginActivity;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.MineActivity;
import wl.app.wlcar.R;
import wl.app.wlcar.SetCodeActivity;
import wl.app.wlcar.SetpassActivity;
import wl.app.wlcar.ZhuceActivity;

/** Log in, register, reset the password and log out, from the 我的 tab. */
public class AccountTest extends AccountTestBase {
    /**
     * The launcher built by mine() or by the log-out test, kept so tests can read its tab labels
     * and pause, resume or destroy it.
     */
    private ActivityController<MainTabActivity> tabs;

    /** The launcher without stored credentials, on the 我的 tab. */
    private MineActivity mine() {
        // No credentials are stored, so the launcher starts logged out, and isFirst "false" skips
        // the privacy dialog.
        prefs().edit().putString("isFirst", "false").commit();
        tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        // The click switches the tab host's inner screen, and getCurrentActivity then returns the
        // MineActivity it created.
        click(tabs.get(), R.id.tab_mine);
        return (MineActivity) tabs.get().getCurrentActivity();
    }

    /**
     * Asserts that the recorded Intent targets the expected class before building, so a wrong
     * destination fails on the class names. setup() takes the new screen through create, start and
     * resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private LoginActivity loginPage() {
        MineActivity mine = mine();
        // Pausing the launcher while LoginActivity is in front lets tabs.resume() in a test replay
        // the return to it, which is when the 我的 screen is checked for the member.
        tabs.pause();
        click(mine, R.id.login);
        // getNextStartedActivity takes the Intent that the login click on the 我的 screen started.
        return open(LoginActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void logInFromMineShowsTheAccount() {
        LoginActivity login = loginPage();
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pass, "123456");
        click(login, R.id.sure);
        // A successful log-in finishes LoginActivity once the backend's answer has been posted
        // back to the main looper.
        waitFor("logged in", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The launcher relabels its tabs by the member's role. This member gets 进度查询, where a
        // logged-out user sees 收藏车型.
        assertEquals("进度查询", text(tabs.get(), R.id.rbSave));
        tabs.resume();
        MineActivity mine = (MineActivity) tabs.get().getCurrentActivity();
        waitFor("member name", () -> text(mine, R.id.name).equals("吴三"));
        assertEquals("订单管理", text(mine, R.id.tvPermission));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.out).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.login).getVisibility());
    }

    @Test
    public void newPhoneIsOfferedItsOwnCodeAndTheSmsRebindLetsItIn() {
        // Permission to read the phone state lets the app read the device id set by deviceId().
        // The Store records that id as the member's machine code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        deviceId("860000000000555");
        LoginActivity login = loginPage();
        type(login, R.id.et_phone, "13800000009");
        type(login, R.id.et_pass, "123456");
        click(login, R.id.sure);
        // Logging in from a device the member is not bound to shows the 更换手机 dialog. Its Canl
        // button reads 复制新机器码 and copies the device id to the clipboard.
        NormalDia dia = dialogWithText("更换手机");
        assertEquals("复制新机器码", dia.Canl.getText().toString());
        dia.Canl.performClick();
        ClipboardManager clip = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("860000000000555", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // A second log-in attempt shows the dialog again, and its Yzm button starts
        // SetCodeActivity for a result.
        click(login, R.id.sure);
        dialogWithText("更换手机").Yzm.performClick();
        // The for-result Intent is kept so that receiveResult below answers that request.
        Intent setIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        SetCodeActivity set = open(SetCodeActivity.class, setIntent);
        type(set, R.id.et_phone, "13800000009");
        click(set, R.id.getyzm);
        // Asking for the code also stores the member's id in the preferences. Both the toast and
        // the id must be in before the code is typed.
        waitFor("sms code and member id", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())
                && prefs().getString("MemberId", "").equals("10"));
        // lastSmsCode returns the code the Store issued for this phone, which is what the member
        // would receive.
        type(set, R.id.et_yzm, server.store().lastSmsCode("13800000009"));
        click(set, R.id.sure);
        waitFor("rebound", () -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("860000000000555", server.store().member("13800000009").machineCode);
        // SetCodeActivity was built by open(), so its result is handed back to LoginActivity here.
        // LoginActivity then retries and succeeds.
        shadowOf(login).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        waitFor("logged in", login::isFinishing);
        assertEquals("13800000009", prefs().getString("phone", ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = loginPage();
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_pass, "654321");
        click(login, R.id.sure);
        // The refusal comes from the backend, so it is awaited. The screen stays open and no phone
        // is stored.
        waitFor("refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("phone", ""));
    }

    @Test
    public void emptyPhoneIsAskedFor() {
        LoginActivity login = loginPage();
        type(login, R.id.et_pass, "123456");
        click(login, R.id.sure);
        // Checked right after the click, without waiting, so the empty phone is caught on the
        // device before any request.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenLogsIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        deviceId("860000000000777");
        LoginActivity login = loginPage();
        // The register link opens ZhuceActivity and finishes LoginActivity.
        click(login, R.id.zhuce);
        ZhuceActivity reg = open(ZhuceActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
        type(reg, R.id.et_name, "刘新");
        type(reg, R.id.et_phone, "13900001234");
        click(reg, R.id.getyzm);
        waitFor("sms code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the code request a city is stored in the preferences. Registration sends it, and
        // the Store records it as the member's region.
        waitFor("region", () -> prefs().getString("city", "").equals("湖北-随州"));
        type(reg, R.id.et_yzm, server.store().lastSmsCode("13900001234"));
        type(reg, R.id.et_pass, "abc123");
        click(reg, R.id.sure);
        // ZhuceActivity finishes once it has registered the member and logged in.
        waitFor("registered and logged in", reg::isFinishing);
        Store.Member m = server.store().member("13900001234");
        assertEquals("刘新", m.name);
        assertEquals("abc123", m.password);
        assertEquals("湖北-随州", m.region);
        assertEquals("860000000000777", m.machineCode);
        assertEquals("13900001234", prefs().getString("phone", ""));
        // The member id in the preferences is the one the Store assigned on registration.
        assertEquals(m.memberId, prefs().getString("MemberId", ""));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndLogsIn() {
        LoginActivity login = loginPage();
        click(login, R.id.forget);
        // The forgotten-password link starts SetpassActivity for a result.
        Intent setIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        SetpassActivity set = open(SetpassActivity.class, setIntent);
        type(set, R.id.et_phone, "13800000000");
        click(set, R.id.getyzm);
        waitFor("sms code and member id", () -> server.store().lastSmsCode("13800000000") != null
                && prefs().getString("MemberId", "").equals("1"));
        // The looper keeps running for half a second more, so any work still posted after the code
        // request is done before the fields are filled.
        idle(500);
        type(set, R.id.et_yzm, server.store().lastSmsCode("13800000000"));
        type(set, R.id.et_pass, "newpass1");
        click(set, R.id.sure);
        waitFor("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", server.store().member("13800000000").password);
        assertEquals("newpass1", prefs().getString("passwords", ""));
        assertTrue(set.isFinishing());
        // RESULT_OK is passed explicitly as the result code.
        shadowOf(login).receiveResult(setIntent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        waitFor("logged in", login::isFinishing);
        assertEquals("13800000000", prefs().getString("phone", ""));
    }

    @Test
    public void logOutStaysLoggedOutAfterRestart() {
        // With these credentials stored, the launcher logs in on its own.
        loggedInAs("13800000003");
        tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        waitFor("staff labels", () -> text(tabs.get(), R.id.rbSave).equals("进度查询"));
        click(tabs.get(), R.id.tab_mine);
        MineActivity mine = (MineActivity) tabs.get().getCurrentActivity();
        waitFor("member name", () -> text(mine, R.id.name).equals("郑四"));
        // Logging out takes effect at once: the role label, the login row, the tab label and the
        // stored phone are checked without waiting.
        click(mine, R.id.out);
        assertEquals("普通用户", text(mine, R.id.tvPermission));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login).getVisibility());
        assertEquals("收藏车型", text(tabs.get(), R.id.rbSave));
        assertEquals("", prefs().getString("phone", ""));
        // This launcher was built directly rather than through launch(), so it is torn down here
        // before the relaunch.
        tabs.pause().stop().destroy();
        MainTabActivity again = launch();
        // The looper runs for a second and a half, long enough for an auto-login to finish. The
        // phone stays empty, so the cleared credentials are not reused.
        idle(1500);
        assertEquals("", prefs().getString("phone", ""));
        assertEquals("收藏车型", text(again, R.id.rbSave));
    }
}
