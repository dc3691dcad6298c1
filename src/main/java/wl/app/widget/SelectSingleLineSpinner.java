/*
 * A full-width popup that lists MerchandiserBean items in a RecyclerView and reports picks through
 * the listener given at construction. The constructor stores contents, context and listener before
 * calling init, because init reads all three to inflate the layout and build
 * SingleLineSpinnerAdapter. setContents later replaces the list in both this popup and the
 * adapter.
 */
package wl.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import wl.app.adapter.SingleLineSpinnerAdapter;
import wl.app.bean.MerchandiserBean;
import wl.app.wlcar.R;

public class SelectSingleLineSpinner extends PopupWindow {

    private List<MerchandiserBean> contents;
    private Context context;

    private SingleLineSpinnerAdapter mAdapter;

    private SingleLineSpinnerAdapter.OnSingleLineSpinnerItemSelectListener mItemSelectListener;

    /**
     * Depends on mAdapter, which init always creates during construction.
     */
    public void setContents(List<MerchandiserBean> contents) {
        this.contents = contents;
        mAdapter.setContents(contents);
    }

    public SelectSingleLineSpinner(Context context, List<MerchandiserBean> contents, SingleLineSpinnerAdapter.OnSingleLineSpinnerItemSelectListener itemSelectListener) {
        super(context);

        this.contents = contents;
        this.context = context;
        this.mItemSelectListener = itemSelectListener;

        init();
    }

    private void init() {
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.spinner_layout_singleline, null);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, together with the background set below, lets a back press or an outside touch
        // dismiss the popup.
        this.setFocusable(true);//设置弹出窗体可点击

        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.text_wite));

        RecyclerView rvSpinner = (RecyclerView) mMenuView.findViewById(R.id.rvSpinner);
        mAdapter = new SingleLineSpinnerAdapter(contents, mItemSelectListener);
        rvSpinner.setAdapter(mAdapter);

    }
}
