package wl.app.util;

import android.util.Log;

/**
 * Default uncaught-exception handler: logs the crash, then hands it on to the handler that was
 * installed before, so the process still ends as the platform decides.
 */
public class GlobalException implements Thread.UncaughtExceptionHandler {
    private static GlobalException instance;
    private final Thread.UncaughtExceptionHandler previous;

    private GlobalException() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized Thread.UncaughtExceptionHandler getInstance() {
        if (instance == null) {
            instance = new GlobalException();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("GlobalException", "uncaught in " + thread.getName(), ex);
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, ex);
        }
    }
}
