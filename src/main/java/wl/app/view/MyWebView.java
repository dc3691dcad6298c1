/*
 * An Activity that shows a WebView for the url in the launching Intent's "url" extra. onCreate
 * inflates the layout, configures the view through webSet, and then loads the url only if it
 * starts with http: or https:. Inside the page, links with those schemes load in place and update
 * sUrlstr, and links with any other scheme are dropped.
 */
package wl.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wl.app.wlcar.R;

public class MyWebView extends Activity {

    private WebView webView;
    private String sUrlstr; //*页面url
    private String sTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webv);
        //界面控件定义
        webView = (WebView) findViewById(R.id.webView1);
        Intent in = getIntent();
        // webSet runs before loadUrl so the settings and clients apply to the first page.
        webSet();

        sUrlstr = in.getStringExtra("url");

        if (isWebUrl(sUrlstr)) {
            webView.loadUrl(sUrlstr);
        }
    }

    /**
     * A null url or one with any other scheme makes onCreate skip loading, which leaves the view
     * empty.
     */
    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http:") || url.startsWith("https:"));
    }

    private void webSet() {
        WebSettings webSettings = webView.getSettings();
        // Serves cached content whenever it exists, even if expired, and goes to the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setJavaScriptEnabled(true);

        // Lays pages out at their declared viewport width, then zooms out so the whole page fits
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.getSettings()
                .setDisplayZoomControls(
                        false);
        webView.setWebViewClient(
                new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(
                            WebView view, String url) {
                        // Returning false lets the WebView load http and https links itself;
                        // returning true cancels every other scheme.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            sUrlstr = url;
                            return
                                    false;
                        }
                        return true;
                    }
                });

        webView.setWebChromeClient(
                new WebChromeClient() {
                    public void onProgressChanged(WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Records each page title the WebView reports.
                        sTitle = title;
                    }

                });
    }
}
