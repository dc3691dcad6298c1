// Stands in for the app's backend (which can't be had): the SOAP 1.1 service /CarNoticeService.asmx.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the method (the first element in soap:Body, any namespace) and its child parameters, runs the method
 * and wraps the JSON answer in {Method}Response/{Method}Result in the request's namespace. Every answer has
 * "code" (1 = success, 0 = failure) and "msg", the data fields at top level and lists under "list".
 */
final class SoapService {

    static final String DEFAULT_NS = "http://tempuri.org/";
    static final List<String> ORDER_STATES = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8");
    static final List<String> CERTIFICATES = Arrays.asList("0", "1", "2", "3");

    private final Store store;

    SoapService(Store store) { this.store = store; }

    /** A parsed request: method name, its namespace and parameters (nil or empty elements give ""). */
    static final class Call {
        String method, ns;
        final Map<String, String> p = new HashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static Call parse(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        javax.xml.parsers.DocumentBuilder builder = f.newDocumentBuilder();
        builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler() {
            @Override
            public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException { throw e; }
        });
        Document doc = builder.parse(new ByteArrayInputStream(body));
        Element body0 = child(doc.getDocumentElement(), "Body");
        Element m = body0 == null ? null : firstElement(body0);
        if (m == null) throw new IllegalArgumentException("no method element in soap:Body");
        Call call = new Call();
        call.method = local(m);
        call.ns = m.getNamespaceURI() == null || m.getNamespaceURI().isEmpty() ? DEFAULT_NS : m.getNamespaceURI();
        for (Node n = m.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                boolean nil = "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))
                        || "true".equals(e.getAttribute("i:nil")) || "true".equals(e.getAttribute("xsi:nil"));
                call.p.put(local(e), nil ? "" : e.getTextContent());
            }
        }
        return call;
    }

    private static String local(Node n) { return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceAll(".*:", ""); }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && local(n).equals(localName)) return (Element) n;
        }
        return null;
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    static String envelope(String method, String ns, String json) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><" + method + "Response xmlns=\"" + escape(ns) + "\"><" + method + "Result>" + escapeText(json)
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
    }

    static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Client</faultcode><faultstring>" + escape(message) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }

    /** For element content: &amp; &lt; &gt; only. */
    static String escapeText(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** For attributes and HTML: also &quot;. */
    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ answers

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject list(String msg, JsonArray items) {
        JsonObject o = ok(msg);
        o.add("list", items);
        return o;
    }

    /** Runs one method; the store is locked for the whole call so that each answer sees one state. */
    JsonObject run(Call c) {
        synchronized (store) {
            switch (c.method) {
                case "Login": return login(c);
                case "UpdatePhoneMachineCode": return updateMachineCode(c);
                case "GetDayTrial": { JsonObject o = ok(""); o.addProperty("DayTrial", store.dayTrial()); return o; }
                case "GetTrialNum": { JsonObject o = ok(""); o.addProperty("SoftQueryTrial", store.softQueryTrial()); return o; }
                case "Send": return send(c);
                case "GetMemberIdPhone": return memberIdByPhone(c);
                case "UpdateMemberPassword": return updatePassword(c);
                case "Register": return register(c);
                case "IsPhone": { JsonObject o = ok(""); o.addProperty("exist", store.member(c.get("phone")) != null ? "true" : "false"); return o; }
                case "GetMemberById": return memberById(c);
                case "GetVipMemberSurDay": return surDay(c);
                case "GetSoftFees": return softFees(c);
                case "PlaceOrder": return placeOrder(c);
                case "GetNotices": return notices();
                case "GetReleaseInfoByModel": return releases(c);
                case "GetChassisInfoByReleaseId": return chassisPrices(c);
                case "GetMerchandiser": return merchandisers();
                case "GetOrderList": return orderList(c);
                case "New_Statistic": return newStatistic();
                case "GetStatisticList": return statisticList(c);
                case "GetXCStatistic": return stock();
                case "EditCJHM": return edit(c, "cjhm", "CJHM");
                case "EditDDZT": return edit(c, "ddzt", "DDZT");
                case "EditHGZ": return edit(c, "hgzlx", "HGZ");
                case "EditWTJL": return edit(c, "wtjl", "WTJL");
                case "EditXYJL": return edit(c, "xyjl", "XYJL");
                case "EditZYQ": return edit(c, "zyq", "ZYQ");
                case "EditGZPZ": return edit(c, "gzpz", "GZBZ");
                case "EditDPPZ": return edit(c, "dppz", "DPBZ");
                default: return fail("未知的方法：" + c.method);
            }
        }
    }

    private static boolean validPhone(String phone) { return phone.matches("1\\d{10}"); }

    private static String machineCode(String s) { return s.equals("null") ? "" : s; }

    private JsonObject login(Call c) {
        Store.Member m = store.member(c.get("phone"));
        if (m == null) return fail("该手机号未注册");
        if (!m.password.equals(c.get("password"))) {
            JsonObject o = ok("账号或密码错误");
            o.addProperty("LoginState", "false");
            return o;
        }
        if (!c.get("appVersion").isEmpty()) m.appVersion = c.get("appVersion");
        JsonObject o = ok("登录成功");
        o.addProperty("LoginState", "true");
        o.addProperty("PhoneMachineCode", m.machineCode);
        memberFields(o, m);
        return o;
    }

    private void memberFields(JsonObject o, Store.Member m) {
        o.addProperty("MemberId", m.memberId);
        o.addProperty("MemberName", m.name);
        o.addProperty("MemberPhone", m.phone);
        o.addProperty("IsLocal", m.isLocal ? "true" : "false");
        o.addProperty("IsSoftFee", store.isSoftFee(m) ? "true" : "false");
        o.addProperty("SoftOpenNum", store.softOpenNum(m));
        o.addProperty("PhoneRole", m.role);
    }

    private Store.Member memberParam(Call c) {
        String id = c.p.containsKey("memeberId") ? c.get("memeberId") : c.get("memberId");
        return store.memberById(id);
    }

    private JsonObject updateMachineCode(Call c) {
        Store.Member m = memberParam(c);
        if (m == null) return fail("会员不存在");
        String code = machineCode(c.get("phoneMachineCode"));
        JsonObject o = ok(code.isEmpty() ? "机器码为空" : "修改成功");
        if (!code.isEmpty()) m.machineCode = code;
        o.addProperty("isSuccess", code.isEmpty() ? "false" : "true");
        return o;
    }

    private JsonObject send(Call c) {
        String phone = c.get("phone");
        if (!validPhone(phone)) return fail("手机号格式不正确");
        String code = store.issueSmsCode(phone);
        JsonObject o = ok(code == null ? "短信发送频繁，请稍后再试" : "发送成功");
        o.addProperty("IsSuccess", code == null ? "false" : "true");
        if (code != null) o.addProperty("Code", code);
        return o;
    }

    private JsonObject memberIdByPhone(Call c) {
        Store.Member m = store.member(c.get("phone"));
        if (m == null) return fail("该手机号未注册");
        JsonObject o = ok("");
        o.addProperty("MemberId", m.memberId);
        return o;
    }

    private JsonObject updatePassword(Call c) {
        Store.Member m = memberParam(c);
        if (m == null) return fail("会员不存在");
        String pass = c.get("memberPassword");
        JsonObject o = ok(pass.isEmpty() ? "密码不能为空" : "修改成功");
        if (!pass.isEmpty()) m.password = pass;
        o.addProperty("isSuccess", pass.isEmpty() ? "false" : "true");
        return o;
    }

    private JsonObject register(Call c) {
        String phone = c.get("memberPhone");
        if (!validPhone(phone)) return fail("手机号格式不正确");
        if (c.get("memberPassword").isEmpty()) return fail("密码不能为空");
        if (store.member(phone) != null) return fail("该手机号已注册");
        Store.Member m = store.addMember(0, phone, c.get("memberPassword"), store.today());
        m.name = c.get("memberName");
        m.isLocal = c.get("isLocal").equalsIgnoreCase("true");
        m.unitName = c.get("unitName");
        m.region = c.get("region");
        m.machineCode = machineCode(c.get("phoneMachineCode"));
        m.registerSource = c.get("registerSource");
        m.appVersion = c.get("appVersion");
        JsonObject o = ok("注册成功");
        o.addProperty("memberId", m.memberId);
        return o;
    }

    private JsonObject memberById(Call c) {
        Store.Member m = store.memberById(c.get("memberId"));
        if (m == null) return fail("会员不存在");
        JsonObject o = ok("");
        memberFields(o, m);
        o.addProperty("UnitName", m.unitName);
        o.addProperty("Region", m.region);
        return o;
    }

    private JsonObject surDay(Call c) {
        Store.Member m = store.memberById(c.get("memberId"));
        if (m == null) return fail("会员不存在");
        Integer days = store.surDay(m);
        if (days == null) return fail("非VIP会员");
        JsonObject o = ok("");
        o.addProperty("SurDay", String.valueOf(days));
        o.addProperty("PaidUntil", m.paidUntil.format(Store.DAY));
        return o;
    }

    private JsonObject softFees(Call c) {
        String type = c.get("localType");
        if (!type.equals("0") && !type.equals("1")) return fail("localType无效");
        JsonArray items = new JsonArray();
        for (JsonObject f : store.fees()) {
            JsonObject i = new JsonObject();
            i.addProperty("SoftFeeId", Store.str(f, "SoftFeeId"));
            i.addProperty("TimeMonth", f.get("TimeMonth").getAsInt());
            i.addProperty("Money", Store.str(f.getAsJsonObject("money"), type));
            items.add(i);
        }
        return list("", items);
    }

    private JsonObject placeOrder(Call c) {
        Store.Member m = store.memberById(c.get("memberId"));
        if (m == null) return fail("会员不存在");
        JsonObject fee = store.fee(c.get("softFeeId"));
        if (fee == null) return fail("套餐不存在");
        if (!c.get("payType").equals("1")) return fail("不支持的支付方式");
        JsonObject pay = store.settings().getAsJsonObject("pay");
        TreeMap<String, String> req = new TreeMap<>();
        req.put("appid", Store.str(pay, "appid"));
        req.put("partnerid", Store.str(pay, "partnerid"));
        // The prepay id is made up here from the current time and random hex, not issued by a
        // payment service, so the signed fields below only have the shape of a payment request and
        // no real payment can be completed with them.
        req.put("prepayid", "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + Store.randomHex(18));
        req.put("noncestr", Store.randomHex(32));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("package", "Sign=WXPay");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(Store.str(pay, "key"));
        req.put("sign", md5(sb.toString()));

        JsonObject record = new JsonObject();
        record.addProperty("outTradeNo", "WL" + System.currentTimeMillis() + Store.randomHex(4));
        record.addProperty("memberId", m.memberId);
        record.addProperty("softFeeId", Store.str(fee, "SoftFeeId"));
        record.addProperty("TimeMonth", fee.get("TimeMonth").getAsInt());
        record.addProperty("Money", Store.str(fee.getAsJsonObject("money"), m.isLocal ? "0" : "1"));
        record.addProperty("payType", 1);
        record.addProperty("prepayid", req.get("prepayid"));
        record.addProperty("state", "NOTPAY");
        record.addProperty("createTime", LocalDateTime.now().withNano(0).toString());
        store.addPayment(record);

        JsonObject o = ok("下单成功，等待支付");
        for (Map.Entry<String, String> e : req.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("outTradeNo", Store.str(record, "outTradeNo"));
        return o;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject notices() {
        JsonArray items = new JsonArray();
        for (JsonObject n : store.notices()) items.add(n.deepCopy());
        return list("", items);
    }

    private JsonObject releases(Call c) {
        String model = c.get("model");
        if (model.isEmpty()) return fail("底盘型号为空");
        JsonArray items = new JsonArray();
        for (JsonObject r : store.releasesFor(model)) {
            JsonObject i = new JsonObject();
            i.addProperty("ReleaseId", r.get("ReleaseId").getAsLong());
            i.addProperty("GSMC", Store.str(r, "GSMC"));
            i.addProperty("FBR", Store.str(r, "FBR"));
            i.addProperty("LXDH", Store.str(r, "LXDH"));
            i.addProperty("FBSJ", Store.str(r, "FBSJ"));
            items.add(i);
        }
        return list(items.size() == 0 ? "暂无报价" : "", items);
    }

    private JsonObject chassisPrices(Call c) {
        JsonObject r = store.release(c.get("releaseId"));
        if (r == null) return fail("报价信息不存在");
        return list("", r.getAsJsonArray("chassis").deepCopy());
    }

    private JsonObject merchandisers() {
        JsonArray items = new JsonArray();
        for (JsonObject m : store.merchandisers()) items.add(m.deepCopy());
        return list("", items);
    }

    // ------------------------------------------------------------------ orders

    private JsonObject orderList(Call c) {
        Predicate<JsonObject> test = o -> true;
        for (String[] f : new String[][]{{"htbh", "HTBH"}, {"cjhm", "CJHM"}, {"xyjl", "XYJL"}, {"tlsj", "TLTS"},
                {"zcxh", "ZCXH"}, {"dpxh", "DPXH"}, {"dckh", "DCKH"}, {"clmc", "CLMC"}}) {
            String want = c.get(f[0]).toLowerCase();
            if (!want.isEmpty()) test = test.and(o -> Store.str(o, f[1]).toLowerCase().contains(want));
        }
        if (c.get("iswtjl").equalsIgnoreCase("true")) {
            test = test.and(Statistics::problemOpen); // "问题处理中": the wtjl sent with it ("处理中") names the state
        } else if (!c.get("wtjl").isEmpty()) {
            String want = c.get("wtjl").toLowerCase();
            test = test.and(o -> Store.str(o, "WTJL").toLowerCase().contains(want));
        }
        for (String[] f : new String[][]{{"gdryid", "gdryId"}, {"ddzt", "DDZT"}, {"hgzid", "HGZ"}}) {
            String want = c.get(f[0]);
            if (!want.isEmpty()) test = test.and(o -> Store.str(o, f[1]).equals(want));
        }
        int begin = month(c.get("beginXDRQ")), end = month(c.get("endXDRQ"));
        if (begin > 0) test = test.and(o -> month(Store.str(o, "XDSJ")) >= begin);
        if (end > 0) test = test.and(o -> month(Store.str(o, "XDSJ")) <= end);
        if (!c.get("statisticID").isEmpty()) {
            Statistics.Node n = Statistics.find(c.get("statisticID"));
            if (n == null) return fail("统计项不存在");
            test = test.and(n.test);
        }
        return page(store.findOrders(test), c);
    }

    /** yyyyMM of "yyyyMM" or of a date "yyyy-MM-dd..."; 0 when there is none. */
    private static int month(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        if (digits.length() < 6) return 0;
        return Integer.parseInt(digits.substring(0, 6));
    }

    private JsonObject page(List<JsonObject> orders, Call c) {
        int index = intOr(c.get("pageIndex"), 1), size = intOr(c.get("pageSize"), 10);
        if (index < 1) index = 1;
        if (size < 1) size = 10;
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(orders.size(), index * size); i++) items.add(Store.orderBean(orders.get(i)));
        JsonObject o = list(items.size() == 0 ? "没有数据" : "", items);
        o.addProperty("total", orders.size());
        return o;
    }

    private static int intOr(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private JsonObject newStatistic() {
        JsonArray items = new JsonArray();
        for (Statistics.Node n : Statistics.top()) items.add(Statistics.toJson(n, store));
        return list("", items);
    }

    private JsonObject statisticList(Call c) {
        Statistics.Node n = Statistics.find(c.get("statisticID"));
        if (n == null) return fail("统计项不存在");
        return page(store.findOrders(n.test), c);
    }

    private JsonObject stock() {
        JsonObject o = ok("");
        for (Map.Entry<String, com.google.gson.JsonElement> e : Statistics.toJson(Statistics.stock(), store).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /**
     * Edit*: changes one field of the order orderId. The editor (memberPhone) must be a staff member (role 1..9);
     * DDZT and HGZ take the codes the app uses, and record the editor as DDZXR / PZZXR.
     */
    private JsonObject edit(Call c, String param, String field) {
        JsonObject order = store.order(c.get("orderId"));
        if (order == null) return fail("订单不存在");
        Store.Member editor = store.member(c.get("memberPhone"));
        String value = c.get(param);
        String refused = null;
        if (editor == null || editor.role == 0) refused = "无修改权限";
        else if (field.equals("DDZT") && !ORDER_STATES.contains(value)) refused = "订单状态无效";
        else if (field.equals("HGZ") && !CERTIFICATES.contains(value)) refused = "合格证状态无效";
        if (refused != null) {
            JsonObject o = ok(refused);
            o.addProperty("IsSuccess", "false");
            return o;
        }
        order.addProperty(field, value);
        if (field.equals("DDZT")) order.addProperty("DDZXR", editor.name);
        if (field.equals("HGZ")) order.addProperty("PZZXR", editor.name);
        if (field.equals("WTJL")) {
            order.addProperty("wtjlOpen", !value.isEmpty() && !c.get("isOpenWtjl").equalsIgnoreCase("false"));
        }
        if (field.equals("XYJL")) order.addProperty("xyjlOpen", !c.get("isOpenXYJL").equalsIgnoreCase("false"));
        JsonObject o = ok("修改成功");
        o.addProperty("IsSuccess", "true");
        return o;
    }
}
