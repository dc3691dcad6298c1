/*
 * A ViewPager that pages through remote images and can drive a row of indicator dots. Callers add
 * images with addPic, optionally give a dot container with addPoint, then call show. show builds
 * an adapter over the collected image views, creates one dot per image and keeps the dots in step
 * with the selected page through setColor. addPoint must come before show, because dots are only
 * created inside show.
 */
package wl.app.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import wl.app.util.Tool;
import wl.app.wlcar.R;

public class AdView extends ViewPager {

    private List<View> lists = new ArrayList<View>();
    /**
     * Indicator dots, matched to lists by index; stays empty when no dot container was set before
     * show.
     */
    private List<ImageView> points=new ArrayList<ImageView>();

    private LinearLayout pointL;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void addPoint(LinearLayout pointL) {
        this.pointL = pointL;
    }

    /**
     * Each call also resizes this pager itself to wid by hid pixels, so the size from the last
     * call wins.
     */
    public void addPic(final String url,int wid,int hid) {
        ViewGroup.LayoutParams lp1 = new LayoutParams();
        final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(new FrameLayout.LayoutParams(wid,hid));
        final ImageView im=new ImageView(getContext());
        im.setLayoutParams(lp2);
        // Picasso loads the url scaled to wid by hid. On failure it shows the fallback drawable,
        // and the error callback stretches that drawable with FIT_XY to fill the page.
        Picasso.with(getContext()).load(url).error(R.drawable.order_default_pic).resize(wid,hid).into(im, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                im.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
        lists.add(im);
    }

    public void show() {

        setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Only detaches the view from the pager; it stays in lists so instantiateItem can
                // add it again when the page returns.
                container.removeView(lists.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(lists.get(position));
                return lists.get(position);
            }
        });

        //添加序号
        if(pointL!=null) {
            // Adds one 20dp-wide dot per image, each starting with the point_w drawable.
            for (int i = 0; i < lists.size(); i++) {
                ImageView image = new ImageView(getContext());
                LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(Tool.dip2px(getContext(), 20), ViewGroup.LayoutParams.MATCH_PARENT);
                image.setLayoutParams(lp2);
                image.setImageResource(R.drawable.point_w);
                points.add(image);
                pointL.addView(image);
            }
        }

        // Highlights the first dot because the pager starts on page 0; with no dots, setColor
        // returns early.
        setColor(0);

        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Gives the dot at index point_b and resets only its two neighbours to point_w. For example,
     * selecting page 3 after page 2 marks dot 3 and resets dots 2 and 4.
     */
    public void setColor(int index) {
        // no indicator dots when no point container was added
        if (index < 0 || index >= points.size()) {
            return;
        }
        points.get(index).setImageResource(R.drawable.point_b);
        if (index-1>=0) {
            points.get(index-1).setImageResource(R.drawable.point_w);
        }
        if (index+1<points.size()) {
            points.get(index+1).setImageResource(R.drawable.point_w);
        }
    }

}
