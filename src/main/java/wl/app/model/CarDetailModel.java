/*
 * Saves car detail beans as rows of the "like" table through MySQ and reads them back. insert
 * writes one row with isSave set to 1, isSave checks for rows whose title matches, detele removes
 * rows by pid, clear empties the table, and getHis rebuilds beans newest first and hands them to a
 * CarDetailListener.
 */
package wl.app.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import wl.app.bean.FindDetailBean;
import wl.app.util.MySQ;

public class CarDetailModel {
    private MySQ findSQ;

    public CarDetailModel(Context mContext) {
        // The name and type arrays are parallel: index by index, twelve columns with their SQL
        // types, ten TEXT and the last two INT.
        String[] colname = {"title","clmc", "dpid1", "dpxh1", "hb", "zwpp", "mz", "pc", "pic_1", "ry", "isSave", "pid"};
        String[] coltype = {"TEXT","TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "INT", "INT"};
        findSQ = new MySQ("like", colname, coltype, mContext);
    }

    public void insert(FindDetailBean Searchbean) {
        ContentValues mCV = new ContentValues();
        mCV.put("title", Searchbean.getTitle());
        mCV.put("clmc", Searchbean.getClmc());
        mCV.put("dpid1", Searchbean.getDpid1());
        mCV.put("dpxh1", Searchbean.getDpxh1());
        mCV.put("hb", Searchbean.getHb());
        mCV.put("zwpp", Searchbean.getZwpp());
        mCV.put("mz", Searchbean.getMz());
        mCV.put("pc", Searchbean.getPc());
        mCV.put("pic_1", Searchbean.getPic_1());
        mCV.put("ry", Searchbean.getRy());
        mCV.put("isSave", 1);
        // The id the detail screen loads and unsaves by: a positive pid, else the id.
        mCV.put("pid", Searchbean.getPid() > 0 ? "" + Searchbean.getPid() : Searchbean.getId());
        findSQ.insert(mCV);
    }

    public int isSave(String id) {
        // Matches the argument against the title column, so callers must pass the title; any
        // number of matches collapses to 1, none gives 0.
        Cursor mCo = findSQ.find("title", id);
        int count = mCo.getCount();
        mCo.close();
        if (count > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public void detele(String id) {
        // Deletes by pid, the value insert stored there, so a bean saved with pid 0 and id "57" is
        // removed by passing "57".
        findSQ.delete("pid", id);
    }

    public void clear() {
        findSQ.mDH.execSQL("DELETE FROM like");
    }

    public void getHis(CarDetailListener listener) {
        List<FindDetailBean> carlist = new ArrayList<>();
        String fcol="id,title,clmc,dpid1,dpxh1,hb,mz,pc,pic_1,ry,zwpp,isSave,pid";
        // The comma-joined list goes in as one column entry and still lands verbatim in the SELECT
        // list; "id desc" puts the newest rows first.
        Cursor cur = findSQ.mDH.query("like", new String[]{fcol}, null, null, null, null, "id desc", null);
        while (cur.moveToNext()) {
            FindDetailBean Searchbean = new FindDetailBean();
            Searchbean.setId(cur.getString(cur.getColumnIndex("id")));
            Searchbean.setTitle(cur.getString(cur.getColumnIndex("title")));
            Searchbean.setClmc(cur.getString(cur.getColumnIndex("clmc")));
            Searchbean.setDpid1(cur.getString(cur.getColumnIndex("dpid1")));
            Searchbean.setDpxh1(cur.getString(cur.getColumnIndex("dpxh1")));
            Searchbean.setHb(cur.getString(cur.getColumnIndex("hb")));
            Searchbean.setMz(cur.getString(cur.getColumnIndex("mz")));
            Searchbean.setPc(cur.getString(cur.getColumnIndex("pc")));
            Searchbean.setPic_1(cur.getString(cur.getColumnIndex("pic_1")));
            Searchbean.setRy(cur.getString(cur.getColumnIndex("ry")));
            Searchbean.setZwpp(cur.getString(cur.getColumnIndex("zwpp")));
            Searchbean.setIsSave(cur.getInt(cur.getColumnIndex("isSave")));
            // pid was stored from a string, so an id that is not numeric reads back here through
            // getInt, not as its original text.
            Searchbean.setPid(cur.getInt(cur.getColumnIndex("pid")));
            carlist.add(Searchbean);
        }
        // The listener gets the list even when the table is empty, as an empty list.
        listener.addData(carlist);
        cur.close();
    }
}
