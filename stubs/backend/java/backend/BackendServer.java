// Stands in for the app's backend (which can't be had): the HTTP server the app reaches through the JVM's proxy settings.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A small HTTP server on the JDK's com.sun.net.httpserver. The app's requests come through the proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=port()) with an absolute URI or a Host header naming the app's
 * fixed host names; they are answered by path, and by host where hosts share a path (/index.php).
 *
 * <pre>
 *   BackendServer server = BackendServer.start(0);   // 0 = a free port
 *   System.setProperty("http.proxyHost", "127.0.0.1");
 *   System.setProperty("http.proxyPort", String.valueOf(server.port()));
 *   server.store().member("13800000000") ...
 *   server.stop();
 * </pre>
 */
public class BackendServer {

    static final String PORTAL = "www.portal.example";
    static final String TRUCKDATA = "www.truckdata.example";
    static final String IMAGE_BASE = "http://images.vehicle-data.example/ggimg/clcp/";
    static final String NO_PICTURE = "0/nopic";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final SoapService soap;
    private final byte[] jpeg;
    private final byte[] apk;

    private BackendServer(int port, Path data) throws IOException {
        store = new Store(data);
        soap = new SoapService(store);
        jpeg = Files.readAllBytes(data.resolve("placeholder.jpg"));
        apk = makeApk();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on this port (0 = a free one), with the data of system property backend.data or stubs/backend/data. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The data it holds, for tests to look at and change. */
    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** java backend.BackendServer [port] — runs until killed. */
    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on 127.0.0.1:" + s.port() + " (data " + s.store.dataDir().toAbsolutePath() + ")");
    }

    // ------------------------------------------------------------------ routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            byte[] body = readAll(ex.getRequestBody());

