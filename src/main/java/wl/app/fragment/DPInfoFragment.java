/*
 * Displays values from a JSONObject in a form of EditText fields plus a list of repeating rows,
 * and can render that form to an image. onCreateView inflates the layout; onActivityCreated binds
 * the views and passes the NAME_ID argument and this fragment to DetailFmModel.addDatadp. addData,
 * the DataListener callback, fills the fields and appends one row per entry of the "#"-separated
 * fdj list. setFocus makes every field and a freshly rebuilt set of rows focusable, and
 * getBitmapByView captures the scroll content and saves it through DFILE.
 */
package wl.app.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import org.json.JSONObject;

import wl.app.model.DataListener;
import wl.app.model.DetailFmModel;
import wl.app.util.DFILE;
import wl.app.util.Tool;
import wl.app.wlcar.R;

public class DPInfoFragment extends Fragment implements DataListener {
    private View layout;
    private EditText dpxh;
    private EditText dpmc;
    private EditText dpsb;
    private EditText dplb;
    private EditText qymc;
    private EditText scdz;
    private EditText zs;
    private EditText lts;
    private EditText ltgg;
    private EditText zj;
    private EditText zzl;
    private EditText zbzl;
    private EditText wxcd;
    private EditText zh;
    private EditText zgcs;
    private EditText qx;
    private EditText qlj;
    private EditText lqj;
    private EditText hlj;
    private EditText gbthss;
    private EditText ryzl;
    private EditText pfyjbz;
    private LinearLayout addl;
    private ScrollView scroll;
    private EditText[] ets;
    private DetailFmModel model;
    private ListView listView;
    private int fid;
    /**
     * Last object accepted by addData; setFocus does nothing while it is null and rebuilds the
     * rows from it.
     */
    private JSONObject jsobject;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_dp, null);

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        model = new DetailFmModel(getActivity());
        getActivity();
        // getArguments must be non-null; a missing "fid" reads as 0, and a missing NAME_ID string
        // is passed on as null.
        fid = getArguments().getInt("fid");
        String bundles = getArguments().getString(DPInfoFragment.NAME_ID);
        // initView must run before addDatadp: if the model reports back straight away, addData
        // writes into the fields initView looks up, which would otherwise still be null.
        initView();
        model.addDatadp(bundles, this);

    }

    private void initView() {
        addl = (LinearLayout) layout.findViewById(R.id.addl);
        scroll = (ScrollView) layout.findViewById(R.id.scroll);
        dpxh = (EditText) layout.findViewById(R.id.dpxh);
        dpmc = (EditText) layout.findViewById(R.id.dpmc);
        dpsb = (EditText) layout.findViewById(R.id.dpsb);
        dplb = (EditText) layout.findViewById(R.id.dplb);
        qymc = (EditText) layout.findViewById(R.id.qymc);
        scdz = (EditText) layout.findViewById(R.id.scdz);
        zs = (EditText) layout.findViewById(R.id.zs);
        lts = (EditText) layout.findViewById(R.id.lts);
        ltgg = (EditText) layout.findViewById(R.id.ltgg);
        zj = (EditText) layout.findViewById(R.id.zj);
        zzl = (EditText) layout.findViewById(R.id.zzl);
        zbzl = (EditText) layout.findViewById(R.id.zbzl);
        wxcd = (EditText) layout.findViewById(R.id.wxcd);

        zh = (EditText) layout.findViewById(R.id.zh);
        zgcs = (EditText) layout.findViewById(R.id.zgcs);
        qx = (EditText) layout.findViewById(R.id.qx);
        qlj = (EditText) layout.findViewById(R.id.qlj);
        lqj = (EditText) layout.findViewById(R.id.lqj);
        hlj = (EditText) layout.findViewById(R.id.hlj);
        gbthss = (EditText) layout.findViewById(R.id.gbthss);
        ryzl = (EditText) layout.findViewById(R.id.ryzl);
        pfyjbz = (EditText) layout.findViewById(R.id.pfyjbz);
        ets = new EditText[]{dpxh, dpmc, dpsb, dplb, qymc, scdz, zs, lts,
                zj, ltgg, zzl, zbzl, wxcd, zh, zgcs, qx, qlj, lqj, hlj, gbthss,
                ryzl, pfyjbz};


    }

    /**
     * Delegates to getBitmapByView on the scroll view, so it also saves the image and needs a
     * laid-out view.
     */
    public Bitmap makeWord() {
        Bitmap bitmap = getBitmapByView(scroll);
        return bitmap;
    }

    /**
     * Needs a laid-out view, since a zero width or zero summed child height makes
     * Bitmap.createBitmap throw. Height is the children's total, not the visible height: a
     * 2400-pixel child inside a 1000-pixel ScrollView gives a 2400-pixel bitmap.
     */
    public Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so areas the view left transparent would keep the
            // bitmap's initial black; painting children white avoids that, and the white stays
            // after capture.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        // 把scrollView视图显示在画布上
        scrollView.draw(canvas);
        try {
            // A save failure only shows a short toast; the bitmap is still returned.
            DFILE.saveBitmap2(bitmap, "pm1");
        } catch (Exception e) {
            Toast.makeText(getActivity(), "保存屏幕数据失败", Toast.LENGTH_SHORT).show();
        }
        return bitmap;
    }

    public void onRefresh() {


    }

    /**
     * Rebuilds the rows from jsobject rather than keeping the current ones, so rows the user
     * removed come back and text typed into rows is replaced by the stored values.
     */
    public void setFocus() {
        if (jsobject == null) {
            return;
        }
        for (int i = 0; i < ets.length; i++) {
            ets[i].setFocusable(true);
            ets[i].setFocusableInTouchMode(true);
        }

        dpxh.requestFocus();
        String fdjs = jsobject.optString("fdj");
        String fdjqys = jsobject.optString("fdjqy");
        String fdjpls = jsobject.optString("fdjpl");
        String fdjgls = jsobject.optString("fdjgl");
        String[] fdj = fdjs.split("#");
        String[] fdjqy = fdjqys.split("#");
        String[] fdjpl = fdjpls.split("#");
        String[] fdjgl = fdjgls.split("#");
        addl.removeAllViews();
        // The four "#" lists are matched by index, and fdj sets the count; missing entries read
        // as empty. split drops trailing empty parts, and an empty fdj still yields one blank row.
        for (int i = 0; i < fdj.length; i++) {
            addLF(fdj[i], Tool.entry(fdjqy, i), Tool.entry(fdjpl, i), Tool.entry(fdjgl, i));

        }
    }

    /**
     * Success and Field belong to DataListener; this fragment takes no action on either.
     */
    @Override
    public void Success(String msg) {

    }

    @Override
    public void Field(String msg) {

    }

    @Override
    public void addData(JSONObject jsobject) {
        // A null object leaves the form and jsobject unchanged, so setFocus keeps using earlier
        // data or stays a no-op.
        if (jsobject == null) {
            return;
        }
        this.jsobject = jsobject;
        // Several fields read keys with other names: dpmc from cpmc, dpsb from cpsb, qx from qxhx,
        // lqj from jjlqj, gbthss from thps, ryzl from rlzl, pfyjbz from yjbz; optString gives ""
        // for absent keys.
        dpxh.setText(jsobject.optString("dpxh"));
        dpmc.setText(jsobject.optString("cpmc"));
        dpsb.setText(jsobject.optString("cpsb"));
        dplb.setText(jsobject.optString("dplb"));
        qymc.setText(jsobject.optString("qymc"));
        scdz.setText(jsobject.optString("scdz"));
        zs.setText(jsobject.optString("zs"));
        lts.setText(jsobject.optString("lts"));
        ltgg.setText(jsobject.optString("ltgg"));
        zj.setText(jsobject.optString("zj"));
        zzl.setText(jsobject.optString("zzl"));
        zbzl.setText(jsobject.optString("zbzl"));
        // Joins three keys with x: Long 5995, Wide 2100 and Height 2850 give 5995x2100x2850, and
        // if all three are absent the field shows xx.
        wxcd.setText(jsobject.optString("Long") + "x"
                + jsobject.optString("Wide") + "x"
                + jsobject.optString("Height"));
        zh.setText(jsobject.optString("zh"));
        zgcs.setText(jsobject.optString("zgcs"));
        qx.setText(jsobject.optString("qxhx"));
        qlj.setText(jsobject.optString("qlj"));
        lqj.setText(jsobject.optString("jjlqj"));
        hlj.setText(jsobject.optString("hlj"));
        gbthss.setText(jsobject.optString("thps"));
        ryzl.setText(jsobject.optString("rlzl"));
        pfyjbz.setText(jsobject.optString("yjbz"));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        String fdjs = jsobject.optString("fdj");
        String fdjqys = jsobject.optString("fdjqy");
        String fdjpls = jsobject.optString("fdjpl");
        String fdjgls = jsobject.optString("fdjgl");
        String[] fdj = fdjs.split("#");
        String[] fdjqy = fdjqys.split("#");
        String[] fdjpl = fdjpls.split("#");
        String[] fdjgl = fdjgls.split("#");
        // Same index matching as in setFocus, but addl is not cleared first, so each call appends
        // another full set of rows.
        for (int i = 0; i < fdj.length; i++) {
            addL(fdj[i], Tool.entry(fdjqy, i), Tool.entry(fdjpl, i), Tool.entry(fdjgl, i));

        }

    }

    /**
     * Row builder for addData; unlike addLF it skips setF, so the row fields keep whatever
     * focusability the list_dp layout gives them.
     */
    private void addL(String fdj, String fdjqy, String fdjpl, String fdjgl) {
        final View ll = LinearLayout.inflate(getActivity(), R.layout.list_dp,
                null);
        EditText ad1 = (EditText) ll.findViewById(R.id.ad1);
        EditText ad2 = (EditText) ll.findViewById(R.id.ad2);
        EditText ad3 = (EditText) ll.findViewById(R.id.ad3);
        ImageView ad4 = (ImageView) ll.findViewById(R.id.ad4);
        ad1.setText(fdj);
        ad2.setText(fdjqy);
        ad3.setText(fdjgl);
        // The listener captures its own row as the final ll, so tapping ad4 removes only that row.
        ad4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addl.removeView(ll);

            }
        });
        addl.addView(ll);
    }

    /**
     * Row builder for setFocus; same as addL plus setF on the three text fields, so these rows are
     * focusable like the main fields.
     */
    private void addLF(String fdj, String fdjqy, String fdjpl, String fdjgl) {
        final View ll = LinearLayout.inflate(getActivity(), R.layout.list_dp,
                null);
        EditText ad1 = (EditText) ll.findViewById(R.id.ad1);
        EditText ad2 = (EditText) ll.findViewById(R.id.ad2);
        EditText ad3 = (EditText) ll.findViewById(R.id.ad3);
        ImageView ad4 = (ImageView) ll.findViewById(R.id.ad4);
        ad1.setText(fdj);
        ad2.setText(fdjqy);
        ad3.setText(fdjgl);
        setF(ad1);
        setF(ad2);
        setF(ad3);
        ad4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addl.removeView(ll);

            }
        });
        addl.addView(ll);
    }

    public void setF(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
    }

    public static final String NAME_ID = "id";
    public static final String NAME = "name";

}
