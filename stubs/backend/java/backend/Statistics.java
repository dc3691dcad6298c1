// Stands in for the app's backend (which can't be had): the production statistics counted from the orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The statistic tree behind New_Statistic, GetXCStatistic and GetStatisticList. Every node has an id, a name
 * and a test on orders; its Count is the number of orders passing the test, and a child's test includes its
 * parent's. New_Statistic gives 15 entries in the slots of the schedule screen (9 status rows, 3 delivery-time
 * rows, 3 other rows).
 */
final class Statistics {

    static final class Node {
        final String id, name;
        final Predicate<JsonObject> test;
        final List<Node> children = new ArrayList<>();

        Node(String id, String name, Predicate<JsonObject> test) {
            this.id = id;
            this.name = name;
            this.test = test;
        }
    }

    private static final String[] CAR_TYPES = {"仓栅车", "厢式车", "其他车型"};
    private static final String[] WHEELBASES = {"轴距3300以下", "轴距3301-3800", "轴距3801-4200", "轴距4201-4700", "轴距4701-5200", "轴距5200以上"};
    private static final double[] WHEELBASE_MAX = {3300, 3800, 4200, 4700, 5200, Double.MAX_VALUE};
    static final String XC_ID = "TJ_XCBC";

    /** The 15 entries of New_Statistic, in slot order. */
    static List<Node> top() {
        List<Node> list = new ArrayList<>();
        // rlZT1..rlZT9: order states; each splits by car type, then by wheelbase
        list.add(byCarType(new Node("TJ_DDKS", "订单开始", ddzt("0"))));
        list.add(byCarType(new Node("TJ_DPRK", "底盘入库", ddzt("1"))));
        list.add(byCarType(new Node("TJ_ZPPD", "装配排单", ddzt("5"))));
        list.add(byCarType(new Node("TJ_YQPD", "油漆排单", ddzt("6"))));
        list.add(byCarType(new Node("TJ_YQWC", "油漆完成", ddzt("7"))));
        list.add(byCarType(new Node("TJ_ZCDS", "整车待售", ddzt("8"))));
        list.add(byCarType(new Node("TJ_QKCC", "欠款出厂", ddzt("3"))));
        list.add(byCarType(new Node("TJ_QHLQ", "钱货两讫", ddzt("4"))));
        list.add(byCarType(new Node("TJ_SYKC", "剩余库存", ddzt("1", "5", "2", "6", "7", "8"))));
        // rlJD1..rlJD3: orders with a delivery day count (TLTS), split by days left
        list.add(byDaysLeft(new Node("TJ_JZDP", "急装底盘", ddzt("0", "1", "5").and(Statistics::hasDaysLeft))));
        list.add(byDaysLeft(new Node("TJ_TCJC", "待交车检查", ddzt("2", "6", "7").and(Statistics::hasDaysLeft))));
        list.add(byDaysLeft(new Node("TJ_TCHK", "待提车回款", ddzt("8", "3").and(Statistics::hasDaysLeft))));
        // rlSH1..rlSH3
        list.add(new Node("TJ_WTCL", "问题处理中", Statistics::problemOpen));
        list.add(new Node("TJ_XYJL", "信用记录", o -> !Store.str(o, "XYJL").isEmpty()));
        list.add(new Node("TJ_WZDD", "无证订单", o -> Store.str(o, "HGZ").equals("0")));
        return list;
    }

    /** The one GetXCStatistic entry: finished and nearly finished vehicles in stock. */
    static Node stock() {
        return byCarType(new Node(XC_ID, "现车备车", ddzt("2", "6", "7", "8")));
    }

    /** The node with this id anywhere in the trees, or null. */
    static Node find(String id) {
        List<Node> all = new ArrayList<>(top());
        all.add(stock());
        return find(all, id);
    }

    private static Node find(List<Node> nodes, String id) {
        for (Node n : nodes) {
            if (n.id.equals(id)) return n;
            Node c = find(n.children, id);
            if (c != null) return c;
        }
        return null;
    }

    static JsonObject toJson(Node n, Store store) {
        JsonObject o = new JsonObject();
        o.addProperty("StatisticID", n.id);
        o.addProperty("Name", n.name);
        o.addProperty("Count", store.findOrders(n.test).size());
        JsonArray children = new JsonArray();
        for (Node c : n.children) children.add(toJson(c, store));
        o.add("Children", children);
        return o;
    }

    // ------------------------------------------------------------------ building blocks

    private static Predicate<JsonObject> ddzt(String... codes) {
        List<String> list = Arrays.asList(codes);
        return o -> list.contains(Store.str(o, "DDZT"));
    }

    static boolean problemOpen(JsonObject o) {
        return !Store.str(o, "WTJL").isEmpty() && (!o.has("wtjlOpen") || o.get("wtjlOpen").getAsBoolean());
    }

    private static boolean hasDaysLeft(JsonObject o) {
        Integer d = daysLeft(o);
        return d != null && d != -999;
    }

    private static Integer daysLeft(JsonObject o) {
        try { return Integer.parseInt(Store.str(o, "TLTS").trim()); } catch (NumberFormatException e) { return null; }
    }

    /** 3 car types (by the vehicle name), each with 6 wheelbase ranges. */
    private static Node byCarType(Node parent) {
        for (int t = 0; t < CAR_TYPES.length; t++) {
            final int type = t;
            Node car = new Node(parent.id + "_C" + (t + 1), CAR_TYPES[t], parent.test.and(o -> carType(o) == type));
            for (int w = 0; w < WHEELBASES.length; w++) {
                final int range = w;
                car.children.add(new Node(car.id + "_Z" + (w + 1), WHEELBASES[w], car.test.and(o -> wheelbaseRange(o) == range)));
            }
            parent.children.add(car);
        }
        return parent;
    }

    /** 7 rows: 1 to 6 days left until delivery (1 also takes overdue ones), then 7 days or more. */
    private static Node byDaysLeft(Node parent) {
        for (int d = 1; d <= 7; d++) {
            final int day = d;
            String name = d < 7 ? "距离交车还剩" + d + "天" : "距离交车还剩7天及以上";
            parent.children.add(new Node(parent.id + "_D" + d, name, parent.test.and(o -> {
                int left = daysLeft(o);
                return day == 1 ? left <= 1 : day == 7 ? left >= 7 : left == day;
            })));
        }
        return parent;
    }

    private static int carType(JsonObject o) {
        String clmc = Store.str(o, "CLMC");
        return clmc.contains("仓栅") ? 0 : clmc.contains("厢式") ? 1 : 2;
    }

    /** The wheelbase range of the order's ZJ (a sum for multi-axle values like 1950+4300), or -1. */
    private static int wheelbaseRange(JsonObject o) {
        List<Double> values = Search.numbers(Store.str(o, "ZJ"));
        if (values.isEmpty()) return -1;
        for (int i = 0; i < WHEELBASE_MAX.length; i++) if (values.get(0) <= WHEELBASE_MAX[i]) return i;
        return -1;
    }
}
