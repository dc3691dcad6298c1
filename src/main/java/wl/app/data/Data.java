/*
 * Wraps the app-private "user" SharedPreferences file for string and int reads and writes, and
 * holds static service addresses, app identifiers and a numeric app version. Every Data instance
 * reads and writes that same file.
 */
package wl.app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

public class Data {
    public static String APPID = "YOUR_APP_ID";
    public static String PARTNER_ID = "YOUR_PARTNER_ID";
    public static String Head = "http://c.portal.example/CarNoticeService.asmx";
    public static String HeadUrl = "http://www.portal.example";
    public static String Pic = "http://files.media.example/attachment/";
    public static final String ORDER_PIC = "/index.php?m=cars_type&c=index&a=get_pic&clxh=";
    public static double appVersion = 2.4;
    private SharedPreferences user;
    private SharedPreferences.Editor editor;

    public Data(Context context) {
        user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = user.edit();
    }

    /**
     * Missing keys read as "" here and as 0 in getValueInt, so a stored empty string or zero
     * cannot be told apart from an absent key.
     */
    public String getValue(String key) {
        return user.getString(key, "");
    }

    public int getValueInt(String key) {
        return user.getInt(key, 0);
    }

    public void set(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; its success result is dropped.
        editor.commit();
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns "" when the package lookup throws or the version name is null or empty; it does not
     * read the appVersion constant.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (versionName == null || versionName.length() <= 0) {
            return "";
        }
        return versionName;
    }
}
