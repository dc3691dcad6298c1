/*
 * Holds a summary record as string properties plus two ints, pid and isSave, each read and
 * replaced through a plain getter and setter. It implements Serializable, so an instance can be
 * written whole through Java serialization, for example as a Bundle extra, as long as its fields
 * stay serializable, as Strings and ints are. Many property names match DetailFmBean, but the two
 * classes are not linked and nothing here copies values between them.
 */
package wl.app.bean;

import java.io.Serializable;

public class FindDetailBean implements Serializable {

    private String id;
    private String title;
    private String clmc;
    private String dpid1;
    private String dpxh1;
    private String hb;
    private String pic_1;
    private String mz;
    private String pc;
    private String ry;
    private String zwpp;
    private String zcxh;
    /**
     * pid and isSave are ints, so an unset value reads as 0 rather than null, and a stored 0
     * cannot be told apart from a field that was never set.
     */
    private int pid;
    private int isSave;
    /**
     * cpsb, like the other String fields, stays null until setCpsb is called.
     */
    private String cpsb;

    public String getCpsb() {
        return cpsb;
    }

    public void setCpsb(String cpsb) {
        this.cpsb = cpsb;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getZcxh() {
        return zcxh;
    }

    public void setZcxh(String zcxh) {
        this.zcxh = zcxh;
    }

    public int getIsSave() {
        return isSave;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClmc() {
        return clmc;
    }

    public void setClmc(String clmc) {
        this.clmc = clmc;
    }

    public String getDpid1() {
        return dpid1;
    }

    public void setDpid1(String dpid1) {
        this.dpid1 = dpid1;
    }

    public String getDpxh1() {
        return dpxh1;
    }

    public void setDpxh1(String dpxh1) {
        this.dpxh1 = dpxh1;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMz() {
        return mz;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getPic_1() {
        return pic_1;
    }

    public void setPic_1(String pic_1) {
        this.pic_1 = pic_1;
    }

    public String getRy() {
        return ry;
    }

    public void setRy(String ry) {
        this.ry = ry;
    }

    public String getZwpp() {
        return zwpp;
    }

    public void setZwpp(String zwpp) {
        this.zwpp = zwpp;
    }
}
