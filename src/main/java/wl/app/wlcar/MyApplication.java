/*
 * Application entry point: it installs GlobalException as the default uncaught-exception handler
 * and then starts Bugly crash reporting.
 */
package wl.app.wlcar;

import android.support.multidex.MultiDexApplication;

import com.tencent.bugly.crashreport.CrashReport;

import wl.app.util.GlobalException;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Thread.setDefaultUncaughtExceptionHandler(GlobalException.getInstance());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
}
