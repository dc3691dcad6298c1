// Stand-in for ExpandableLayout (net.cachapa.expandablelayout): only the members this app calls
// (the price row's exrMS in res/layout/recycler_fragment_dpprice_info.xml: expand(), collapse(), clicks).
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose content is shown by expand() and hidden by collapse(); starts collapsed. */
public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
