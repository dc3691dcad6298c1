/*
 * Shows the details of one subscribed vehicle item, passed in as a serialized "bean" extra, as
 * swipeable tabs of fragments, and lets the user favorite it, share its parameters as a PDF, or
 * phone a dealer. onCreate reads the bean, builds the views, then initData fetches the chassis
 * price list in the background before initViewPagerAndFragment decides whether a price tab
 * appears. The bottom bar starts in "modify/send parameters" mode, and the price fragment switches
 * it through onPriceFragmentToViewChanged. Phone calls go through a permission check whose result
 * callback redials the number kept in mPhoneNumber.
 */
package wl.app.wlcar.notice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import wl.app.bean.DetailFmBean;
import wl.app.bean.DpPriceListBean;
import wl.app.bean.FindDetailBean;
import wl.app.data.Data;
import wl.app.fragment.AllCarInfoFragment;
import wl.app.fragment.Category;
import wl.app.fragment.DPInfoFragment;
import wl.app.fragment.DpPriceRemoteFragment;
import wl.app.fragment.Fragment_adapter;
import wl.app.fragment.ViewPagerIndicator;
import wl.app.fragment.WebFragment;
import wl.app.listener.OnPriceFragmentToViewChangedListener;
import wl.app.model.CarDetailModel;
import wl.app.model.DataListenerKt;
import wl.app.model.DetailFmModel;
import wl.app.util.DFILE;
import wl.app.util.PdfManager;
import wl.app.util.TopBar;
import wl.app.view.Dia;
import wl.app.wlcar.R;

/**
 * 订阅消息详情界面
 */
