/*
 * Pages through image URLs, with one PhotoFragment per position built from that URL.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only when a
 * page's fragment does not exist yet.
 */
package wl.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import wl.app.fragment.PhotoFragment;

/**
 * Class : PhotoPagerAdapter
 *
 */
public class PhotoPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> urlList;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urlList) {
        super(fm);
        this.urlList = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoFragment.newInstance(urlList.get(position));
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
