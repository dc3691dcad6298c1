/*
 * Holds one detail record as plain string properties, each private field paired with a getter and
 * a setter that read or replace it with no checks or conversion. Only the default constructor
 * exists, so every property is null until its setter runs. Values that look numeric stay as text
 * for callers to parse.
 */
package wl.app.bean;

/**
 * Unlike FindDetailBean, it does not implement Serializable, so it cannot be passed through Java
 * serialization as it stands.
 */
public class DetailFmBean {

    /**
     * id is kept as a String here, while the related pid in FindDetailBean is an int, so comparing
     * the two needs an explicit conversion.
     */
    private String id;
    private String title;
    private String clmc;
    /**
     * dpid, dpcj, dpxh, dppp and dqx each come in four numbered slots from 1 to 4, each with its
     * own accessors rather than an array. Code that walks the slots has to call each numbered
     * getter in turn and handle any of them being null.
     */
    private String dpid1;
    private String dpcj1;
    private String dpxh1;
    private String hb;
    private String mz;
    private String pc;
    private String qdfs;
    private String ry;
    private String zwpp;
    private String dqx3;
    private String dqx4;
    private String dqx1;
    private String dqx2;
    private String dpxh3;
    private String dpxh4;
    private String dpxh2;
    private String dpid3;
    private String dpid4;
    private String dpid2;
    private String dpcj3;
    private String dpcj4;
    private String dpcj2;
    private String fdj;
    private String qt;
    private String pfsp;
    private String cdxs;
    private String hlj;
    private String gtrj;
    private String ywpp;
    private String edzl;
    private String bgaz;
    private String qlj;
    private String zdh;
    private String yjbz;
    private String jjlqj;
    private String jss;
    private String qxhx;
    private String fdjqy;
    private String fdjsb;
    private String cxlb;
    private String bssb;
    private String yh;
    private String zxxs;
    private String zgcs;
    private String abs;
    private String thps;
    private String zcdz;
    private String mlxh;
    private String gczl;
    private String mj;
    private String zzl;
    private String bsqy;
    private String zj;
    private String zch;
    private String zh;
    private String dppp1;
    private String dppp2;
    private String dppp3;
    private String dppp4;
    private String fdjgl;
    private String lxr;
    private String qymc;
    private String sbdh;
    /**
     * Fax, Height, Wide, Long, E_mail, Telephone and CPNO start with a capital letter, and their
     * accessors keep that spelling after get or set, as in getE_mail and getCPNO.
     */
    private String Fax;
    private String scdz;
    private String frdb;
    private String mjqz;
    private String zaizl;
    private String zcq;
    private String cph;
    private String cpsb;
    /**
     * h_width and h_height keep the underscore in their accessor names. They are stored apart from
     * Wide and Height, so setting one never changes the other.
     */
    private String h_width;
    private String Height;
    private String h_height;
    private String Wide;
    /**
     * Because this field is named Long, the simple name Long used as an expression inside this
     * class means this String and not java.lang.Long. A static call such as Long.parseLong written
     * here would fail to compile unless it is written as java.lang.Long.parseLong.
     */
    private String Long;
    private String E_mail;
    private String zs;
    private String bsxh;
    private String chpsc;
    private String xhml;
    private String jc;
    private String qydz;
    private String rlzl;
    private String cplb;
    private String cplx;
    private String mjsm;
    private String fdjpl;
    private String zdq;
    private String zbzl;
    private String edzk;
    private String qpck;
    private String lts;
    private String ls;
    private String zjmin;
    private String cx;
    private String ltgg;
    private String yzbm;
    private String Telephone;
    private String chpsm;
    /**
     * pic_1 is held as text only; nothing in this class builds, checks or loads it.
     */
    private String pic_1;
    private String fbrq;
    /**
     * companyID and CPNO use mixed case, which carries into getCompanyID and getCPNO.
     */
    private String companyID;
    private String CPNO;

