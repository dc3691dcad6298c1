package wl.app.wlcar.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import wl.app.wlcar.AppTestBase;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.R;

public class StartUpTest extends AppTestBase {

    static void deviceId(String id) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    @Test
    public void autoLoginLogsInAndLabelsTabsByRole() {
        deviceId("860000000000101");
        loggedInAs("13800000001");
        MainTabActivity main = launch();
        waitFor("staff labels", () -> text(main, R.id.rbSave).equals("进度查询"));
        assertEquals("订单查询", text(main, R.id.rbOrderFind));
        Store.Member m = server.store().member("13800000001");
        waitFor("device bound", () -> m.machineCode.equals("860000000000101"));
        assertEquals("2", prefs().getString("MemberId", ""));
        assertEquals(15, prefs().getInt("DayTrial", 0));
    }
}
