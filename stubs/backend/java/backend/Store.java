// Stands in for the app's backend (which can't be had): the data it holds and the rules behind every answer.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the stand-in knows, loaded from the JSON files of the data folder and kept in memory
 * while it runs. All public methods are synchronized on the store, so tests may read and change it
 * while the server answers.
 */
public class Store {

    /** One account. Dates are real dates, computed from the offsets in members.json at load. */
    public static class Member {
        public String memberId, phone, password, name = "", unitName = "", region = "", machineCode = "";
        public String registerSource = "", appVersion = "";
        public int role;
        public boolean isLocal;
        /** The day the free trial began (registration day). */
        public LocalDate trialStart;
        /** Last paid day, or null when the member never paid. */
        public LocalDate paidUntil;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Path dir;
    private final JsonObject settings;
    private final List<Member> members = new ArrayList<>();
    private final Map<String, String[]> sms = new LinkedHashMap<>(); // phone -> {code, epoch millis}
    private final List<JsonObject> notices = new ArrayList<>();
    private final List<JsonObject> fees = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> merchandisers = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> chassis = new ArrayList<>();
    private final List<JsonObject> vehicles = new ArrayList<>();
    private final List<JsonObject> releases = new ArrayList<>(); // each with GSMC and LXDH of its dealer
    private final List<JsonObject> regions = new ArrayList<>();

    public Store(Path dataDir) throws IOException {
        dir = dataDir;
        settings = read("settings.json");
        LocalDate today = today();
        for (JsonElement e : read("members.json").getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member();
            m.memberId = str(o, "memberId");
            m.phone = str(o, "phone");
            m.password = str(o, "password");
            m.name = str(o, "name");
            m.unitName = str(o, "unitName");
            m.region = str(o, "region");
            m.machineCode = str(o, "machineCode");
            m.role = o.get("role").getAsInt();
            m.isLocal = o.has("isLocal") && o.get("isLocal").getAsBoolean();
            m.trialStart = today.minusDays(o.get("trialStartDaysAgo").getAsInt());
            if (o.has("paidUntilDaysFromNow")) m.paidUntil = today.plusDays(o.get("paidUntilDaysFromNow").getAsInt());
            members.add(m);
        }
        addAll(notices, read("notices.json").getAsJsonArray("notices"));
        addAll(fees, read("fees.json").getAsJsonArray("fees"));
        addAll(merchandisers, read("merchandisers.json").getAsJsonArray("merchandisers"));
        addAll(orders, read("orders.json").getAsJsonArray("orders"));
        for (JsonObject o : orders) {
            if (o.has("xdsjDaysAgo")) o.addProperty("XDSJ", today.minusDays(o.get("xdsjDaysAgo").getAsInt()).format(DAY));
        }
        JsonObject v = read("vehicles.json");
        addAll(chassis, v.getAsJsonArray("chassis"));
        addAll(vehicles, v.getAsJsonArray("vehicles"));
        for (JsonElement d : read("dealers.json").getAsJsonArray("dealers")) {
            JsonObject dealer = d.getAsJsonObject();
            for (JsonElement r : dealer.getAsJsonArray("releases")) {
                JsonObject rel = r.getAsJsonObject();
                rel.addProperty("GSMC", str(dealer, "GSMC"));
                rel.addProperty("LXDH", str(dealer, "LXDH"));
                releases.add(rel);
            }
        }
        addAll(regions, read("regions.json").getAsJsonArray("prefixes"));
    }

    private JsonObject read(String name) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        for (JsonElement e : from) to.add(e.getAsJsonObject());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public Path dataDir() { return dir; }

    public LocalDate today() { return LocalDate.now(); }

    // ---------------------------------------------------------------- settings

    public synchronized JsonObject settings() { return settings; }

    public synchronized int dayTrial() { return settings.get("dayTrial").getAsInt(); }

    public synchronized int softQueryTrial() { return settings.get("softQueryTrial").getAsInt(); }

    // ---------------------------------------------------------------- members

    public synchronized List<Member> members() { return new ArrayList<>(members); }

    /** The member with this phone, or null. */
    public synchronized Member member(String phone) {
        for (Member m : members) if (m.phone.equals(phone)) return m;
        return null;
    }

    public synchronized Member memberById(String id) {
        for (Member m : members) if (m.memberId.equals(id)) return m;
        return null;
    }

    /** Adds a member (password as given, no machine code bound, not local, never paid) and returns it. */
    public synchronized Member addMember(int role, String phone, String password, LocalDate trialStart) {
        Member m = new Member();
        int max = 0;
        for (Member x : members) {
            try { max = Math.max(max, Integer.parseInt(x.memberId)); } catch (NumberFormatException ignored) { }
        }
        m.memberId = String.valueOf(max + 1);
        m.role = role;
        m.phone = phone;
        m.password = password;
        m.trialStart = trialStart;
        members.add(m);
        return m;
    }

    /** Days since the member's trial began: the app's SoftOpenNum. */
    public synchronized int softOpenNum(Member m) {
        return (int) ChronoUnit.DAYS.between(m.trialStart, today());
    }

    /** Paid and the paid period not over. */
    public synchronized boolean isSoftFee(Member m) {
        return m.paidUntil != null && !m.paidUntil.isBefore(today());
    }

