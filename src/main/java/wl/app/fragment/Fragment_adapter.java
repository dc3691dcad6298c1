/*
 * Pager adapter over a caller-filled fragment list: addFragment appends, getCount reports the list
 * size and getItem returns the fragment at that index.
 */
package wl.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Fragment_adapter extends FragmentPagerAdapter {

    private List<Fragment> FMS = new ArrayList<Fragment>();
    private boolean updateData = false;

    public Fragment_adapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        FMS.add(fragment);
    }

    public void onFresh() {
        for (int i = 0; i < FMS.size(); i++) {
            switch (i) {
                default:
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int pos) {
        // Null for an index past the list; getCount keeps the pager within range.
        if (pos < FMS.size()) {
            return FMS.get(pos);
        }
        return null;
    }

    @Override
    public int getCount() {
        return FMS == null ? 0 : FMS.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged and
        // instantiate it again.
        return POSITION_NONE;
    }

}
