/*
 * Shows a text page without a title bar. The body comes from the "data" extra, an optional time
 * line comes from "tm", and the back view finishes the activity.
 */
package wl.app.wlcar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import wl.app.util.TopBar;

/** Shows a text page: extra "data" (an announcement or the download notes) and, if given, "tm". */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		TopBar.setTopBar(this);
		((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("data"));
		String tm = getIntent().getStringExtra("tm");
		TextView time = (TextView) findViewById(R.id.tv_time);
		// A missing or empty "tm" hides the time view with GONE, so it takes no space in the
		// layout.
		if (tm == null || tm.isEmpty()) {
			time.setVisibility(View.GONE);
		} else {
			time.setText(tm);
		}
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
