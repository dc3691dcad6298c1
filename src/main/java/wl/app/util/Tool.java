package wl.app.util;

import android.content.Context;

import java.util.Calendar;

public class Tool {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Month of the year, 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Keeps letters and digits only. */
    public static String stringFilter(String str) {
        return str.replaceAll("[^a-zA-Z0-9]", "");
    }

    /** Entry i of a list split from "#" text, or "" where the list is shorter. */
    public static String entry(String[] list, int i) {
        return i < list.length ? list[i] : "";
    }
}
