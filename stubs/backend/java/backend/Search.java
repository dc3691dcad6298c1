// Stands in for the app's backend (which can't be had): the notice (vehicle) search and the vehicle detail.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The search a=mobileApp: every filter key of the app's search form, paged 10 a page. */
final class Search {

    static final int PAGE_SIZE = 10;

    /** Text keys: substring match (any case) on these fields; "v." = the vehicle, "c." = its chassis. */
    private static final Map<String, String[]> TEXT = new LinkedHashMap<>();
    /** Range keys: key0 = minimum, key1 = maximum, on the numbers of this field. */
    private static final Map<String, String> RANGE = new LinkedHashMap<>();

    static {
        text("clmc", "v.clmc"); text("zwpp", "v.zwpp", "v.cpsb"); text("dppp", "c.dppp", "c.cpsb"); text("clxh", "v.title");
        text("qymc", "v.qymc"); text("scdz", "v.qydz"); text("dpxh", "c.dpxh"); text("dpcj", "c.qymc"); text("dpdz", "c.scdz");
        text("zs", "v.zs"); text("lts", "v.lts"); text("ltgg", "v.ltgg"); text("cxlb", "v.cxlb"); text("fdj", "c.fdj");
        text("rlzl", "v.rlzl"); text("pfsp", "v.pfsp"); text("jss", "v.jss"); text("edzk", "v.edzk"); text("qpck", "v.qpck");
        text("qt", "v.qt");
        RANGE.put("zj", "v.zj"); RANGE.put("fdjgl", "c.fdjgl"); RANGE.put("pc", "v.pc"); RANGE.put("gtrj", "v.gtrj");
        RANGE.put("zzl", "v.zzl"); RANGE.put("edzl", "v.edzl"); RANGE.put("zbzl", "v.zbzl"); RANGE.put("c", "v.Long");
        RANGE.put("k", "v.Wide"); RANGE.put("g", "v.Height"); RANGE.put("xc", "v.h_long"); RANGE.put("xk", "v.h_width");
        RANGE.put("xg", "v.h_height");
    }

    private static void text(String key, String... fields) { TEXT.put(key, fields); }

