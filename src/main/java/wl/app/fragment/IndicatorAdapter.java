/*
 * Pager adapter that creates one AllCarInfoFragment per category on first request, passing that
 * category's name and id as arguments, and caches it by position so update can refresh every page
 * created so far.
 */
package wl.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IndicatorAdapter extends FragmentPagerAdapter {

	private List<Category> categories;
	private List<Fragment> FMS = new ArrayList<Fragment>();

	public IndicatorAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setData(List<Category> categories) {
		this.categories = categories;
	}

	@Override
	public Fragment getItem(int pos) {
		// Fragments are cached at FMS index pos, with null for positions not yet requested.
		// setData must be called before this runs.
		if (pos < FMS.size() && FMS.get(pos) != null) {
			return FMS.get(pos);
		}
		Fragment fragment = new AllCarInfoFragment();

		Bundle bundle = new Bundle();
		bundle.putString("name", categories.get(pos).getName());
		bundle.putInt("id", categories.get(pos).getId());

		fragment.setArguments(bundle);

		// Pads with nulls so pages can be requested out of order: asking for pos 3 on an empty
		// list adds four nulls, then stores the fragment at index 3.
		while (FMS.size() <= pos) {
			FMS.add(null);
		}
		FMS.set(pos, fragment);

		return fragment;
	}

	public void update() {
		Log.d("onResume2", "onResume2");
		for (int i = 0; i < FMS.size(); i++) {
			// The cast holds because getItem stores only AllCarInfoFragment instances; null gaps
			// are skipped.
			AllCarInfoFragment f = (AllCarInfoFragment) FMS.get(i);
			if (f != null) {
				f.onRefresh();
			}
		}
	}

	@Override
	public int getCount() {
		// Zero until setData is called, so the pager shows no pages.
		return categories == null ? 0 : categories.size();
	}
	@Override
	public int getItemPosition(Object object) {
	    return POSITION_NONE;
	}
}
