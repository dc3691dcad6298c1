package wl.app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the service's JSON answers: {"code": 1 or 0 (failure), "msg": "...", data fields...};
 * list answers of the notice search carry their rows under "data".
 */
public class MyGson {

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static int getCode(String json) {
        return parse(json).optInt("code", 0);
    }

    public static String getMsg(String json) {
        return parse(json).optString("msg");
    }

    public static String getValue(String json, String key) {
        return parse(json).optString(key);
    }

    public static int getValueInt(String json, String key) {
        return parse(json).optInt(key, 0);
    }

    public static JSONObject getJOValue(String json, String key) {
        return parse(json).optJSONObject(key);
    }

    /** The rows of a successful list answer, or null when it failed or holds none. */
    public static Object getOKDatas(String body) {
        JSONObject o = parse(body);
        JSONArray data = o.optJSONArray("data");
        if (o.optInt("code", 0) == 0 || data == null || data.length() == 0) {
            return null;
        }
        return data;
    }
}