            if (path.toLowerCase(Locale.ROOT).endsWith("/carnoticeservice.asmx")) {
                soap(ex, body);
            } else if (path.equals("/index.php")) {
                Map<String, String> q = params(uri.getRawQuery(), ex, body);
                if (host.equals(TRUCKDATA) || (!host.equals(PORTAL) && "mobileAppData".equals(q.get("a")))) {
                    truckData(ex, q);
                } else {
                    portal(ex, q);
                }
            } else if (path.startsWith("/ggimg/clcp/")) {
                image(ex, decode(path.substring("/ggimg/clcp/".length())));
            } else if (path.equals("/mobile/get")) {
                phoneRegion(ex, params(uri.getRawQuery(), ex, body));
            } else if (path.equals("/download/wlcar.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void soap(HttpExchange ex, byte[] body) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 200, "text/plain; charset=utf-8", "CarNoticeService (SOAP 1.1, POST)".getBytes(StandardCharsets.UTF_8));
            return;
        }
        SoapService.Call call;
        try {
            call = SoapService.parse(body);
        } catch (Exception e) {
            send(ex, 500, "text/xml; charset=utf-8", SoapService.fault("bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = GSON.toJson(soap.run(call));
        send(ex, 200, "text/xml; charset=utf-8", SoapService.envelope(call.method, call.ns, json).getBytes(StandardCharsets.UTF_8));
    }

    /** www.portal.example/index.php?m=cars_type&c=..&a=.. */
    private void portal(HttpExchange ex, Map<String, String> q) throws IOException {
        String a = q.getOrDefault("a", "");
        JsonElement out;
        switch (a) {
            case "getreginfoMobileAndroid": // H1: the version check
                out = store.settings().getAsJsonObject("version").deepCopy();
                break;
            case "mobileApp": // H2: the search
                out = Search.find(store, q);
                break;
            case "mobileAppShow": // H3, H4: vehicle and chassis of one notice
                out = Search.show(store, q.get("id"));
                break;
            case "get_pic": { // H5: pictures of a vehicle model, never empty
                JsonObject v = store.vehicleByModel(q.getOrDefault("clxh", ""));
                JsonArray urls = new JsonArray();
                if (v != null) for (String u : Search.pictures(v)) urls.add(u);
                if (urls.size() == 0) urls.add(IMAGE_BASE + NO_PICTURE + ".jpg");
                out = urls;
                break;
            }
            case "get_order_img": // H9: the order's pictures for the detail banner
                out = orderImages(q.getOrDefault("orderId", ""));
                break;
            default:
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("msg", "unknown action a=" + a);
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject orderImages(String orderId) {
        JsonObject order = store.order(orderId.trim());
        JsonArray tts = new JsonArray();
        if (order != null && order.has("pics")) {
            for (JsonElement e : order.getAsJsonArray("pics")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject t = new JsonObject();
                t.addProperty("flag", p.get("flag").getAsInt());
                t.addProperty("imgPath", IMAGE_BASE + "orders/" + Store.str(p, "name") + ".jpg");
                tts.add(t);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("ret", tts.size() == 0 ? "-1" : "1");
        out.add("tts", tts);
        return out;
    }

    /** H6: www.truckdata.example a=mobileAppData&str=mz|ry|hb&clxh=model — the catalogue page of one flag. */
    private void truckData(HttpExchange ex, Map<String, String> q) throws IOException {
        String str = q.getOrDefault("str", "");
        String clxh = q.getOrDefault("clxh", "");
        String catalogue = str.equals("mz") ? "免征车辆购置税目录" : str.equals("ry") ? "燃油消耗量达标车型目录"
                : str.equals("hb") ? "环保信息公开目录" : null;
        JsonObject v = store.vehicleByModel(clxh);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        html.append(esc(clxh)).append("</title></head><body>");
        if (catalogue == null) {
            html.append("<p>未知的目录：").append(esc(str)).append("</p>");
        } else if (v == null) {
            html.append("<h3>").append(esc(clxh)).append("</h3><p>未查到该车型</p>");
        } else {
            boolean in = "1".equals(Store.str(v, str));
            html.append("<h3>").append(esc(Store.str(v, "cpsb") + " " + Store.str(v, "title") + " " + Store.str(v, "clmc"))).append("</h3>")
                    .append("<table><tr><td>目录</td><td>").append(catalogue).append("</td></tr>")
                    .append("<tr><td>是否列入</td><td id=\"").append(esc(str)).append("\">").append(in ? "是" : "否").append("</td></tr>")
                    .append("<tr><td>公告批次</td><td>第").append(esc(Store.str(v, "pc"))).append("批</td></tr>")
                    .append("<tr><td>生产企业</td><td>").append(esc(Store.str(v, "qymc"))).append("</td></tr></table>");
        }
        html.append("</body></html>");
        send(ex, v == null && catalogue != null ? 404 : 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) { return SoapService.escape(s); }

    /** H7: the placeholder JPEG for every picture the data names (vehicles, orders, the no-picture one). */
    private void image(HttpExchange ex, String rest) throws IOException {
        String name = rest.endsWith(".jpg") ? rest.substring(0, rest.length() - 4) : null;
        boolean known = NO_PICTURE.equals(name);
        for (JsonObject v : store.vehicles()) {
            for (String pic : Store.str(v, "pic_1").split(",")) known |= (Store.str(v, "pc") + "/" + pic.trim()).equals(name);
        }
        for (JsonObject o : store.orders()) {
            if (o.has("pics")) for (JsonElement p : o.getAsJsonArray("pics")) {
                known |= ("orders/" + Store.str(p.getAsJsonObject(), "name")).equals(name);
            }
        }
        if (known) send(ex, 200, "image/jpeg", jpeg);
        else send(ex, 404, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
    }

    /** H8: apis.juhe.cn/mobile/get?phone=..&key=.. from the prefix table. */
    private void phoneRegion(HttpExchange ex, Map<String, String> q) throws IOException {
        String phone = q.getOrDefault("phone", "").trim();
        JsonObject out = new JsonObject();
        JsonObject r = phone.matches("1\\d{6,10}") ? store.region(phone) : null;
        // Any non-empty key is accepted in this stub, whereas the public phone-region service
        // checks the key against registered keys and rejects unknown ones.
        if (q.getOrDefault("key", "").isEmpty()) {
            out.addProperty("resultcode", "101");
            out.addProperty("reason", "错误的请求KEY");
            out.add("result", new JsonObject());
            out.addProperty("error_code", 10001);
        } else if (r == null) {
            out.addProperty("resultcode", "201");
            out.addProperty("reason", "手机号码错误或不在号段表中");
            out.add("result", new JsonObject());
            out.addProperty("error_code", 201102);
        } else {
            JsonObject result = new JsonObject();
            for (String k : new String[]{"province", "city", "areacode", "zip", "company"}) result.addProperty(k, Store.str(r, k));
            result.addProperty("card", "");
            out.addProperty("resultcode", "200");
            out.addProperty("reason", "Return Successd!");
            out.add("result", result);
            out.addProperty("error_code", 0);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    /** Query parameters read from the raw query (decoded leniently), then form fields of the body for keys not in it. */
    static Map<String, String> params(String rawQuery, HttpExchange ex, byte[] body) {
        Map<String, String> q = new LinkedHashMap<>();
        parseInto(q, rawQuery);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseInto(form, new String(body, StandardCharsets.ISO_8859_1).replace('+', ' '));
            for (Map.Entry<String, String> e : form.entrySet()) q.putIfAbsent(e.getKey(), e.getValue());
        }
        return q;
    }

    private static void parseInto(Map<String, String> q, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            q.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** %XX sequences become bytes, everything else stays as it is; the bytes are read as UTF-8. '+' stays '+'. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else {
                byte[] b = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
                if (Character.isHighSurrogate(ch) && i + 1 < s.length()) {
                    b = s.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
                    i++;
                }
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) { return Character.digit(c, 16); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(body);
        }
    }

    /** A small stand-in APK for the update download (a zip with one text entry). */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in update package served by the backend stand-in.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

}
