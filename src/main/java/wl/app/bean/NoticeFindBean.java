/*
 * Plain mutable holder for a flat set of String values, each reached only through its own getter
 * and setter. Every field starts as null and is stored exactly as passed: no setter trims,
 * validates or converts, and no getter substitutes a default, so null and empty strings reach
 * callers unchanged. The fields are independent of one another; nothing here links the 0- and
 * 1-suffixed pairs or parses the numeric-looking values, so any such meaning must be enforced by
 * whoever fills or reads the bean.
 */
package wl.app.bean;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled through
 * setters; it overrides neither equals nor hashCode, so two beans holding the same values still
 * compare unequal.
 */
public class NoticeFindBean {
    private String fdj;

    private String clmc;
    private String clxh;
    private String cxlb;//车型类别
    private String dpdz;
    private String dpcj;
    private String dppp;
    private String dpxh;
    private String edzk;
    /**
     * The pair is spelled fdjgl0 and fdjcl1, with different stems; the accessor names follow these
     * spellings exactly, so callers must use setFdjgl0 and setFdjcl1.
     */
    private String fdjgl0;
    private String fdjcl1;
    /**
     * Like the other 0/1 pairs below (gtrj, k, pc, xc, xg, xk, zj), g0 and g1 are two separate
     * strings; neither setter looks at the other, so a null, empty or reversed pair is kept as
     * given.
     */
    private String g0;
    private String g1;
    private String gtrj0;
    private String gtrj1;
    private String hb;
    private String jss;
    private String k0;
    private String k1;
    private String ltgg;
    private String lts;
    private String mz;
    /**
     * page is kept as text rather than a number, so a caller must format it when setting and parse
     * it when reading, handling null and non-numeric values itself.
     */
    private String page;
    private String pc0;
    private String pc1;
    private String pfsp;
    private String qpck;
    private String qt;
    private String qymc;
    private String rlzl;
    private String ry;
    private String scdz;
    private String xc0;
    private String xc1;
    private String xg0;
    private String xg1;
    private String xk0;
    private String xk1;
    private String zj0;
    private String zj1;
    private String zs;
    private String zwpp;

    /**
     * Accessors may appear before their field because Java resolves fields anywhere in the class
     * body, so declaration order here has no effect on behaviour.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * content, time and title are declared among the accessors rather than with the other fields,
     * but they start null and are handled the same way.
     */
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;
    public String getClmc() {
        return clmc;
    }

    public void setClmc(String clmc) {
        this.clmc = clmc;
    }

    public String getClxh() {
        return clxh;
    }

    public void setClxh(String clxh) {
        this.clxh = clxh;
    }

    public String getCxlb() {
        return cxlb;
    }

    public void setCxlb(String cxlb) {
        this.cxlb = cxlb;
    }

    public String getDpdz() {
        return dpdz;
    }

    public void setDpdz(String dpdz) {
        this.dpdz = dpdz;
    }

    public String getDpcj() {
        return dpcj;
    }

    public void setDpcj(String dpcj) {
        this.dpcj = dpcj;
    }

    public String getDppp() {
        return dppp;
    }

    public void setDppp(String dppp) {
        this.dppp = dppp;
    }

    public String getDpxh() {
        return dpxh;
    }

    public void setDpxh(String dpxh) {
        this.dpxh = dpxh;
    }

    public String getEdzk() {
        return edzk;
    }

    public void setEdzk(String edzk) {
        this.edzk = edzk;
    }

    public String getFdj() {
        return fdj;
    }

    public void setFdj(String fdj) {
        this.fdj = fdj;
    }

    /**
     * Returns fdjgl0; its counterpart for the 1 side is getFdjcl1, not a getFdjgl1.
     */
    public String getFdjgl0() {
        return fdjgl0;
    }

    public void setFdjgl0(String fdjgl0) {
        this.fdjgl0 = fdjgl0;
    }

    public String getFdjcl1() {
        return fdjcl1;
    }

    public void setFdjcl1(String fdjcl1) {
        this.fdjcl1 = fdjcl1;
    }

    public String getG0() {
        return g0;
    }

    public void setG0(String g0) {
        this.g0 = g0;
    }

    public String getG1() {
        return g1;
    }

    public void setG1(String g1) {
        this.g1 = g1;
    }

    public String getGtrj0() {
        return gtrj0;
    }

    public void setGtrj0(String gtrj0) {
        this.gtrj0 = gtrj0;
    }

    public String getGtrj1() {
        return gtrj1;
    }

    public void setGtrj1(String gtrj1) {
        this.gtrj1 = gtrj1;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getJss() {
        return jss;
    }

    public void setJss(String jss) {
        this.jss = jss;
    }

    public String getK0() {
        return k0;
    }

    public void setK0(String k0) {
        this.k0 = k0;
    }

    public String getK1() {
        return k1;
    }

    public void setK1(String k1) {
        this.k1 = k1;
    }

    public String getLtgg() {
        return ltgg;
    }

    public void setLtgg(String ltgg) {
        this.ltgg = ltgg;
    }

    public String getLts() {
        return lts;
    }

    public void setLts(String lts) {
        this.lts = lts;
    }

    public String getMz() {
        return mz;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    /**
     * Returns null until setPage is called, so any caller that parses the value must guard against
     * that.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPc0() {
        return pc0;
    }

    public void setPc0(String pc0) {
        this.pc0 = pc0;
    }

    public String getPc1() {
        return pc1;
    }

    public void setPc1(String pc1) {
        this.pc1 = pc1;
    }

    public String getPfsp() {
        return pfsp;
    }

    public void setPfsp(String pfsp) {
        this.pfsp = pfsp;
    }

    public String getQpck() {
        return qpck;
    }

    public void setQpck(String qpck) {
        this.qpck = qpck;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public String getQymc() {
        return qymc;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public String getRlzl() {
        return rlzl;
    }

    public void setRlzl(String rlzl) {
        this.rlzl = rlzl;
    }

    public String getRy() {
        return ry;
    }

    public void setRy(String ry) {
        this.ry = ry;
    }

    public String getScdz() {
        return scdz;
    }

    public void setScdz(String scdz) {
        this.scdz = scdz;
    }

    public String getXc0() {
        return xc0;
    }

    public void setXc0(String xc0) {
        this.xc0 = xc0;
    }

    public String getXc1() {
        return xc1;
    }

    public void setXc1(String xc1) {
        this.xc1 = xc1;
    }

    public String getXg0() {
        return xg0;
    }

    public void setXg0(String xg0) {
        this.xg0 = xg0;
    }

    public String getXg1() {
        return xg1;
    }

    public void setXg1(String xg1) {
        this.xg1 = xg1;
    }

    public String getXk0() {
        return xk0;
    }

    public void setXk0(String xk0) {
        this.xk0 = xk0;
    }

    public String getXk1() {
        return xk1;
    }

    public void setXk1(String xk1) {
        this.xk1 = xk1;
    }

    public String getZj0() {
        return zj0;
    }

    public void setZj0(String zj0) {
        this.zj0 = zj0;
    }

    public String getZj1() {
        return zj1;
    }

    public void setZj1(String zj1) {
        this.zj1 = zj1;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getZwpp() {
        return zwpp;
    }

    public void setZwpp(String zwpp) {
        this.zwpp = zwpp;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * Stores the reference as given; passing null clears a title set earlier.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
