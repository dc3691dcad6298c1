/*
 * Pages through a fixed list of ready-made Views. instantiateItem adds a page's view to the pager
 * and returns that same view as its key, isViewFromObject matches key and view by identity, and
 * destroyItem removes the view again.
 */
package wl.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Class : MyPagerAdapter
 */
public class MyPagerAdapter extends PagerAdapter {

    private List<View> viewList = null;

    public MyPagerAdapter(List list) {
        this.viewList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        viewGroup.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView(viewList.get(position));
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