    /** {"code":1,"msg":"","data":[FindDetailBean...]} or {"code":0,"msg":"没有数据","data":[]}. */
    static JsonObject find(Store store, Map<String, String> q) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : store.vehicles()) {
            if (matches(v, store.chassisOf(v), q)) hits.add(v);
        }
        hits.sort(Comparator.comparingDouble((JsonObject v) -> first(Store.str(v, "pc"))).reversed()
                .thenComparing(v -> Store.str(v, "id")));
        int page = 1;
        try { page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1").trim())); } catch (NumberFormatException ignored) { }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            data.add(bean(store, hits.get(i)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", data.size() == 0 ? 0 : 1);
        out.addProperty("msg", data.size() == 0 ? "没有数据" : "");
        out.add("data", data);
        return out;
    }

    static boolean matches(JsonObject v, JsonObject c, Map<String, String> q) {
        for (Map.Entry<String, String[]> t : TEXT.entrySet()) {
            String want = q.getOrDefault(t.getKey(), "").trim().toLowerCase();
            if (want.isEmpty()) continue;
            boolean any = false;
            for (String f : t.getValue()) any |= field(v, c, f).toLowerCase().contains(want);
            if (!any) return false;
        }
        for (Map.Entry<String, String> r : RANGE.entrySet()) {
            Double min = bound(q.get(r.getKey() + "0")), max = bound(q.get(r.getKey() + "1"));
            if (min == null && max == null) continue;
            boolean any = false;
            for (double x : numbers(field(v, c, r.getValue()))) {
                any |= (min == null || x >= min) && (max == null || x <= max);
            }
            if (!any) return false;
        }
        for (String flag : new String[]{"mz", "ry", "hb"}) {
            if ("1".equals(q.getOrDefault(flag, "").trim()) && !"1".equals(Store.str(v, flag))) return false;
        }
        return true;
    }

    private static String field(JsonObject v, JsonObject c, String spec) {
        return Store.str(spec.startsWith("c.") ? c : v, spec.substring(2));
    }

    private static Double bound(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        List<Double> n = numbers(s);
        return n.isEmpty() ? null : n.get(0);
    }

    /** The numbers in a field: parts split at , / ; 、 # and spaces; a part like 1950+4300 counts as its sum. */
    static List<Double> numbers(String s) {
        List<Double> out = new ArrayList<>();
        for (String part : s.split("[,，/;；、#\\s]+")) {
            double sum = 0;
            boolean ok = false;
            for (String p : part.split("\\+")) {
                String digits = p.replaceAll("[^0-9.]", "");
                if (digits.isEmpty() || digits.equals(".")) continue;
                try { sum += Double.parseDouble(digits); ok = true; } catch (NumberFormatException ignored) { }
            }
            if (ok) out.add(sum);
        }
        return out;
    }

    private static double first(String s) {
        List<Double> n = numbers(s);
        return n.isEmpty() ? 0 : n.get(0);
    }

    /** One list row (FindDetailBean). */
    static JsonObject bean(Store store, JsonObject v) {
        JsonObject c = store.chassisOf(v);
        JsonObject b = new JsonObject();
        b.addProperty("id", Store.str(v, "id"));
        b.addProperty("title", Store.str(v, "title"));
        b.addProperty("clmc", Store.str(v, "clmc"));
        b.addProperty("dpid1", Store.str(c, "dpid"));
        b.addProperty("dpxh1", Store.str(c, "dpxh"));
        b.addProperty("hb", flag(v, "hb"));
        b.addProperty("pic_1", Store.str(v, "pic_1"));
        b.addProperty("mz", flag(v, "mz"));
        b.addProperty("pc", Store.str(v, "pc"));
        b.addProperty("ry", flag(v, "ry"));
        b.addProperty("zwpp", Store.str(v, "zwpp"));
        b.addProperty("zcxh", Store.str(v, "title"));
        b.addProperty("pid", (int) first(Store.str(v, "id")));
        b.addProperty("isSave", 0);
        b.addProperty("cpsb", Store.str(v, "cpsb"));
        return b;
    }

    private static String flag(JsonObject v, String key) {
        return "1".equals(Store.str(v, key)) ? "1" : "0";
    }

    /** a=mobileAppShow: {"zcdata":{...},"dpdata1":{...}} of the vehicle id, or code 0 when unknown. */
    static JsonObject show(Store store, String id) {
        JsonObject v = store.vehicle(id == null ? "" : id.trim());
        JsonObject out = new JsonObject();
        if (v == null) {
            out.addProperty("code", 0);
            out.addProperty("msg", "没有数据");
            return out;
        }
        JsonObject c = store.chassisOf(v);
        JsonObject zc = v.deepCopy();
        for (String f : new String[]{"mz", "ry", "hb"}) zc.addProperty(f, "1".equals(Store.str(v, f)) ? 1 : 0);
        zc.addProperty("cpmc", Store.str(v, "clmc"));
        zc.addProperty("cpxh", Store.str(v, "title"));
        zc.addProperty("dpxh", Store.str(c, "dpxh"));
        zc.addProperty("dpscqy", Store.str(c, "qymc"));
        JsonObject dp = c.deepCopy();
        out.addProperty("code", 1);
        out.addProperty("msg", "");
        out.add("zcdata", zc);
        out.add("dpdata1", dp);
        return out;
    }

    /** Picture URLs of a vehicle on the image host. */
    static List<String> pictures(JsonObject v) {
        List<String> urls = new ArrayList<>();
        for (String pic : Store.str(v, "pic_1").split(",")) {
            if (!pic.trim().isEmpty()) urls.add(BackendServer.IMAGE_BASE + Store.str(v, "pc") + "/" + pic.trim() + ".jpg");
        }
        return urls;
    }
}
