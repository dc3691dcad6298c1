/*
 * Static helpers for the account tests, built on AppTestBase.waitFor. They set the shadow
 * TelephonyManager's device id, find a showing NormalDia by the text of its Title or Content, wait
 * for such a dialog or assert there is none, and let the main looper run for a set time.
 */
package wl.app.wlcar.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wl.app.view.NormalDia;
import wl.app.wlcar.AppTestBase;

/** Helpers of the account tests: the device id, typing, and the app's NormalDia dialogs. */
abstract class AccountTestBase extends AppTestBase {

    static void deviceId(String id) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    /**
     * Walks every dialog Robolectric has recorded as shown, skips those no longer showing, and
     * returns the first match. It returns null when nothing matches.
     */
    static NormalDia findDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof NormalDia && d.isShowing()) {
                NormalDia n = (NormalDia) d;
                if (n.Title.getText().toString().contains(text) || n.Content.getText().toString().contains(text)) return n;
            }
        }
        return null;
    }

    /** Waits until a shown NormalDia has this text in its title or content. */
    static NormalDia dialogWithText(String text) {
        // The search runs once in the poll and once more to return the dialog that was found.
        waitFor("dialog " + text, () -> findDialog(text) != null);
        return findDialog(text);
    }

    static void assertNoDialogWith(String text) {
        assertTrue("unexpected dialog " + text, findDialog(text) == null);
    }

    static void idle(long millis) {
        // The condition turns true only after the deadline, so the looper is idled about every 20
        // ms until then. A wait longer than waitFor's 60-second limit fails.
        long end = System.currentTimeMillis() + millis;
        waitFor("time", () -> System.currentTimeMillis() > end);
    }
}
