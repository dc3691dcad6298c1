/*
 * Carries one order's fields as public strings, which are filled from the server answer and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move the
 * same fields, one string each, in one fixed order, and CREATOR lets the framework rebuild
 * instances from a Parcel. Two static maps turn status and certificate codes into display labels.
 */
package wl.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One order as GetOrderList and GetStatisticList answer it (Gson maps the upper-case keys);
 * imageUrl is filled on the client from the model's pictures.
 */
public class OrderBean implements Parcelable {
    /** Order status code (DDZT) to its label. */
    public static final HashMap<String, String> ordertatusText = new HashMap<String, String>() {{
        // Keys are the code strings "0" to "8". A code not in the map gives null from get, so
        // callers must handle a missing label.
        put("0", "订单开始");
        put("1", "底盘入库");
        put("2", "装配完成");
        put("3", "整车出库");
        put("4", "钱货两讫");
        put("5", "装配排单");
        put("6", "油漆排单");
        put("7", "油漆完成");
        put("8", "整车待售");
    }};
    /** Certificate code (HGZ) to its label. */
    public static final HashMap<String, String> ticketStatusText = new HashMap<String, String>() {{
        // Keys are "0" to "3"; any other code gives null.
        put("0", "无证(底盘+整车)");
        put("1", "底盘出证+整车无证");
        put("2", "整车出证+底盘无证");
        put("3", "有证(底盘+整车)");
    }};

    public String ID;
    public String HTBH;
    public String CLMC;
    public String TLTS;
    public String DDZT;
    public String DCKH;
    public String DPBZ;
    public String DPLY;
    public String DPXH;
    public String GDRY;
    public String GL;
    public String GZBZ;
    public String LTGG;
    public String YQCJ;
    public String YQXH;
    public String ZCXH;
    public String ZJ;
    public String GTCC;
    public String YLSM;
    public String CSWZ;
    public String GGDH;
    public String PTYS;
    public String WXCC;
    public String CJHM;
    public String GZJG;
    public String DPJG;
    public String LXDH;
    public String ZYQ;
    public String HGZ;
    public String PZZXR;
    public String DDZXR;
    public String XDSJ;
    public String WTJL;
    public String XYJL;
    /**
     * Starts as an empty string, so code that reads it before it is filled gets "" instead of
     * null.
     */
    public String imageUrl = "";

    public OrderBean() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so a field added, removed or moved in one method must change in the other at the same
     * position, or every later field receives the wrong value.
     */
    protected OrderBean(Parcel in) {
        ID = in.readString();
        HTBH = in.readString();
        CLMC = in.readString();
        TLTS = in.readString();
        DDZT = in.readString();
        DCKH = in.readString();
        DPBZ = in.readString();
        DPLY = in.readString();
        DPXH = in.readString();
        GDRY = in.readString();
        GL = in.readString();
        GZBZ = in.readString();
        LTGG = in.readString();
        YQCJ = in.readString();
        YQXH = in.readString();
        ZCXH = in.readString();
        ZJ = in.readString();
        GTCC = in.readString();
        YLSM = in.readString();
        CSWZ = in.readString();
        GGDH = in.readString();
        PTYS = in.readString();
        WXCC = in.readString();
        CJHM = in.readString();
        GZJG = in.readString();
        DPJG = in.readString();
        LXDH = in.readString();
        ZYQ = in.readString();
        HGZ = in.readString();
        PZZXR = in.readString();
        DDZXR = in.readString();
        XDSJ = in.readString();
        WTJL = in.readString();
        XYJL = in.readString();
        // imageUrl is sent as well, so a value filled on the client survives the transfer.
        imageUrl = in.readString();
    }

    public String getZCXH() {
        return ZCXH;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor one to one.
        dest.writeString(ID);
        dest.writeString(HTBH);
        dest.writeString(CLMC);
        dest.writeString(TLTS);
        dest.writeString(DDZT);
        dest.writeString(DCKH);
        dest.writeString(DPBZ);
        dest.writeString(DPLY);
        dest.writeString(DPXH);
        dest.writeString(GDRY);
        dest.writeString(GL);
        dest.writeString(GZBZ);
        dest.writeString(LTGG);
        dest.writeString(YQCJ);
        dest.writeString(YQXH);
        dest.writeString(ZCXH);
        dest.writeString(ZJ);
        dest.writeString(GTCC);
        dest.writeString(YLSM);
        dest.writeString(CSWZ);
        dest.writeString(GGDH);
        dest.writeString(PTYS);
        dest.writeString(WXCC);
        dest.writeString(CJHM);
        dest.writeString(GZJG);
        dest.writeString(DPJG);
        dest.writeString(LXDH);
        dest.writeString(ZYQ);
        dest.writeString(HGZ);
        dest.writeString(PZZXR);
        dest.writeString(DDZXR);
        dest.writeString(XDSJ);
        dest.writeString(WTJL);
        dest.writeString(XYJL);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray supplies arrays of
     * the requested size when a Parcel holds typed arrays of orders.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