public class NoticeDetailActivity extends AppCompatActivity implements View.OnClickListener,
        OnPriceFragmentToViewChangedListener {

    /**
     * Request code used both when asking for the phone permissions and when matching their result,
     * so the two places must keep the same value.
     */
    public final static int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 133;
    /**
     * Index of the page last selected in the pager, written by the page-change listener set up in
     * initView.
     */
    private int Tsum = 0;
    private LinearLayout back;
    private Fragment_adapter adapter;
    private ViewPager viewPager;
    private ViewPagerIndicator indicator;
    private Dia dialog;
    private TextView savet;
    private LinearLayout setl, sendl, likel, upl;
    private TextView tvCarSet, tvSend;
    private ImageView ivCarSet;
    /**
     * Passed to every tab fragment as its "id" argument and used to delete the favorite; onCreate
     * replaces it with the parent id whenever pid is positive.
     */
    public String id;
    private FindDetailBean bean;
    /**
     * Query prefixes for the three web tabs; the bean title is appended, and entries are picked by
     * tab index minus flag in initViewPagerAndFragment.
     */
    private String urls[] = {"http://www.truckdata.example/index.php?m=cars_type&c=index&a=mobileAppData&str=mz&clxh=",
            "http://www.truckdata.example/index.php?m=cars_type&c=index&a=mobileAppData&str=ry&clxh=",
            "http://www.truckdata.example/index.php?m=cars_type&c=index&a=mobileAppData&str=hb&clxh="};
    /**
     * Tab titles with the price tab at index 2; when no price tab is shown, titname is replaced by
     * the five-entry list, in which the three web tabs shift from indexes 3–5 to 2–4.
     */
    String titname[] = {"整车参数", "底盘参数", "报价√", "免征", "燃油", "环保"},
            noBaojiaTitname[] = {"整车参数", "底盘参数",  "免征", "燃油", "环保"};
    /**
     * Created only in the six-tab layout; the "return" listener installed by
     * onPriceFragmentToViewChanged calls it.
     */
    private DpPriceRemoteFragment dpPriceRemoteFragment;
    private String dpxh;//底盘型号

    private CarDetailModel model;
    /**
     * 1 while the item is a favorite, 0 otherwise; set from the model in onCreate and flipped by
     * the favorite button.
     */
    private int isSave = 0;
    /**
     * Remembered before dialing so the permission callback can redial the same number once access
     * is granted.
     */
    private String mPhoneNumber = "";
    public static boolean isSet = false;

    /**
     * Code 38 turns the set/send buttons into "call" and "back to price list"; code 39 restores
     * "modify" and "send". The new listeners replace the activity-wide ones from initView, and any
     * other code leaves the bar untouched.
     */
    @Override
    public void onPriceFragmentToViewChanged(int code, final String phoneNumber) {
        switch (code) {
            case 38:
                ivCarSet.setImageResource(R.drawable.click_callphone);
                tvCarSet.setText("电话咨询");
                tvSend.setText("返回上级");
                setl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPhoneNumber = phoneNumber;
                        callPhone(phoneNumber);
                    }
                });
                sendl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dpPriceRemoteFragment.setPriceListFragment();
                    }
                });
                break;
            case 39:
                ivCarSet.setImageResource(R.drawable.car_set);
                tvSend.setText("发送参数");
                tvCarSet.setText("修改参数");
                setl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setFouse();
                    }
                });
                sendl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendInfo();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_notice_detail);
        // The order matters: initView must create savet and the adapter before the favorite check
        // and initData use them.
        bean = (FindDetailBean) getIntent().getSerializableExtra("bean");

        dpxh = bean.getDpxh1();
        model = new CarDetailModel(this);
        String title;
        id = bean.getId();
        title = bean.getTitle();
        // A positive parent id wins, e.g. pid 12 makes id "12", and the fragments then load that
        // record instead of the bean's own id.
        if (bean.getPid() > 0) {
            id = bean.getPid() + "";
        }
        initView();
        // Favorite state is looked up by title, while insert takes the whole bean and delete takes
        // id.
        isSave = model.isSave(title);
        if (isSave == 1) {
            savet.setText("取消收藏");
        }
        initData();
        TopBar.setTopBar(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        dialog = new Dia(this, R.style.dialog, R.layout.dia_like);
        savet = (TextView) findViewById(R.id.savet);
        setl = (LinearLayout) findViewById(R.id.setl);
        sendl = (LinearLayout) findViewById(R.id.sendl);
        likel = (LinearLayout) findViewById(R.id.likel);
        upl = (LinearLayout) findViewById(R.id.upl);
        back = (LinearLayout) findViewById(R.id.back);
        ivCarSet = (ImageView) findViewById(R.id.ivCarSet);
        tvCarSet = (TextView) findViewById(R.id.tvCarSet);
        tvSend = (TextView) findViewById(R.id.tvSend);
        back.setOnClickListener(this);
        setl.setOnClickListener(this);
        sendl.setOnClickListener(this);
        likel.setOnClickListener(this);
        upl.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new Fragment_adapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeping up to five pages on each side alive means all six tabs stay created, which
        // setFouse and sendInfo need because they call methods on the fragments at positions 0 and
        // 1 directly.
        viewPager.setOffscreenPageLimit(5);
        indicator = (ViewPagerIndicator) this.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setItemTextSize(13, 13);
        indicator.setItemTextColor(0xff515151, getResources().getColor(R.color.main_blue));
        // Placeholder count; initViewPagerAndFragment later sets the visible count to the real
        // number of titles.
        indicator.setItemCount(5);
        indicator.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Tsum = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Relies on initViewPagerAndFragment having added AllCarInfoFragment at position 0 and
     * DPInfoFragment at position 1, since both are cast without a check.
     */
    private void setFouse() {
        AllCarInfoFragment allCarInfoFragment = ((AllCarInfoFragment) adapter.getItem(0));
        allCarInfoFragment.setFocus();
        DPInfoFragment dpInfoFragment = ((DPInfoFragment) adapter.getItem(1));
        dpInfoFragment.setFocus();
    }


    /**
     * Shows the dialog with the given text, then dismisses it from a background thread after about
     * one second, so the message closes itself without user input.
     */
    private void sowDia(String message) {
        TextView title = (TextView) dialog.getCustomView().findViewById(R.id.title);
        title.setText(message);
        dialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void initData() {
        // With no chassis model there is no price list to fetch, so the tabs are built straight
        // away without a price tab.
        if (dpxh.isEmpty()) {
            initViewPagerAndFragment(null);
        } else {
            new DetailFmModel(this).addDataDpPriceList(new DataListenerKt() {
                @Override
                public void addData(@NotNull Object data) {
                    // The loaded list decides in initViewPagerAndFragment whether the price tab
                    // appears; a failed load builds the tabs without it, and Success does nothing.
                    initViewPagerAndFragment((List<DpPriceListBean>) data);
                }

                @Override
                public void Success(@NotNull String message) {

                }

                @Override
                public void Field(@NotNull String message) {
                    initViewPagerAndFragment(null);
                }
            }, dpxh);
        }
    }

    private void initViewPagerAndFragment(List<DpPriceListBean> dpPriceListBean) {
        // flag is the offset from tab index to urls index: 3 in the six-tab layout (tabs 3–5 map
        // to urls 0–2), 2 in the five-tab layout (tabs 2–4 map to urls 0–2).
        int flag = 2;
        List<Category> categories = new ArrayList<Category>();
        List<String> titles = new ArrayList<String>();
        Data data = new Data(getApplicationContext());
        // The price tab needs a non-empty list and the stored "IsLocal" setting equal to "true";
        // otherwise titname is switched for good to the five-entry list.
        if (dpPriceListBean != null && !dpPriceListBean.isEmpty() && data.getValue("IsLocal").equals("true")) {
            flag = 3;
        } else {
            titname = noBaojiaTitname;
            flag = 2;
        }
        for (int i = 0; i < titname.length; i++) {
            titles.add(titname[i]);
            Category category = new Category();
            category.setId(i);
            category.setName(titname[i]);
            categories.add(category);
            if (i == 0) {
                AllCarInfoFragment fragment = new AllCarInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("fid", i);
                fragment.setArguments(bundle);
                adapter.addFragment(fragment);
            } else if (i == 1) {
                DPInfoFragment fragment = new DPInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("fid", i);
                fragment.setArguments(bundle);
                adapter.addFragment(fragment);
            } else if (titname.length == 6 && i == 2) {
                dpPriceRemoteFragment = new DpPriceRemoteFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("fid", i);
                dpPriceRemoteFragment.setArguments(bundle);
                adapter.addFragment(dpPriceRemoteFragment);
            } else {
                WebFragment webFragment = new WebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // Example: in the six-tab layout, i = 4 with flag 3 takes urls[1] and appends the
                // bean title.
                bundle.putString("url", urls[i - flag] + bean.getTitle());
                webFragment.setArguments(bundle);
                adapter.addFragment(webFragment);
            }
        }
        // Titles and tab count are applied only after every fragment is added, and
        // notifyDataSetChanged makes the pager pick up the new pages.
        indicator.setVisibleTabCount(titles.size());
        indicator.setTabItemTitles(titles);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // setl and sendl go through here only until onPriceFragmentToViewChanged installs its own
        // listeners on them.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setl:
                setFouse();
                break;
            case R.id.sendl:
                sendInfo();
                break;
            case R.id.likel:
                // Toggles the favorite and keeps isSave, the button text and the stored record in
                // step, then flashes a short confirmation.
                if (isSave == 0) {
                    isSave = 1;
                    model.insert(bean);
                    savet.setText("取消收藏");
                    sowDia("收藏成功");
                } else {
                    isSave = 0;
                    model.detele(id + "");
                    savet.setText("收藏");
                    sowDia("取消收藏");
                }
                break;
            case R.id.upl:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:
                // Every result must be granted, since callPhonePermission requests both
                // permissions together.
                boolean granted = grantResults.length > 0;
                // An empty result array, such as a cancelled request, leaves granted false and
                // counts as a refusal.
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    // Retries the call that triggered the request, using the number saved before
                    // dialing.
                    callPhone(mPhoneNumber);
                } else {
                    Toast.makeText(this, "没有权限，APP无法自动拨号", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * 打电话權限
     */
    public static boolean callPhonePermission(Activity activity) {
        // Returns true only when both permissions are held. Otherwise it asks for both at once and
        // returns false, and the answer arrives in the calling activity's
        // onRequestPermissionsResult under the shared request code.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission
                .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission
                        .CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
        ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT,
                MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
        return false;
    }

    /**
     * An empty number does nothing. Without permission no call is made here; the request is
     * started and onRequestPermissionsResult redials later.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(String phoneNumber) {
        if (phoneNumber.isEmpty()) {
            return;
        }
        String num = "tel:" + phoneNumber;
        if (callPhonePermission(this)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(num));
            startActivity(intent);
        }
    }

    /**
     * 将图片转换成PDF
     *
     * @param imgPath
     * @param pdfPath
     * @return
     * @throws IOException
     */
    public boolean imgToPdf(String imgPath, String pdfPath) throws IOException {
        // Returns false when the image file does not exist, and also when building the PDF throws.
        File f = new File(imgPath);
        if (f.exists()) {
            Document document = new Document();
            FileOutputStream out = null;
            boolean ok = true;
            try {
                out = new FileOutputStream(pdfPath);
                PdfWriter.getInstance(document, out);
                document.addAuthor("demo");
                document.addSubject("test pdf.");
                document.setPageSize(PageSize.A4);
                document.open();
                Image jpg = Image.getInstance(imgPath);
                float heigth = jpg.getScaledHeight();
                float width = jpg.getScaledWidth();
                int i = 0;
                // Each pass rescales from the image's original size at 100, 99, 98… percent until
                // both sides are at most 500; a 1000×600 image stops at 50%, giving 500×300.
                while (heigth > 500 || width > 500) {
                    jpg.scalePercent(100 - i++);
                    heigth = jpg.getScaledHeight();
                    width = jpg.getScaledWidth();
                    System.out.println("imageHeight->" + heigth);
                    System.out.println("imageWidth->" + width);
                }


                jpg.setAlignment(Image.MIDDLE);
                document.add(jpg);

            } catch (DocumentException e) {
                System.out.println(e.getMessage());
                ok = false;
            } catch (IOException e) {
                System.out.println(e.getMessage());
                ok = false;
            }
            // Closing the document before the stream writes out the finished PDF; the stream is
            // flushed and closed even after a caught failure, if it was opened.
            document.close();
            if (out != null) {
                out.flush();
                out.close();
            }
            return ok;

        } else {
            return false;
        }
    }

    /**
     * 将两张图片上下拼接
     */
    private Bitmap newBitmap(Bitmap bmp1, Bitmap bmp2) {
        //定义图片宽度(以第一张图片的宽度为准）
        int w = bmp1.getWidth();
        //定义图片高度(2图高度相加）
        int h = bmp1.getHeight() + bmp2.getHeight();
        //创建位图对象
        Bitmap newbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The output takes the first bitmap's width and the summed heights; the second is drawn at
        // y = first height, so 100×50 over 100×30 gives 100×80 with the second starting at row 50,
        // and a wider second bitmap is cut at the right edge.
        Canvas cv = new Canvas(newbmp);
        //画上，居左  (x,y)
        cv.drawBitmap(bmp1, 0, 0, null);
        cv.drawBitmap(bmp2, 0, bmp1.getHeight(), null);
        return newbmp;
    }

    public void makepdf() {
        // Runs only when pdf1.pdf exists under DFILE.SD; the font is loaded with Identity-H
        // encoding and not embedded, and exceptions are only printed.
        if (DFILE.exist("pdf1.pdf")) {
            BaseFont bf = null;

            String FontPath = DFILE.SD + "FZSYJW.TTF";
            String oldPdf = DFILE.SD + "pdf1.pdf";
            // Same path that getPdfFile shares once stamping succeeds.
            String newPdf = DFILE.SD + "/tt.pdf";
            try {
                bf = BaseFont.createFont(FontPath, BaseFont.IDENTITY_H, false);
                DetailFmBean bean = new DetailFmBean();
                bean.setCpsb("产品商标");
                getPdfFile(oldPdf, newPdf, bean, bf);

            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * 生成pdf参数卡
     *
     * @param oldPdf
     * @param newPdf
     * @param bean
     * @param bf
     * @throws IOException
     * @throws DocumentException
     */
    public void getPdfFile(String oldPdf, String newPdf, DetailFmBean bean, BaseFont bf) throws IOException, DocumentException {
        // Stamps pm0.jpg onto page 1 of oldPdf at the origin, scaled to 500×500, and writes the
        // result to newPdf. On any exception it closes what was opened and returns without
        // sharing; on success it shares the fixed file DFILE.SD + "/tt.pdf".
        String pdfPath = DFILE.SD + "pm0.jpg";
        PdfReader reader = null;
        FileOutputStream fos = null;
        try {
            reader = new PdfReader(oldPdf);

            fos = new FileOutputStream(newPdf);
            PdfStamper stamp = new PdfStamper(reader, fos);
            stamp.getAcroFields();

            //设置需要加图片的位置
            Image image = Image.getInstance(pdfPath);
            image.setAbsolutePosition(0, 0);
            image.setAlignment(Image.MIDDLE);
            //设置图片大小
            image.scaleAbsolute(500, 500);

            PdfContentByte content = stamp.getOverContent(1);
            //根据上面设置的位置将图片写入PDF文件
            content.addImage(image);

            // Flattening turns the form fields into static page content, so the shared file has no
            // editable fields.
            stamp.setFormFlattening(true);
            // Closing the stamper writes the output to fos, and it must happen before the reader
            // is closed.
            stamp.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (reader != null) {
                reader.close();
            }
            if (fos != null) {
                fos.close();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, DFILE.shareUri(this, new File(DFILE.SD + "/tt.pdf")));
        intent.setType("*/*");
        startActivity(Intent.createChooser(intent, "Share"));
    }

    private void sendInfo() {
        AllCarInfoFragment allCarInfoFragment = ((AllCarInfoFragment) adapter.getItem(0));
        // The string returned by position 0 names the shared PDF; the result of the second
        // fragment's makeWord is not used.
        String jietu1 = allCarInfoFragment.makeWord();
        DPInfoFragment dpInfoFragment = ((DPInfoFragment) adapter.getItem(1));
        dpInfoFragment.makeWord();
        // Only checks storage permission and shows a toast when it is missing; it never asks for
        // it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
        } else {
            try {
                ArrayList<String> imgIndex = new ArrayList<>();
                // The PDF is built from pm0.jpg and pm1.jpg under DFILE.SD, in that order.
                imgIndex.add(DFILE.SD + "pm0.jpg");
                imgIndex.add(DFILE.SD + "pm1.jpg");
                String newPdf = DFILE.SD + jietu1 + ".pdf";
                // Deletes any earlier PDF with the same name before a new one is built at that
                // path.
                DFILE.detele(jietu1 + ".pdf");
                File pmFile = PdfManager.Pdf(imgIndex, newPdf);
                pmFile.createNewFile();
                Intent intent = new Intent(Intent.ACTION_SEND);
                //添加分享内容标题
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                //添加分享内容
                intent.putExtra(Intent.EXTRA_TITLE, "示例公告");
                // Shares the PDF through the URI from DFILE.shareUri, using the same name as the
                // file just built.
                intent.putExtra(Intent.EXTRA_STREAM, DFILE.shareUri(this, new File(DFILE.SD + "/" + jietu1 + ".pdf")));
                //设置分享内容的类型
                intent.setType("*/*");

                //创建分享的Dialog
                startActivity(Intent.createChooser(intent, "Share"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
