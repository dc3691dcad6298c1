/*
 * Shows one vehicle record in a scrollable form and exports it as a screenshot, a filled PDF form
 * or a Word table, each then offered through a share chooser. onActivityCreated binds the views,
 * asks for storage permission and starts the data request with this fragment as the Data2Listener.
 * The record then arrives in addData, which fills the fields, keeps the JSON in jsonobject and,
 * when fid is 0, downloads the pictures and starts the banner. addData2 supplies the chassis
 * record dpjson. The export methods read jsonobject, dpjson, name and the downloaded pic0 image,
 * so they only give full output after both callbacks have run.
 */
package wl.app.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Unit;
import com.syterel.office.UnitType;
import com.syterel.office.drawing.Extents;
import com.syterel.office.drawing.Offset;
import com.syterel.office.drawing.Picture;
import com.syterel.office.drawing.PresetGeometry;
import com.syterel.office.drawing.ShapeType;
import com.syterel.office.drawing.Transform2D;
import com.syterel.office.word.DrawingObject;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.Run;
import com.syterel.office.word.RunContentColor;
import com.syterel.office.word.Shading;
import com.syterel.office.word.ShadingPattern;
import com.syterel.office.word.Spacing;
import com.syterel.office.word.StandardBorderStyle;
import com.syterel.office.word.ThemeColor;
import com.syterel.office.word.WordDocument;
import com.syterel.office.word.drawing.DrawingObjectSize;
import com.syterel.office.word.drawing.Inline;
import com.syterel.office.word.sections.PageMargins;
import com.syterel.office.word.sections.PageSize;
import com.syterel.office.word.sections.Section;
import com.syterel.office.word.styles.Style;
import com.syterel.office.word.styles.StyleDefinitions;
import com.syterel.office.word.styles.StyleType;
import com.syterel.office.word.tables.Cell;
import com.syterel.office.word.tables.Row;
import com.syterel.office.word.tables.Table;
import com.syterel.office.word.tables.TableWidthUnit;
import com.syterel.office.word.tables.Width;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import wl.app.bean.DetailFmBean;
import wl.app.data.Data;
import wl.app.listener.OnBannerLickImpl;
import wl.app.model.Data2Listener;
import wl.app.model.DetailFmModel;
import wl.app.util.DFILE;
import wl.app.util.ImageDownloader;
import wl.app.util.Tool;
import wl.app.view.ImgLoader;
import wl.app.wlcar.R;