    /**
     * The accessors below run in roughly alphabetical order of property, not in field order, and
     * some numbered ones sit out of sequence; for example, getDppp1 lies between getDpid3 and
     * getDpid4. Search by name when adding or changing one.
     */
    public String getAbs() {
        return abs;
    }

    /**
     * Setters store the given reference as it is, so null or empty strings pass through and later
     * getters return them unchanged. Any trimming or parsing is left to the caller.
     */
    public void setAbs(String abs) {
        this.abs = abs;
    }

    public String getBgaz() {
        return bgaz;
    }

    public void setBgaz(String bgaz) {
        this.bgaz = bgaz;
    }

    public String getBsqy() {
        return bsqy;
    }

    public void setBsqy(String bsqy) {
        this.bsqy = bsqy;
    }

    public String getBssb() {
        return bssb;
    }

    public void setBssb(String bssb) {
        this.bssb = bssb;
    }

    public String getBsxh() {
        return bsxh;
    }

    public void setBsxh(String bsxh) {
        this.bsxh = bsxh;
    }

    public String getCdxs() {
        return cdxs;
    }

    public void setCdxs(String cdxs) {
        this.cdxs = cdxs;
    }

    public String getChpsc() {
        return chpsc;
    }

    public void setChpsc(String chpsc) {
        this.chpsc = chpsc;
    }

    public String getChpsm() {
        return chpsm;
    }

    public void setChpsm(String chpsm) {
        this.chpsm = chpsm;
    }

    public String getClmc() {
        return clmc;
    }

