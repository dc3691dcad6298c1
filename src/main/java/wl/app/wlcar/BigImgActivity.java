/*
 * Full-screen picture pager. The adapter makes one page per URL, and a text view shows the
 * position as "n/total", updated on each page change.
 */
package wl.app.wlcar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

import wl.app.adapter.PhotoPagerAdapter;

/** Pages through the pictures of extra "imgData", starting at "clickPosition". */
public class BigImgActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_img);
		final ArrayList<String> urls = getIntent().getStringArrayListExtra("imgData");
		// A missing extra becomes an empty list, so the adapter and the counter still work.
		final ArrayList<String> list = urls == null ? new ArrayList<String>() : urls;
		final TextView index = (TextView) findViewById(R.id.tv_index);
		ViewPager pager = (ViewPager) findViewById(R.id.vp_big_img);
		pager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), list));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				index.setText((position + 1) + "/" + list.size());
			}
		});
		int position = getIntent().getIntExtra("clickPosition", 0);
		pager.setCurrentItem(position);
		// The listener fires only when the page changes, so the first counter text is set here.
		// For example, clickPosition 2 of 5 pictures shows "3/5".
		index.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
	}
}
