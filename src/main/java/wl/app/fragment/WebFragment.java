/*
 * Shows a web page whose address comes from the "url" argument inside a WebView. onActivityCreated
 * finds the view, calls webSet to enable JavaScript, register the bridge object and attach both
 * clients, and only then loads the address, so the first page already uses them. After each page
 * finishes, MyWebViewClient runs script that hands the page markup to InJavaScriptLocalObj, which
 * logs it. The chrome client keeps the latest page title in sTitle.
 */
package wl.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wl.app.wlcar.R;

public class WebFragment extends Fragment {
	private View layout;
	private String sUrlstr, sTitle;
	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle saveWebState) {
		// The inflated view is kept in a field because onActivityCreated looks up the WebView in
		// it later.
		layout = inflater.inflate(R.layout.webv, null);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		webView = (WebView) layout.findViewById(R.id.webView1);
		// The fragment must be created with an arguments bundle; without one getArguments returns
		// null and this line throws.
		sUrlstr = getArguments().getString("url");
		webSet();
		webView.loadUrl(sUrlstr);
	}

	private void webSet() {
		webView.getSettings().setJavaScriptEnabled(true);
		// The object is exposed to page script as window.local_obj, the name the onPageFinished
		// script calls.
		webView.addJavascriptInterface(new InJavaScriptLocalObj(),
				"local_obj");
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				sTitle = title;
			}
		});
	}

	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String html) {
			Log.d("HTML", html);
		}
	}

	final class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps navigation inside this WebView rather
			// than handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("WebView", "onPageStarted");
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("WebView", "onPageFinished ");
			// Wraps the html element's inner markup in head tags and passes it to showSource, so
			// each finished page is logged under the "HTML" tag.
			view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			super.onPageFinished(view, url);
		}
	}
}
