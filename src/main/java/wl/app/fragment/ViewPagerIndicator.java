/*
 * Keeps a horizontal row of title TextViews in step with a ViewPager. setTabItemTitles builds one
 * TextView per title, and a click on a title calls setCurrentItem, which turns the pager and
 * highlights that title. Swipes reach highlight through the listener added in setViewPager. The
 * field current holds the last highlighted index, so changing colours, sizes or titles repaints
 * the same tab. setVisibleTabCount must be called before setTabItemTitles, because the count is
 * only read when the titles are built.
 */
package wl.app.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Tab strip above a ViewPager: one title per page, the current one in the selected colour and
 * size; tapping a title turns the pager to its page.
 */
public class ViewPagerIndicator extends LinearLayout {
    private ViewPager viewPager;
    /**
     * Sizes are in sp and are applied in highlight. Both start at 13, so by default the selected
     * tab differs only in colour.
     */
    private int textSizeNormal = 13, textSizeSelected = 13;
    private int colorNormal = 0xff515151, colorSelected = 0xff3478d8;
    private int visibleTabCount = 4;
    private int current;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Until this is called there is no pager, so swipes are not followed and setCurrentItem only
     * moves the highlight.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
    }

    public void setItemTextSize(int normal, int selected) {
        textSizeNormal = normal;
        textSizeSelected = selected;
        highlight(current);
    }

    public void setItemTextColor(int normal, int selected) {
        colorNormal = normal;
        colorSelected = selected;
        highlight(current);
    }

    /** How many tabs share the width until the titles are known. */
    public void setItemCount(int count) {
        visibleTabCount = count;
    }

    public void setVisibleTabCount(int count) {
        visibleTabCount = count;
    }

    /**
     * With no pager, no adapter or a position at or past the page count, only the highlight moves.
     * For example, position 3 with 3 pages leaves the pager where it was.
     */
    public void setCurrentItem(int position) {
        if (viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position);
        }
        highlight(position);
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        // The weight sum is the visible tab count, not the number of titles. With 4 visible and 6
        // titles, each tab takes a quarter of the width and the last two lie past the edge; with 2
        // titles they fill half the row.
        setWeightSum(visibleTabCount);
        for (int i = 0; i < titles.size(); i++) {
            // index is a final copy because the anonymous listener can capture only final locals.
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives each tab one equal share of the weight sum.
            tv.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(tv);
        }
        // New TextViews start in the default style, so the stored index is repainted here.
        highlight(current);
    }

    private void highlight(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setTabItemTitles clears the row and then adds only TextViews.
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == position;
            tv.setTextColor(selected ? colorSelected : colorNormal);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSizeNormal);
        }
    }
}