public class AllCarInfoFragment extends Fragment implements Data2Listener {
    public static final String NAME = "name";
    public static final String NAME_ID = "id";
    /**
     * Built in onActivityCreated and never read in this file.
     */
    private Data UData;
    private DetailFmModel model;
    private Banner banner;
    /**
     * Fetches banner images synchronously in addData; each result that is not null is saved under
     * the name "pic0" through DFILE.
     */
    private ImageDownloader loader;
    private View layout;
    private TextView mz, ry, hb;
    private EditText clmc, cpsb, ggpc, qymc, scdz, zs, lts, ltgg, zj, zzl, edzl, zbzl, wxcd, xtcc, zh, zgcs, qx, zsrs, lqj, edzk, qt;
    /**
     * The 21 editable fields in form order; index 0 is clmc, which setFocus focuses and which
     * getBitmapByView returns as the title.
     */
    private EditText[] ets;
    /**
     * name holds only the clmc value and is the base of every export file name; name2 is the
     * joined cpsb+title+clmc heading; title2 and cpsb2 feed the centring arithmetic in addPic.
     */
    private String name, name2, title2, cpsb2;
    private LinearLayout topl, pointL, xiangL;
    /**
     * Main record from addData, read by getPdfFile, makeWord1 and makeWord2; it stays null until
     * the first non-null callback.
     */
    private JSONObject jsonobject;
    /**
     * Chassis record from addData2; it may still be null when an export runs, which getPdfFile and
     * makeWord2 check for.
     */
    private JSONObject dpjson;
    private ListView listView;
    private ScrollView scroll;
    /**
     * Mode from the "fid" argument: 0 downloads pictures and shows the banner, 1 hides the top
     * block; other values do neither.
     */
    private int fid;
    /**
     * Picture URLs built in addData, handed to the banner and its click listener.
     */
    ArrayList<String> resArray = new ArrayList();

    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView and the data callbacks look up views through it after
        // this returns.
        layout = inflater.inflate(R.layout.fragment_allcar, null);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: the views must exist before the request starts, because addData
        // writes straight into them.
        super.onActivityCreated(savedInstanceState);
        UData = new Data(getActivity());
        model = new DetailFmModel(getActivity());
        loader = new ImageDownloader(getActivity());
        Bundle bundle = getArguments();
        // getArguments() must carry "fid" and the id; with no arguments bundle is null and this
        // throws.
        fid = bundle.getInt("fid");
        String id = bundle.getString(AllCarInfoFragment.NAME_ID);
        // initView reads fid, so fid has to be set before it.
        initView();
        requestPermission();
        // Registers this fragment as the Data2Listener for the request, so results come back
        // through addData and addData2.
        model.addData(id, this);
    }

    private void initView() {
        topl = (LinearLayout) layout.findViewById(R.id.topl);
        pointL = (LinearLayout) layout.findViewById(R.id.points);
        xiangL = (LinearLayout) layout.findViewById(R.id.xiang);
        scroll = (ScrollView) layout.findViewById(R.id.scroll);
        banner = (Banner) layout.findViewById(R.id.banner);
        mz = (TextView) layout.findViewById(R.id.mz);
        ry = (TextView) layout.findViewById(R.id.ry);
        hb = (TextView) layout.findViewById(R.id.hb);
        clmc = (EditText) layout.findViewById(R.id.clmc);
        cpsb = (EditText) layout.findViewById(R.id.cpsb);
        ggpc = (EditText) layout.findViewById(R.id.ggpc);
        qymc = (EditText) layout.findViewById(R.id.qymc);
        scdz = (EditText) layout.findViewById(R.id.scdz);
        zs = (EditText) layout.findViewById(R.id.zs);
        lts = (EditText) layout.findViewById(R.id.lts);
        ltgg = (EditText) layout.findViewById(R.id.ltgg);
        zj = (EditText) layout.findViewById(R.id.zj);
        zzl = (EditText) layout.findViewById(R.id.zzl);
        edzl = (EditText) layout.findViewById(R.id.edzl);
        zbzl = (EditText) layout.findViewById(R.id.zbzl);
        wxcd = (EditText) layout.findViewById(R.id.wxcd);
        xtcc = (EditText) layout.findViewById(R.id.xtcc);
        zh = (EditText) layout.findViewById(R.id.zh);
        zgcs = (EditText) layout.findViewById(R.id.zgcs);
        qx = (EditText) layout.findViewById(R.id.qx);
        zsrs = (EditText) layout.findViewById(R.id.zsrs);
        lqj = (EditText) layout.findViewById(R.id.lqj);
        edzk = (EditText) layout.findViewById(R.id.edzk);
        qt = (EditText) layout.findViewById(R.id.qt);
        // Keeps the same order as the field declaration so that ets[0] is clmc.
        ets = new EditText[]{clmc, cpsb, ggpc, qymc, scdz, zs, lts, ltgg, zj, zzl, edzl, zbzl, wxcd, xtcc, zh, zgcs, qx, zsrs, lqj, edzk, qt};
        // Mode 1 hides the topl block; mode 0 leaves it visible.
        if (fid == 1) {
            topl.setVisibility(View.GONE);
        }
    }

    /**
     * Makes every field in ets focusable in touch mode, focuses clmc and raises the soft keyboard
     * for it, letting the user edit the values that the exports then use.
     */
    public void setFocus() {
        for (int i = 0; i < ets.length; i++) {
            ets[i].setFocusable(true);
            ets[i].setFocusableInTouchMode(true);
        }
        ets[0].requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ets[0], InputMethodManager.HIDE_NOT_ALWAYS);
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void addData(JSONObject json) {
        // A null result leaves the form and jsonobject as they were, so exports keep using any
        // earlier record.
        if (json == null) return;
        jsonobject = json;
        // optInt returns 0 for a missing or non-numeric key, so anything but exactly 1 turns the
        // flag to grey "否"; a value of 1 keeps the layout's own text and colour.
        if (json.optInt("mz") != 1) {
            mz.setText("否");
            mz.setTextColor(Color.rgb(110, 110, 110));
        }
        if (json.optInt("ry") != 1) {
            ry.setText("否");
            ry.setTextColor(Color.rgb(110, 110, 110));
        }
        if (json.optInt("hb") != 1) {
            hb.setText("否");
            hb.setTextColor(Color.rgb(110, 110, 110));
        }
        // Example: cpsb "A", title "B12", clmc "Truck" gives name "Truck" and name2 "AB12Truck",
        // and the clmc field shows "AB12Truck".
        name = json.optString("clmc");
        clmc.setText(json.optString("cpsb") + json.optString("title") + json.optString("clmc"));
        name2 = json.optString("cpsb") + json.optString("title") + json.optString("clmc");
        title2 = json.optString("title");
        cpsb2 = json.optString("cpsb");
        ggpc.setText(json.optString("pc"));
        cpsb.setText(json.optString("cpsb"));
        qymc.setText(json.optString("qymc"));
        scdz.setText(json.optString("qydz"));
        scdz.setText(json.optString("qydz"));
        zs.setText(json.optString("zs"));
        lts.setText(json.optString("lts"));
        ltgg.setText(json.optString("ltgg"));
        zj.setText(json.optString("zj"));
        zzl.setText(json.optString("zzl"));
        edzl.setText(json.optString("edzl"));
        zbzl.setText(json.optString("zbzl"));
        // Outer size is shown as Long x Wide x Height; a missing part comes out as an empty
        // string, e.g. "x2500x3000".
        wxcd.setText(json.optString("Long") + "x" + json.optString("Wide") + "x" + json.optString("Height"));
        xtcc.setText(json.optString("h_long") + "x" + json.optString("h_width") + "x" + json.optString("h_height"));
        zh.setText(json.optString("zh"));
        zgcs.setText(json.optString("zgcs"));
        qx.setText(json.optString("qxhx"));
        zsrs.setText(json.optString("qpck"));
        lqj.setText(json.optString("jjlqj"));
        edzk.setText(json.optString("edzk"));
        qt.setText("备注：" + json.optString("qt"));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pictures are handled only in mode 0, so in mode 1 pic0 is not refreshed from this
        // record.
        if (fid == 0) {
            // An empty "pic_1" splits to one empty entry, so one URL is still built and added.
            String[] pics = json.optString("pic_1").split(",");
            // Cleared so that a second call does not append onto the previous record's URLs.
            resArray.clear();
            for (String pic : pics) {
                String s = "http://images.vehicle-data.example/ggimg/clcp/" + json.optString("pc") + "/" + pic + ".jpg";
                Bitmap bm = loader.getImageFromUrl(s);
                if (bm != null) {
                    // Every picture is saved under the same name, so the last one that downloads
                    // is the one the PDF and Word exports read as pic0.jpg.
                    DFILE.saveBitmap2(bm, "pic" + 0);
                }
                resArray.add(s);
            }
            // Banner setup is posted with runOnUiThread so the view is touched on the UI thread
            // whatever thread delivered the data.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initBanner(resArray);
                }
            });
        }
    }

    @Override
    public void addData2(JSONObject json) {
        // Stored as given, null included; getPdfFile and makeWord2 test for null before reading
        // it.
        dpjson = json;
    }

    /**
     * Data2Listener callbacks with no action in this fragment.
     */
    @Override
    public void Success(String title) {
    }

    @Override
    public void Field(String message) {

    }

    /**
     * Saves the screenshot of the whole form and returns the clmc field text to the caller.
     */
    public String makeWord() {
        return getBitmapByView(scroll);
    }

    public String getBitmapByView(ScrollView scrollView) {
        // h adds up the heights of every child of the ScrollView, so the bitmap covers the full
        // scrolled content and not only the visible part; e.g. one child 3000 px tall on a 1080 px
        // wide view gives a 1080 x 3000 bitmap.
        int h = 0;
        Bitmap bitmap;

        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so painting the children white stops transparent areas
            // from coming out black.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        try {
            // Saved under the name "pm0", so each capture replaces the previous one; a failed save
            // only shows a toast.
            DFILE.saveBitmap2(bitmap, "pm" + 0);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "保存屏幕数据失败", Toast.LENGTH_SHORT).show();
        }
        // Returns the current clmc text, which is name2 unless the user edited it after setFocus.
        return clmc.getText().toString();
    }

    /**
     * Fills a template PDF from the record and shares it. Index 1 selects pdf2.pdf as the
     * template; any other value keeps pdf1.pdf. Nothing happens unless pdf1.pdf exists under
     * DFILE.SD.
     */
    public void makepdf(int index) {
        if (DFILE.exist("pdf1.pdf")) {
            String FONT = DFILE.SD + "FZSYJW.TTF";
            String pdfsource = DFILE.SD + "pdf1.pdf";
            if (index == 1)
                pdfsource = DFILE.SD + "pdf2.pdf";
            // The output is named after fileName(), so one vehicle name always maps to the same
            // PDF path.
            String pdf2 = DFILE.SD + "/" + fileName() + ".pdf";
            try {
                // IDENTITY_H lets the font encode Chinese characters; setText applies it to each
                // field.
                BaseFont bfchinese = BaseFont.createFont(FONT, BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED);
                DetailFmBean detailFmBean = new DetailFmBean();
                detailFmBean.setCpsb("产品商标");
                getPdfFile(pdfsource, pdf2, detailFmBean, bfchinese);
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies pdfSource to pdfDest through a PdfStamper, draws pic0.jpg onto page 1, fills the
     * named AcroFields from jsonobject and dpjson, flattens the form and then opens a share
     * chooser for the result. A failure at any step shows a toast and returns before sharing.
     */
    public void getPdfFile(String pdfSource, String pdfDest, DetailFmBean detailFmBean, BaseFont bfchinese) throws IOException, DocumentException {

        PdfReader reader = null;
        FileOutputStream out = null;
        try {
            reader = new PdfReader(pdfSource);
            out = new FileOutputStream(pdfDest);
            PdfStamper stamper = new PdfStamper(reader, out);
            AcroFields form = stamper.getAcroFields();
            //PdfContentByte overContent的模板图片
            Image image = Image.getInstance(DFILE.SD + "pic0.jpg");
            // PDF coordinates start at the bottom-left of the page, so the 154 x 154 image spans x
            // 220 to 374 and y 580 to 734.
            image.setAbsolutePosition(220f, 580f);//左下角坐标
            image.setAlignment(Image.MIDDLE);
            image.scaleAbsolute(154f, 154f);//长宽
            stamper.getOverContent(1).addImage(image);
            // The form field names differ from the JSON keys in several places, e.g. field "cpmc"
            // takes "clmc", "zkrs" takes "edzk" and "bz" takes "qt".
            setText(form, bfchinese, "title", jsonobject.optString("cpsb") + jsonobject.optString("title") + jsonobject.optString("clmc"));
            setText(form, bfchinese, "cpsb", jsonobject.optString("cpsb"));
            setText(form, bfchinese, "pc", jsonobject.optString("pc"));
            setText(form, bfchinese, "cpmc", jsonobject.optString("clmc"));
            setText(form, bfchinese, "cpxh", jsonobject.optString("title"));
            setText(form, bfchinese, "zzl", jsonobject.optString("zzl"));
            setText(form, bfchinese, "gtrj", jsonobject.optString("gtrj"));
            setText(form, bfchinese, "edzl", jsonobject.optString("edzl"));
            setText(form, bfchinese, "wxcc", jsonobject.optString("Long") + "x" + jsonobject.optString("Wide") + "x" + jsonobject.optString("Height"));
            setText(form, bfchinese, "zbzl", jsonobject.optString("zbzl"));
            setText(form, bfchinese, "hxcc", jsonobject.optString("h_long") + "x" + jsonobject.optString("h_width") + "x" + jsonobject.optString("h_height"));
            setText(form, bfchinese, "zkrs", jsonobject.optString("edzk"));
            setText(form, bfchinese, "ztgczzl", jsonobject.optString("gczl"));
            setText(form, bfchinese, "zsrs", jsonobject.optString("qpck"));
            // The "azzdzzl" field reuses the "edzl" value, the same value as the "edzl" field.
            setText(form, bfchinese, "azzdzzl", jsonobject.optString("edzl"));
            setText(form, bfchinese, "lqj", jsonobject.optString("jjlqj"));
            setText(form, bfchinese, "qxhx", jsonobject.optString("qxhx"));
            setText(form, bfchinese, "zh", jsonobject.optString("zh"));
            setText(form, bfchinese, "zgcs", jsonobject.optString("zgcs"));
            setText(form, bfchinese, "bz", jsonobject.optString("qt"));
            // Chassis fields are filled only once addData2 has delivered a record; otherwise they
            // stay as the template has them.
            if (dpjson != null)
                setText(form, bfchinese, "dpxh", dpjson.optString("dpxh"));
            if (dpjson != null)
                setText(form, bfchinese, "dpmc", dpjson.optString("cpmc"));
            setText(form, bfchinese, "sbmc", jsonobject.optString("cpsb"));
            setText(form, bfchinese, "scqy", jsonobject.optString("qymc"));
            setText(form, bfchinese, "zs", jsonobject.optString("zs"));
            setText(form, bfchinese, "lts", jsonobject.optString("lts"));
            setText(form, bfchinese, "zj", jsonobject.optString("zj"));
            setText(form, bfchinese, "ltgg", jsonobject.optString("ltgg"));
            setText(form, bfchinese, "ths", jsonobject.optString("thps"));
            setText(form, bfchinese, "qlj", jsonobject.optString("qlj"));
            setText(form, bfchinese, "rlzl", jsonobject.optString("rlzl"));
            setText(form, bfchinese, "hlj", jsonobject.optString("hlj"));
            if (dpjson != null)
                setText(form, bfchinese, "pfbz", dpjson.optString("yjbz"));//底盘
            if (dpjson != null) {
                String[] fdj = dpjson.optString("fdj").split("#");
                String[] fdjqy = dpjson.optString("fdjqy").split("#");
                String[] fdjpl = dpjson.optString("fdjpl").split("#");
                String[] fdjgl = dpjson.optString("fdjgl").split("#");
                // Each '#'-separated engine entry fills numbered fields: xh1, qy1, pl1 and gl1,
                // then xh2 and so on. The loop counts only fdj entries; missing entries read as
                // empty.
                for (int i = 0; i < fdj.length; i++) {
                    setText(form, bfchinese, "xh" + (i + 1), fdj[i]);
                    setText(form, bfchinese, "qy" + (i + 1), Tool.entry(fdjqy, i));
                    setText(form, bfchinese, "pl" + (i + 1), Tool.entry(fdjpl, i));
                    setText(form, bfchinese, "gl" + (i + 1), Tool.entry(fdjgl, i));
                }
            }
            // Flattening turns the filled fields into fixed page content, so the shared PDF can no
            // longer be edited as a form.
            stamper.setFormFlattening(true);
            stamper.close();
            reader.close();
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "生成PDF失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (reader != null) reader.close();
            if (out != null) out.close();
        }
        Intent share_intent = new Intent("android.intent.action.SEND");
        // This path must equal pdfDest as built in makepdf. The chooser is started only when
        // the stamping above completed.
        share_intent.putExtra(Intent.EXTRA_STREAM, DFILE.shareUri(getActivity(), new File(DFILE.SD + "/" + fileName() + ".pdf")));
        share_intent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(share_intent, "Share"));
    }

    /**
     * Sets the font on the field before its value so the text is laid out with the Chinese base
     * font and not the template's default font.
     */
    public void setText(AcroFields form, BaseFont bfchinese, String name, String v) throws IOException, DocumentException {
        form.setFieldProperty(name, "textfont", bfchinese, null);
        form.setField(name, v);
    }

    /**
     * Asks for external storage write access with request code 1, which onRequestPermissionsResult
     * checks; nothing happens if it was already granted.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as when the request is cancelled, is reported the same as a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "权限被拒绝了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lists the names of the fields declared directly on DetailFmBean through reflection;
     * inherited fields are not included.
     */
    private List<String> getFieldName(DetailFmBean detailFmBean) {
        List<String> list = new ArrayList<String>();
        Field[] fields = detailFmBean.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            list.add(fields[i].getName());
        }
        return list;
    }

    /**
     * Scans DetailFmBean's declared methods for one named "get" plus fieldName, ignoring case in
     * both parts, and returns its result cast to String. E.g. fieldName "cpsb" matches getCpsb; if
     * nothing matches or the call throws, the result stays "".
     */
    private String getFieldValue(String fieldName, DetailFmBean detailFmBean) {
        Method[] methods = detailFmBean.getClass().getDeclaredMethods();
        String value = "";
        for (int j = 0; j < methods.length; j++) {
            Method method = methods[j];
            String methodName = methods[j].getName();
            String getFieldName = methodName.substring(0, 3);
            String infoFieldName = methodName.substring(3);
            if (getFieldName.toUpperCase().equals("GET")) {
                if (infoFieldName.toUpperCase().equals(fieldName.toUpperCase())) {
                    try {
                        value = (String) method.invoke(detailFmBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return value;
    }

    /**
     * Builds a Word file with the heading and picture from addPic, a vehicle table, a chassis
     * table and one row per engine, then shares it. This method reads dpjson without a null check,
     * unlike makeWord2.
     */
    public void makeWord1() {
        try {
            WordDocument document = new WordDocument();
            addPic(document, DFILE.SD + "pic0.jpg");
            Run r = new Run();
            Paragraph paragraph = new Paragraph();
            paragraph.add(r);
            // Each addRow call chooses the cell widths from how many cells it is given.
            Table table = new Table(StandardBorderStyle.SINGLE_LINE);
            addRow(table, new String[]{"【整车技术参数】"});
            addRow(table, new String[]{"产品商标", jsonobject.optString("cpsb"), "公告批次", jsonobject.optString("pc")});
            addRow(table, new String[]{"产品名称", jsonobject.optString("cpmc"), "产品型号", jsonobject.optString("cpxh")});
            addRow(table, new String[]{"总质量(Kg)", jsonobject.optString("zzl"), "罐体容积(m3)", jsonobject.optString("gtrj")});
            addRow(table, new String[]{"额定载质量(Kg)", jsonobject.optString("edzl"), "外形尺寸(mm)", jsonobject.optString("Long") + "x" + jsonobject.optString("Wide") + "x" + jsonobject.optString("Height")});
            addRow(table, new String[]{"整备质量(Kg)", jsonobject.optString("zbzl"), "货厢尺寸(mm)", jsonobject.optString("h_long") + "x" + jsonobject.optString("h_width") + "x" + jsonobject.optString("h_height")});
            addRow(table, new String[]{"额定载客(人)", jsonobject.optString("edzk"), "准拖挂车总质量(Kg)", jsonobject.optString("gczl")});
            addRow(table, new String[]{"驾驶室准乘人数(人)", jsonobject.optString("qpck"), "鞍座最大载质量(Kg)", jsonobject.optString("edzl")});
            addRow(table, new String[]{"接近/离去角(°)", jsonobject.optString("jjlqj"), "前悬/后悬(mm)", jsonobject.optString("qxhx")});
            addRow(table, new String[]{"轴荷(Kg)", jsonobject.optString("zh"), "最高车速(Km/h)", jsonobject.optString("zgcs")});
            addRow(table, new String[]{"备注", jsonobject.optString("qt")});
            addRow(table, new String[]{"【底盘技术参数】"});
            addRow(table, new String[]{"底盘型号", jsonobject.optString("dpxh"), "底盘名称", dpjson.optString("cpmc")});
            addRow(table, new String[]{"商标名称", jsonobject.optString("cpsb"), "生产企业", jsonobject.optString("dpscqy")});
            addRow(table, new String[]{"轴数", jsonobject.optString("zs"), "轮胎数", jsonobject.optString("lts")});
            addRow(table, new String[]{"轴距 (mm)", jsonobject.optString("zj")});
            addRow(table, new String[]{"轮胎规格", jsonobject.optString("ltgg")});
            addRow(table, new String[]{"钢板弹簧片数", jsonobject.optString("thps"), "前轮距(mm)", jsonobject.optString("qlj")});
            addRow(table, new String[]{"燃料种类", jsonobject.optString("rlzl"), "后轮距(mm)", jsonobject.optString("hlj")});
            addRow(table, new String[]{"排放依据标准", dpjson.optString("yjbz")});
            // addRowColor shades every cell of this engine header row, unlike addRow, which shades
            // only single-cell rows.
            addRowColor(table, new String[]{"发动机型号", "发动机生产企业", "排量(ml)", "功率(Kw)"});
            String[] fdj = dpjson.optString("fdj").split("#");
            String[] fdjqy = dpjson.optString("fdjqy").split("#");
            String[] fdjpl = dpjson.optString("fdjpl").split("#");
            String[] fdjgl = dpjson.optString("fdjgl").split("#");
            // One table row per fdj entry; missing entries read as empty.
            for (int i = 0; i < fdj.length; i++) {
                addRow(table, new String[]{fdj[i], Tool.entry(fdjqy, i), Tool.entry(fdjpl, i), Tool.entry(fdjgl, i)});
            }
            document.getBody().add(paragraph);
            document.getBody().add(table);
            // The old file of the same name is deleted first so the save writes a fresh document.
            DFILE.detele(fileName() + ".docx");
            document.save(DFILE.SD + "/" + fileName() + ".docx");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "生成Word失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after a successful save; the IOException branch returns before this point.
        Intent share_intent = new Intent("android.intent.action.SEND");
        share_intent.putExtra(Intent.EXTRA_STREAM, DFILE.shareUri(getActivity(), new File(DFILE.SD + "/" + fileName() + ".docx")));
        share_intent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(share_intent, "Share"));
    }

    /**
     * Same layout as makeWord1 with a different second heading, chassis values guarded against a
     * null dpjson, and a plain engine header row with no engine rows below it.
     */
    public void makeWord2() {
        try {
            WordDocument document = new WordDocument();
            addPic(document, DFILE.SD + "pic0.jpg");
            Run r = new Run();
            Paragraph paragraph = new Paragraph();
            paragraph.add(r);
            Table table = new Table(StandardBorderStyle.SINGLE_LINE);
            addRow(table, new String[]{"【整车技术参数】"});
            addRow(table, new String[]{"产品商标", jsonobject.optString("cpsb"), "公告批次", jsonobject.optString("pc")});
            addRow(table, new String[]{"产品名称", jsonobject.optString("cpmc"), "产品型号", jsonobject.optString("cpxh")});
            addRow(table, new String[]{"总质量(Kg)", jsonobject.optString("zzl"), "罐体容积(m3)", jsonobject.optString("gtrj")});
            addRow(table, new String[]{"额定载质量(Kg)", jsonobject.optString("edzl"), "外形尺寸(mm)", jsonobject.optString("Long") + "x" + jsonobject.optString("Wide") + "x" + jsonobject.optString("Height")});
            addRow(table, new String[]{"整备质量(Kg)", jsonobject.optString("zbzl"), "货厢尺寸(mm)", jsonobject.optString("h_long") + "x" + jsonobject.optString("h_width") + "x" + jsonobject.optString("h_height")});
            addRow(table, new String[]{"额定载客(人)", jsonobject.optString("edzk"), "准拖挂车总质量(Kg)", jsonobject.optString("gczl")});
            addRow(table, new String[]{"驾驶室准乘人数(人)", jsonobject.optString("qpck"), "鞍座最大载质量(Kg)", jsonobject.optString("edzl")});
            addRow(table, new String[]{"接近/离去角(°)", jsonobject.optString("jjlqj"), "前悬/后悬(mm)", jsonobject.optString("qxhx")});
            addRow(table, new String[]{"轴荷(Kg)", jsonobject.optString("zh"), "最高车速(Km/h)", jsonobject.optString("zgcs")});
            addRow(table, new String[]{"备注", jsonobject.optString("qt")});
            addRow(table, new String[]{"【整车其他参数】"});
            addRow(table, new String[]{"底盘型号", jsonobject.optString("dpxh"), "底盘名称", dpjson != null ? dpjson.optString("cpmc") : ""});
            addRow(table, new String[]{"商标名称", jsonobject.optString("cpsb"), "生产企业", jsonobject.optString("dpscqy")});
            addRow(table, new String[]{"轴数", jsonobject.optString("zs"), "轮胎数", jsonobject.optString("lts")});
            addRow(table, new String[]{"轴距 (mm)", jsonobject.optString("zj")});
            addRow(table, new String[]{"轮胎规格", jsonobject.optString("ltgg")});
            addRow(table, new String[]{"钢板弹簧片数", jsonobject.optString("thps"), "前轮距(mm)", jsonobject.optString("qlj")});
            addRow(table, new String[]{"燃料种类", jsonobject.optString("rlzl"), "后轮距(mm)", jsonobject.optString("hlj")});
            addRow(table, new String[]{"排放依据标准", dpjson != null ? dpjson.optString("yjbz") : ""});
            addRow(table, new String[]{"发动机型号", "发动机生产企业", "排量(ml)", "功率(Kw)"});
            document.getBody().add(paragraph);
            document.getBody().add(table);
            DFILE.detele(fileName() + ".docx");
            document.save(DFILE.SD + "/" + fileName() + ".docx");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "生成Word失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share_intent = new Intent("android.intent.action.SEND");
        share_intent.putExtra(Intent.EXTRA_STREAM, DFILE.shareUri(getActivity(), new File(DFILE.SD + "/" + fileName() + ".docx")));
        share_intent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(share_intent, "Share"));
    }

    /**
     * Writes a one-paragraph document that uses a custom "Heading1" paragraph style (keep with
     * next, keep lines, outline level 0, spacing before, size 32, colour tied to theme accent 1).
     * It saves to the same .docx path as the Word exports but does not share it, and errors are
     * only printed.
     */
    public void test() {
        try {
            WordDocument document = new WordDocument();
            Style style = new Style();
            style.setID("Heading1");
            style.setName("Heading1");
            style.setType(StyleType.PARAGRAPH);
            style.getParagraphProperties().setKeepNext(ExtendedBoolean.TRUE);
            style.getParagraphProperties().setKeepLines(ExtendedBoolean.TRUE);
            style.getParagraphProperties().setOutlineLevel(0);
            style.getParagraphProperties().setSpacing(new Spacing());
            style.getParagraphProperties().getSpacing().setBefore(240);
            style.getRunProperties().setFontSize(32);
            style.getRunProperties().setComplexScriptFontSize(32);
            com.syterel.office.word.Color doccolor = new com.syterel.office.word.Color("#2E74B5");
            style.getRunProperties().setColor(new RunContentColor(doccolor));
            style.getRunProperties().getColor().setThemeShade(191);
            style.getRunProperties().getColor().setThemeColor(ThemeColor.ACCENT_1);
            document.setStyleDefinitions(new StyleDefinitions());
            // The style must be registered in the document's style definitions before a paragraph
            // can refer to it by name.
            document.getStyleDefinitions().getStyles().add(style); //获得文档中的样式列表

            Run r = new Run();
            r.addText("Heading Style");
            Paragraph paragraph = new Paragraph();
            paragraph.add(r);
            paragraph.setStyleName("Heading1");
            document.getBody().add(paragraph);
            DFILE.detele(fileName() + ".docx");
            document.save(DFILE.SD + "/" + fileName() + ".docx");
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Sets the page size and margins on the body section, adds the bold title paragraph, then a
     * paragraph holding the picture at url as a 250 x 200 point inline drawing. Any exception is
     * printed and the rest of the page setup is skipped.
     */
    public void addPic(WordDocument document, String url) {
        try {
            PageMargins pageMargins = new PageMargins();
            pageMargins.setBottom(1440);
            pageMargins.setLeft(1440);
            pageMargins.setRight(1440);
            pageMargins.setTop(1440);
            pageMargins.setFooter(720);
            pageMargins.setHeader(720);

            Section enforcedSection = new Section();
            enforcedSection.setPageSize(new PageSize(12240, 15840));
            enforcedSection.setPageMargins(pageMargins);
            document.getBody().setSection(enforcedSection);
            Run r = new Run();
            int len1 = 22;
            // cpsb2, name and title2 must be set by addData; before that they are null and the
            // catch below swallows the failure.
            int len2 = cpsb2.length();
            int len3 = name.length();
            int len4 = title2.length() / 2;
            // Roughly centres name2 on a line taken as 22 characters wide, counting title2 at half
            // width. Example: cpsb2 of 4 characters, name of 6 and title2 of 10 give k = (22 - (4
            // + 6 + 5)) / 2 = 3 full-width spaces; a negative k adds none.
            int k = (len1 - (len2 + len3 + len4)) / 2;
            r.addText(getCenter(k) + name2);
            r.setFontSize(38);
            r.setBold(ExtendedBoolean.TRUE);
            Paragraph paragraph = new Paragraph();
            paragraph.add(r);
            document.getBody().add(paragraph);
            Picture picture = new Picture(url);
            Unit width = new Unit(250, UnitType.POINT);
            Unit height = new Unit(200, UnitType.POINT);
            Offset offset = new Offset(0, 0);
            Extents extents = new Extents(width, height);
            picture.getShapeProperties().setPresetGeometry(new PresetGeometry(ShapeType.RECTANGLE));
            picture.getShapeProperties().setTransform2D(new Transform2D(offset, extents));
            // The picture and its inline wrapper are both given ID "1".
            picture.setID("1");
            Inline inline = new Inline(picture);
            inline.setSize(new DrawingObjectSize(width, height));
            inline.setID("1");
            DrawingObject drawingObject = new DrawingObject(inline);
            Run r1 = new Run();
            // Full-width spaces in front of the picture push it in from the left margin.
            r1.addText("　　　　　　　　　");
            Run r2 = new Run();
            r2.add(drawingObject);
            Paragraph paragraph1 = new Paragraph();
            paragraph1.add(r1);
            paragraph1.add(r2);
            document.getBody().add(paragraph1);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Builds a cell of width w holding s; the full-row width 10000 also gets light grey #eeeeee
     * shading, which marks section headings.
     */
    private Cell addText(String s, int w) {
        Cell cell = new Cell();
        Run runHead = new Run();
        runHead.addText(s);
        Paragraph paragraphCell = new Paragraph();
        paragraphCell.add(runHead);
        cell.add(paragraphCell);
        cell.setWidth(new Width(TableWidthUnit.POINT, w));
        if (w == 10000) {
            com.syterel.office.word.Color color = new com.syterel.office.word.Color("#eeeeee");
            Shading shading = new Shading(ShadingPattern.NONE);
            shading.setBackgroundColor(color);
            cell.setShading(shading);
        }
        return cell;
    }

    /**
     * Same as addText, but the grey shading is applied whatever the width.
     */
    private Cell addTextColor(String s, int w) {
        Cell cell = new Cell();
        Run runHead = new Run();
        runHead.addText(s);
        Paragraph paragraphCell = new Paragraph();
        paragraphCell.add(runHead);
        cell.add(paragraphCell);
        cell.setWidth(new Width(TableWidthUnit.POINT, w));
        com.syterel.office.word.Color color = new com.syterel.office.word.Color("#eeeeee");
        Shading shading = new Shading(ShadingPattern.NONE);
        shading.setBackgroundColor(color);
        cell.setShading(shading);
        return cell;
    }

    /**
     * Cell widths follow the cell count: 1 cell spans 10000 and is shaded; 2 cells give 2500 for
     * the label and 7500 for the value; 3 or more give 2500 each, so 4 cells also total 10000.
     */
    public void addRow(Table table, String[] cells) {
        Row rowhead = new Row();
        if (cells.length == 1) {
            rowhead.add(addText(cells[0], 10000));
        } else {
            for (int i = 0; i < cells.length; i++) {
                if (cells.length == 2 && i == 1) {
                    rowhead.add(addText(cells[i], 7500));
                } else rowhead.add(addText(cells[i], 2500));
            }
        }
        table.add(rowhead);
        // The table width is set again on every row, so the table ends up at 65 percent whatever
        // happens earlier.
        table.setWidth(new Width(TableWidthUnit.PERCENT, 65));
    }

    /**
     * Same width rules as addRow, but every cell gets the grey shading.
     */
    public void addRowColor(Table table, String[] cells) {
        Row rowhead = new Row();
        if (cells.length == 1) {
            rowhead.add(addTextColor(cells[0], 10000));
        } else {
            for (int i = 0; i < cells.length; i++) {
                if (cells.length == 2 && i == 1) {
                    rowhead.add(addTextColor(cells[i], 7500));
                } else
                    rowhead.add(addTextColor(cells[i], 2500));//设置各格宽度
            }
        }
        table.add(rowhead);
        table.setWidth(new Width(TableWidthUnit.PERCENT, 65));
    }

    /**
     * Uses only the last path segment of name, e.g. "a/b" gives "b", so a slash in the vehicle
     * name cannot move the file into a subfolder; before addData sets name it returns null.
     */
    private String fileName() {
        return name == null ? null : new File(name).getName();
    }

    /**
     * Returns k full-width spaces; k of 0 or less gives "".
     */
    public String getCenter(int k) {
        String reslut = "";
        for (int i = 0; i < k; i++)
            reslut += "　";
        return reslut;
    }

    /**
     * Sizes the banner to the screen width with a 3:2 ratio, e.g. 1080 px wide gives a height of
     * 1080 * 2 / 3 = 720 px after integer division. It then loads the URLs, advances every 3000 ms
     * and wires a click listener that receives the same URL list.
     */
    void initBanner(ArrayList<String> resArray) {
        DisplayMetrics dm = new DisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = dm.widthPixels * 2 / 3;
        banner.setLayoutParams(params);
        banner.setBannerStyle(2);
        banner.setImageLoader(new ImgLoader());
        banner.setImages(resArray);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerLickImpl(getActivity(), resArray)).start();
    }
}