    /** Paid days left (0 on the last paid day, negative once over), or null for a member who never paid. */
    public synchronized Integer surDay(Member m) {
        return m.paidUntil == null ? null : (int) ChronoUnit.DAYS.between(today(), m.paidUntil);
    }

    // ---------------------------------------------------------------- SMS codes

    /** Issues a new 6-digit code, or returns null when one went to this phone less than the interval ago. */
    public synchronized String issueSmsCode(String phone) {
        long now = System.currentTimeMillis();
        String[] last = sms.get(phone);
        long interval = settings.get("smsIntervalSeconds").getAsLong() * 1000L;
        if (last != null && now - Long.parseLong(last[1]) < interval) return null;
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        sms.put(phone, new String[]{code, String.valueOf(now)});
        return code;
    }

    /** The last code issued to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] last = sms.get(phone);
        return last == null ? null : last[0];
    }

    /** Forgets the codes sent to this phone, so that Send may issue one again at once. */
    public synchronized void forgetSms(String phone) { sms.remove(phone); }

    // ---------------------------------------------------------------- notices, fees, payments

    /** Notices, newest first. */
    public synchronized List<JsonObject> notices() {
        List<JsonObject> list = new ArrayList<>(notices);
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "CreateTime")).reversed());
        return list;
    }

    /** createTime like 2026-12-01T09:30:00; null means now. */
    public synchronized JsonObject addNotice(String title, String content, String createTime) {
        JsonObject n = new JsonObject();
        n.addProperty("NoticeId", String.valueOf(notices.size() + 1));
        n.addProperty("NoticeTitle", title);
        n.addProperty("NoticeContent", content);
        n.addProperty("CreateTime", createTime != null ? createTime
                : LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        notices.add(n);
        return n;
    }

    public synchronized List<JsonObject> fees() { return new ArrayList<>(fees); }

    public synchronized JsonObject fee(String softFeeId) {
        for (JsonObject f : fees) if (str(f, "SoftFeeId").equals(softFeeId)) return f;
        return null;
    }

    /** Pending payments recorded by PlaceOrder (none is ever marked paid). */
    public synchronized List<JsonObject> payments() { return new ArrayList<>(payments); }

    synchronized void addPayment(JsonObject p) { payments.add(p); }

    // ---------------------------------------------------------------- merchandisers and orders

    public synchronized List<JsonObject> merchandisers() { return new ArrayList<>(merchandisers); }

    /** All orders (the live objects). */
    public synchronized List<JsonObject> orders() { return new ArrayList<>(orders); }

    /** The live order with this ID, or null. Upper-case keys are what the app receives. */
    public synchronized JsonObject order(String id) {
        for (JsonObject o : orders) if (str(o, "ID").equals(id)) return o;
        return null;
    }

    /** Orders matching the test, highest ID first. */
    public synchronized List<JsonObject> findOrders(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) if (test.test(o)) list.add(o);
        list.sort(Comparator.comparingLong((JsonObject o) -> num(str(o, "ID"))).reversed());
        return list;
    }

    /** The order as the app gets it: only the upper-case (OrderBean) keys. */
    static JsonObject orderBean(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().isEmpty() && Character.isUpperCase(e.getKey().charAt(0))) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    private static long num(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    // ---------------------------------------------------------------- vehicles, chassis, prices, regions

    public synchronized List<JsonObject> vehicles() { return new ArrayList<>(vehicles); }

    /** A copy of vehicle 20001 under this id (a longer result list for tests). */
    public synchronized JsonObject addVehicle(String id) {
        JsonObject v = vehicle("20001").deepCopy();
        v.addProperty("id", id);
        vehicles.add(v);
        return v;
    }

    public synchronized JsonObject vehicle(String id) {
        for (JsonObject v : vehicles) if (str(v, "id").equals(id)) return v;
        return null;
    }

    public synchronized JsonObject vehicleByModel(String title) {
        for (JsonObject v : vehicles) if (str(v, "title").equalsIgnoreCase(title.trim())) return v;
        return null;
    }

    public synchronized JsonObject chassisOf(JsonObject vehicle) {
        for (JsonObject c : chassis) if (str(c, "dpid").equals(str(vehicle, "dpid"))) return c;
        return new JsonObject();
    }

    /** Releases that price at least one chassis of this model, newest first. */
    public synchronized List<JsonObject> releasesFor(String model) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : releases) {
            for (JsonElement c : r.getAsJsonArray("chassis")) {
                if (str(c.getAsJsonObject(), "DPXH").equalsIgnoreCase(model.trim())) { list.add(r); break; }
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> str(r, "FBSJ")).reversed());
        return list;
    }

    public synchronized JsonObject release(String releaseId) {
        for (JsonObject r : releases) if (str(r, "ReleaseId").equals(releaseId.trim())) return r;
        return null;
    }

    /** The entry of the prefix table with the longest prefix of this phone, or null. */
    public synchronized JsonObject region(String phone) {
        JsonObject best = null;
        for (JsonObject r : regions) {
            String p = str(r, "prefix");
            if (phone.startsWith(p) && (best == null || p.length() > str(best, "prefix").length())) best = r;
        }
        return best;
    }

    static String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }
}
