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
		// Fragments are cached by appending, so the FMS index matches pos only if positions are
		// first requested in order 0, 1, 2… setData must be called before this runs.
		if (pos < FMS.size()) {
			return FMS.get(pos);
		}
		Fragment fragment = new AllCarInfoFragment();

		Bundle bundle = new Bundle();
		bundle.putString("name", categories.get(pos).getName());
		bundle.putInt("id", categories.get(pos).getId());

		fragment.setArguments(bundle);

		FMS.add(fragment);

		return fragment;
	}

	public void update() {
		Log.d("onResume2", "onResume2");
		for (int i = 0; i < FMS.size(); i++) {
			// This cast holds because getItem only ever creates AllCarInfoFragment.
			AllCarInfoFragment f = (AllCarInfoFragment) FMS.get(i);
			f.onRefresh();
		}
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}
	@Override
	public int getItemPosition(Object object) {
	    // POSITION_NONE makes each notifyDataSetChanged re-request every page.
	    return POSITION_NONE;
	}
}
