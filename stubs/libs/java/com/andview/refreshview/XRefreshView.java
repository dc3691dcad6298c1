// Stand-in for XRefreshView (com.andview.refreshview): only the members this app calls.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A container around one list child (ListView, RecyclerView, ...). Pulling down while the child is
 * at its top calls onRefresh; pulling up while it is at its bottom (or, with auto load-more, just
 * reaching the bottom) calls onLoadMore. startRefresh() and notifyLoadMore() do the same from code.
 * stopRefresh()/stopLoadMore() end the states; a header/footer line shows them.
 */
public class XRefreshView extends FrameLayout {
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private long lastRefreshTime = -1;
    private View content;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float lastDy;
    private boolean dragging;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = makeLabel(context, "正在刷新...");
        footer = makeLabel(context, "正在加载...");
    }

    private TextView makeLabel(Context context, String text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.DKGRAY);
        t.setBackgroundColor(0xFFEEEEEE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setVisibility(GONE);
        return t;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachLabels();
    }

    /** The wrapped list: the first child that is not the header or footer line. */
    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != header && c != footer) { content = c; break; }
            }
        }
        return content;
    }

    private void attachLabels() {
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View c = content();
            if (autoLoadMore && c != null && c.getHeight() > 0 && !c.canScrollVertically(1)
                    && c.canScrollVertically(-1)) {
                notifyLoadMore();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachLabels();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    // ---- settings ----

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Time of the last finished refresh (ms), -1 before any. */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    // ---- actions ----

    /** Starts a refresh as a pull-down would (only with pull-refresh enabled and none running). */
    public void startRefresh() {
        if (!pullRefreshEnable || refreshing) return;
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.bringToFront();
        if (listener != null) listener.onRefresh(true);
    }

    /** Starts a load-more as a pull-up at the bottom would (only with pull-load enabled and none running). */
    public void notifyLoadMore() {
        if (!pullLoadEnable || loadingMore || refreshing) return;
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        if (listener != null) listener.onLoadMore(false);
    }

    public void stopRefresh() {
        if (refreshing) lastRefreshTime = System.currentTimeMillis();
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    // ---- touch ----

    private boolean atTop() {
        View c = content();
        return c == null || !c.canScrollVertically(-1);
    }

    private boolean atBottom() {
        View c = content();
        return c == null || !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && pullRefreshEnable && atTop() && !refreshing)
                        || (dy < -touchSlop && pullLoadEnable && atBottom() && !loadingMore)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastDy = ev.getY() - downY;
                if (content() != null) content().setTranslationY(lastDy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastDy = ev.getY() - downY;
                dragging = false;
                if (content() != null) content().setTranslationY(0);
                if (listener != null) listener.onRelease(lastDy);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (lastDy >= triggerDistance) startRefresh();
                    else if (lastDy <= -triggerDistance) notifyLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    // ---- listeners ----

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        /** direction > 0: released after pulling down; < 0: after pulling up. */
        void onRelease(float direction);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override public void onRefresh(boolean isPullDown) {}

        @Override public void onLoadMore(boolean isSilence) {}

        @Override public void onRelease(float direction) {}
    }
}