    public void setClmc(String clmc) {
        this.clmc = clmc;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCplb() {
        return cplb;
    }

    public void setCplb(String cplb) {
        this.cplb = cplb;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCPNO() {
        return CPNO;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the parameter
     * would be assigned to itself and the field would stay unchanged; the same holds for every
     * setter here.
     */
    public void setCPNO(String CPNO) {
        this.CPNO = CPNO;
    }

    public String getCpsb() {
        return cpsb;
    }

    public void setCpsb(String cpsb) {
        this.cpsb = cpsb;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getCxlb() {
        return cxlb;
    }

    public void setCxlb(String cxlb) {
        this.cxlb = cxlb;
    }

    public String getDpcj1() {
        return dpcj1;
    }

    public void setDpcj1(String dpcj1) {
        this.dpcj1 = dpcj1;
    }

    public String getDpcj2() {
        return dpcj2;
    }

    public void setDpcj2(String dpcj2) {
        this.dpcj2 = dpcj2;
    }

    public String getDpcj3() {
        return dpcj3;
    }

    public void setDpcj3(String dpcj3) {
        this.dpcj3 = dpcj3;
    }

    public String getDpcj4() {
        return dpcj4;
    }

    public void setDpcj4(String dpcj4) {
        this.dpcj4 = dpcj4;
    }

    public String getDpid1() {
        return dpid1;
    }

    public void setDpid1(String dpid1) {
        this.dpid1 = dpid1;
    }

    public String getDpid2() {
        return dpid2;
    }

    public void setDpid2(String dpid2) {
        this.dpid2 = dpid2;
    }

    public String getDpid3() {
        return dpid3;
    }

    public void setDpid3(String dpid3) {
        this.dpid3 = dpid3;
    }

    public String getDppp1() {
        return dppp1;
    }

    public void setDppp1(String dppp1) {
        this.dppp1 = dppp1;
    }

    public String getDpid4() {
        return dpid4;
    }

    public void setDpid4(String dpid4) {
        this.dpid4 = dpid4;
    }

    public String getDppp2() {
        return dppp2;
    }

    public void setDppp2(String dppp2) {
        this.dppp2 = dppp2;
    }

    public String getDppp3() {
        return dppp3;
    }

    public void setDppp3(String dppp3) {
        this.dppp3 = dppp3;
    }

    public String getDppp4() {
        return dppp4;
    }

    public void setDppp4(String dppp4) {
        this.dppp4 = dppp4;
    }

    public String getDpxh2() {
        return dpxh2;
    }

    public void setDpxh2(String dpxh2) {
        this.dpxh2 = dpxh2;
    }

    public String getDpxh1() {
        return dpxh1;
    }

    public void setDpxh1(String dpxh1) {
        this.dpxh1 = dpxh1;
    }

    public String getDpxh3() {
        return dpxh3;
    }

    public void setDpxh3(String dpxh3) {
        this.dpxh3 = dpxh3;
    }

    public String getDqx1() {
        return dqx1;
    }

    public void setDqx1(String dqx1) {
        this.dqx1 = dqx1;
    }

    public String getDpxh4() {
        return dpxh4;
    }

    public void setDpxh4(String dpxh4) {
        this.dpxh4 = dpxh4;
    }

    public String getDqx2() {
        return dqx2;
    }

    public void setDqx2(String dqx2) {
        this.dqx2 = dqx2;
    }

    public String getDqx3() {
        return dqx3;
    }

    public void setDqx3(String dqx3) {
        this.dqx3 = dqx3;
    }

    public String getDqx4() {
        return dqx4;
    }

    public void setDqx4(String dqx4) {
        this.dqx4 = dqx4;
    }

    public String getE_mail() {
        return E_mail;
    }

    /**
     * The parameter E_mail shadows the field of the same spelling, so the value reaches the field
     * only through this.E_mail.
     */
    public void setE_mail(String E_mail) {
        this.E_mail = E_mail;
    }

    public String getEdzk() {
        return edzk;
    }

    public void setEdzk(String edzk) {
        this.edzk = edzk;
    }

    public String getEdzl() {
        return edzl;
    }

    public void setEdzl(String edzl) {
        this.edzl = edzl;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public String getFbrq() {
        return fbrq;
    }

    public void setFbrq(String fbrq) {
        this.fbrq = fbrq;
    }

    public String getFdj() {
        return fdj;
    }

    public void setFdj(String fdj) {
        this.fdj = fdj;
    }

    public String getFdjgl() {
        return fdjgl;
    }

    public void setFdjgl(String fdjgl) {
        this.fdjgl = fdjgl;
    }

    public String getFdjpl() {
        return fdjpl;
    }

    public void setFdjpl(String fdjpl) {
        this.fdjpl = fdjpl;
    }

    public String getFdjqy() {
        return fdjqy;
    }

    public void setFdjqy(String fdjqy) {
        this.fdjqy = fdjqy;
    }

    public String getFdjsb() {
        return fdjsb;
    }

    public void setFdjsb(String fdjsb) {
        this.fdjsb = fdjsb;
    }

    public String getFrdb() {
        return frdb;
    }

    public void setFrdb(String frdb) {
        this.frdb = frdb;
    }

    public String getGczl() {
        return gczl;
    }

    public void setGczl(String gczl) {
        this.gczl = gczl;
    }

    public String getGtrj() {
        return gtrj;
    }

    public void setGtrj(String gtrj) {
        this.gtrj = gtrj;
    }

    public String getH_height() {
        return h_height;
    }

    public void setH_height(String h_height) {
        this.h_height = h_height;
    }

    public String getH_width() {
        return h_width;
    }

    public void setH_width(String h_width) {
        this.h_width = h_width;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    /**
     * Returns Height, which is separate from h_height; a caller wanting both must read each
     * getter.
     */
    public String getHeight() {
        return Height;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

    public String getHlj() {
        return hlj;
    }

    public void setHlj(String hlj) {
        this.hlj = hlj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getJjlqj() {
        return jjlqj;
    }

    public void setJjlqj(String jjlqj) {
        this.jjlqj = jjlqj;
    }

    public String getJss() {
        return jss;
    }

    public void setJss(String jss) {
        this.jss = jss;
    }

    /**
     * Returns the text held in the field Long, not a number; callers parse it themselves, using
     * the qualified java.lang.Long if they do so inside this class.
     */
    public String getLong() {
        return Long;
    }

    /**
     * Inside this setter the parameter Long hides both the field and the type name, so only
     * this.Long reaches the field.
     */
    public void setLong(String Long) {
        this.Long = Long;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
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

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public String getMjqz() {
        return mjqz;
    }

    public void setMjqz(String mjqz) {
        this.mjqz = mjqz;
    }

    public String getMjsm() {
        return mjsm;
    }

    public void setMjsm(String mjsm) {
        this.mjsm = mjsm;
    }

    public String getMlxh() {
        return mlxh;
    }

    public void setMlxh(String mlxh) {
        this.mlxh = mlxh;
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

    public String getPfsp() {
        return pfsp;
    }

    public void setPfsp(String pfsp) {
        this.pfsp = pfsp;
    }

    public String getPic_1() {
        return pic_1;
    }

    public void setPic_1(String pic_1) {
        this.pic_1 = pic_1;
    }

    public String getQdfs() {
        return qdfs;
    }

    public void setQdfs(String qdfs) {
        this.qdfs = qdfs;
    }

    public String getQlj() {
        return qlj;
    }

    public void setQlj(String qlj) {
        this.qlj = qlj;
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

    public String getQxhx() {
        return qxhx;
    }

    public void setQxhx(String qxhx) {
        this.qxhx = qxhx;
    }

    public String getQydz() {
        return qydz;
    }

    public void setQydz(String qydz) {
        this.qydz = qydz;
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

    public String getSbdh() {
        return sbdh;
    }

    public void setSbdh(String sbdh) {
        this.sbdh = sbdh;
    }

    public String getScdz() {
        return scdz;
    }

    public void setScdz(String scdz) {
        this.scdz = scdz;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getThps() {
        return thps;
    }

    public void setThps(String thps) {
        this.thps = thps;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWide() {
        return Wide;
    }

    public void setWide(String Wide) {
        this.Wide = Wide;
    }

    public String getXhml() {
        return xhml;
    }

    public void setXhml(String xhml) {
        this.xhml = xhml;
    }

    public String getYh() {
        return yh;
    }

    public void setYh(String yh) {
        this.yh = yh;
    }

    public String getYjbz() {
        return yjbz;
    }

    public void setYjbz(String yjbz) {
        this.yjbz = yjbz;
    }

    public String getYwpp() {
        return ywpp;
    }

    public void setYwpp(String ywpp) {
        this.ywpp = ywpp;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getZaizl() {
        return zaizl;
    }

    public void setZaizl(String zaizl) {
        this.zaizl = zaizl;
    }

    public String getZbzl() {
        return zbzl;
    }

    public void setZbzl(String zbzl) {
        this.zbzl = zbzl;
    }

    public String getZcdz() {
        return zcdz;
    }

    public void setZcdz(String zcdz) {
        this.zcdz = zcdz;
    }

    public String getZch() {
        return zch;
    }

    public void setZch(String zch) {
        this.zch = zch;
    }

    public String getZcq() {
        return zcq;
    }

    public void setZcq(String zcq) {
        this.zcq = zcq;
    }

    public String getZdh() {
        return zdh;
    }

    public void setZdh(String zdh) {
        this.zdh = zdh;
    }

    public String getZdq() {
        return zdq;
    }

    public void setZdq(String zdq) {
        this.zdq = zdq;
    }

    public String getZgcs() {
        return zgcs;
    }

    public void setZgcs(String zgcs) {
        this.zgcs = zgcs;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    /**
     * zjmin is stored separately from zj, and nothing here keeps the two consistent.
     */
    public String getZjmin() {
        return zjmin;
    }

    public void setZjmin(String zjmin) {
        this.zjmin = zjmin;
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

    public String getZxxs() {
        return zxxs;
    }

    public void setZxxs(String zxxs) {
        this.zxxs = zxxs;
    }

    public String getZzl() {
        return zzl;
    }

    public void setZzl(String zzl) {
        this.zzl = zzl;
    }
}
