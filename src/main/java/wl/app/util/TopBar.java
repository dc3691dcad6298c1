package wl.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

/** Gives the status bar the app's blue. */
public class TopBar {
    public static void setTopBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(Color.rgb(52, 120, 216));
        }
    }
}
