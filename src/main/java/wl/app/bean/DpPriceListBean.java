package wl.app.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance is written whole, with all five fields. Gson fills the fields by
 * their names; the Kotlin callers use both the fields and the getters.
 */
public class DpPriceListBean implements Serializable {
    public long ReleaseId;
    public String GSMC; // 公司名称
    public String FBR; // 发布人
    public String LXDH; // 联系电话
    public String FBSJ; // 发布时间

    public long getReleaseId() {
        return ReleaseId;
    }

    public String getFBR() {
        return FBR;
    }

    public String getLXDH() {
        return LXDH;
    }

    public String getFBSJ() {
        return FBSJ;
    }

    public void setFBSJ(String FBSJ) {
        this.FBSJ = FBSJ;
    }
}
