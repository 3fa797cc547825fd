// Stand-in for the MaterialRefreshLayout library's com.cjj.MaterialRefreshLayout: a FrameLayout
// around one scrolling view. Pulling down while that view is at its top calls onRefresh, pulling
// up while it is at its end calls onRefreshLoadMore; a spinner (on a strip of the wave colour when
// the wave is shown) stays at the top or bottom until finishRefresh / finishRefreshLoadMore. With
// overlay the spinner lies over the content, otherwise the content moves aside for it.
package com.cjj;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private final ProgressBar top, bottom;
    private final int slop, trigger;
    private int waveColor = Color.TRANSPARENT;
    private boolean overlay, waveShow, refreshing, loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (56 * getResources().getDisplayMetrics().density);
        top = new ProgressBar(context);
        bottom = new ProgressBar(context);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setWaveColor(int color) {
        waveColor = color;
    }

    public void setWaveShow(boolean show) {
        waveShow = show;
    }

    public void setIsOverLay(boolean overlay) {
        this.overlay = overlay;
    }

    public void finishRefresh() {
        refreshing = false;
        indicate(top, false, 0);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        indicate(bottom, false, 0);
    }

    /** The first child that is not one of the spinners: the view that scrolls. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != top && v != bottom) return v;
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View c = content();
        return c != null && c.canScrollVertically(direction);
    }

    private void indicate(ProgressBar p, boolean on, int shift) {
        if (on && p.getParent() == null) {
            addView(p, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, p == top ? Gravity.TOP : Gravity.BOTTOM));
        }
        p.setBackgroundColor(waveShow ? waveColor : Color.TRANSPARENT);
        p.setVisibility(on ? VISIBLE : GONE);
        View c = content();
        if (c != null) c.setTranslationY(on && !overlay ? shift : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || listener == null || refreshing || loadingMore) return false;
        float dy = ev.getY() - downY;
        return (dy > slop && !canScroll(-1)) || (dy < -slop && !canScroll(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (c != null && !refreshing && !loadingMore) c.setTranslationY(Math.max(-trigger, Math.min(trigger, dy / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                if (listener == null || refreshing || loadingMore || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) return true;
                if (dy / 2 >= trigger && !canScroll(-1)) {
                    refreshing = true;
                    indicate(top, true, trigger);
                    listener.onRefresh(this);
                } else if (-dy / 2 >= trigger && !canScroll(1)) {
                    loadingMore = true;
                    indicate(bottom, true, -trigger);
                    listener.onRefreshLoadMore(this);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
