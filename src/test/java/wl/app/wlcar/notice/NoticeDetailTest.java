/*
 * Robolectric checks of the notice detail screen that detailOf opens from a search. The member's
 * phone decides the tab set: 13800000000 gets the price tab and 13800000005 does not, which shifts
 * the web tabs down by one. The tests cover the vehicle and chassis fields, the downloaded banner
 * pictures, the engine rows, and the web tab URLs. They also cover edit mode, sending both
 * screenshots as a single PDF once storage permission is granted, and a banner tap that opens the
 * big picture viewer.
 */
package wl.app.wlcar.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.itextpdf.text.pdf.PdfReader;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import wl.app.util.DFILE;
import wl.app.wlcar.BigImgActivity;
import wl.app.wlcar.R;

public class NoticeDetailTest extends NoticeTestBase {

    @Test
    public void detailShowsVehicleChassisPriceAndWebTabs() {
        NoticeDetailActivity d = detailOf("13800000000", "冷藏");
        // The third title, marked with √, is the price tab that this member has access to.
        assertEquals(Arrays.asList("整车参数", "底盘参数", "报价√", "免征", "燃油", "环保"), tabs(d));
        View car = tab(d, 0);
        assertEquals("华骏牌HJT5250XLC6冷藏车", text(car, R.id.clmc));
        assertEquals("360", text(car, R.id.ggpc));
        assertEquals("9900x2550x3990", text(car, R.id.wxcd));
        assertEquals("否", text(car, R.id.mz));
        Banner banner = (Banner) car.findViewById(R.id.banner);
        waitFor("banner", () -> banner.getViewPager().getAdapter() != null);
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // Banner pictures are written under DFILE.SD, and a non-empty pic0.jpg shows the first one
        // was saved.
        assertTrue(new File(DFILE.SD + "pic0.jpg").length() > 0);

        View chassis = tab(d, 1);
        assertEquals("YC1250L6X", text(chassis, R.id.dpxh));
        assertEquals("柴油", text(chassis, R.id.ryzl));
        // addl holds one child view per engine, and this chassis has a single engine.
        assertEquals(1, ((ViewGroup) chassis.findViewById(R.id.addl)).getChildCount());
        assertEquals("YC6L280-60", text(chassis.findViewById(R.id.addl), R.id.ad1));

        // The fifth tab is a web page whose URL carries str=ry and the vehicle model as clmc.
        WebView web = (WebView) tab(d, 4).findViewById(R.id.webView1);
        assertEquals("http://www.truckdata.example/index.php?m=cars_type&c=index&a=mobileAppData&str=ry&clxh=HJT5250XLC6",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anEngineWithoutPowerIsListedWithAnEmptyPower() {
        // An extra fdjgl value of 132# on this chassis yields a second engine row whose ad3 text
        // is empty.
        server.store().chassisOf(server.store().vehicle("20004")).addProperty("fdjgl", "132#");
        ViewGroup engines = (ViewGroup) tab(detailOf("13800000000", "仓栅"), 1).findViewById(R.id.addl);
        assertEquals(2, engines.getChildCount());
        assertEquals("", text(engines.getChildAt(1), R.id.ad3));
    }

    @Test
    public void withoutLocalAccessThePriceTabIsLeftOut() {
        // Without the price tab, index 2 is the first web tab, so its URL ends with str=mz.
        NoticeDetailActivity d = detailOf("13800000005", "冷藏");
        assertEquals(Arrays.asList("整车参数", "底盘参数", "免征", "燃油", "环保"), tabs(d));
        WebView web = (WebView) tab(d, 2).findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("str=mz&clxh=HJT5250XLC6"));
    }

    @Test
    public void editMakesTheParametersEditableAndEngineRowsRemovable() {
        NoticeDetailActivity d = detailOf("13800000000", "牵引");
        EditText name = (EditText) tab(d, 0).findViewById(R.id.clmc);
        // Fields start read-only, and the setl click turns on edit mode for both parameter tabs.
        assertFalse(name.isFocusableInTouchMode());
        click(d, R.id.setl);
        assertTrue(name.isFocusableInTouchMode());
        assertTrue(tab(d, 1).findViewById(R.id.dpxh).isFocusableInTouchMode());
        ViewGroup engines = (ViewGroup) tab(d, 1).findViewById(R.id.addl);
        assertEquals(2, engines.getChildCount());
        assertTrue(engines.getChildAt(1).findViewById(R.id.ad1).isFocusableInTouchMode());
        // ad4 on the first engine row removes that row, leaving only the second engine, D12.46-60.
        engines.getChildAt(0).findViewById(R.id.ad4).performClick();
        assertEquals(1, engines.getChildCount());
        assertEquals("D12.46-60", text(engines, R.id.ad1));
    }

    @Test
    public void sendPutsBothScreenshotsIntoOnePdfAndOpensTheShareChooser() throws Exception {
        NoticeDetailActivity d = detailOf("13800000000", "牵引");
        // Opening the detail already asked for permissions; until storage is granted, send only
        // shows a toast and starts nothing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(d).getNextStartedActivity().getAction());
        click(d, R.id.sendl);
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(d).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(d, R.id.sendl);
        // With the permission granted, send writes two screenshots, pm0 and pm1, and joins them
        // into a two-page PDF named after the vehicle. It then offers the PDF through a chooser
        // wrapping ACTION_SEND.
        assertTrue(new File(DFILE.SD + "pm0.jpg").length() > 0);
        assertTrue(new File(DFILE.SD + "pm1.jpg").length() > 0);
        File pdf = new File(DFILE.SD + "华骏牌HJT4250Q6牵引汽车.pdf");
        assertEquals(2, new PdfReader(pdf.getPath()).getNumberOfPages());
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith(".pdf"));
    }

    @Test
    public void bannerOpensTheBigPictureViewerAtTheTappedPicture() {
        NoticeDetailActivity d = detailOf("13800000000", "牵引");
        Banner banner = (Banner) tab(d, 0).findViewById(R.id.banner);
        waitFor("banner", () -> banner.getViewPager().getAdapter() != null);
        ViewPager pages = banner.getViewPager();
        // Selects page 1 and taps it, so the viewer opens showing 2/3 of its three pictures.
        pages.setCurrentItem(1);
        pages.getChildAt(1).performClick();
        BigImgActivity big = started(d, BigImgActivity.class);
        assertEquals(3, ((ViewPager) big.findViewById(R.id.vp_big_img)).getAdapter().getCount());
        assertEquals("2/3", text(big, R.id.tv_index));
    }
}
