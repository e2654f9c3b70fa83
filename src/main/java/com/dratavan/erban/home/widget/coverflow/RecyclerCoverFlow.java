/*
 * Wraps a RecyclerView around a single CoverFlowLayoutManger, which is made the first time
 * prepareLayout or getCoverFlowLayout runs, and passes the interval ratio through to it. A flag
 * turns off both touch interception and touch handling, so while it is off, drags do not move the
 * row.
 */
package com.dratavan.erban.home.widget.coverflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out by CoverFlowLayoutManger. prepareLayout() sets that layout manager;
 * with touch disabled the row only moves when the code scrolls it.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private boolean touchEnabled = true;
    /**
     * Created at most once; calling prepareLayout again installs the same instance again.
     */
    private CoverFlowLayoutManger coverFlowLayout;

    public RecyclerCoverFlow(Context context) {
        super(context);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void prepareLayout() {
        if (coverFlowLayout == null) {
            coverFlowLayout = new CoverFlowLayoutManger();
        }
        setLayoutManager(coverFlowLayout);
    }

    public CoverFlowLayoutManger getCoverFlowLayout() {
        // Reaching for the manager before prepareLayout also installs it as the layout manager.
        if (coverFlowLayout == null) {
            prepareLayout();
        }
        return coverFlowLayout;
    }

    public float getIntervalRatio() {
        return getCoverFlowLayout().getIntervalRatio();
    }

    public void setIntervalRatio(float intervalRatio) {
        getCoverFlowLayout().setIntervalRatio(intervalRatio);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With touch off, the super call is skipped and nothing is intercepted, so child views
        // still receive the event.
        return touchEnabled && super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves the event unconsumed, so a drag does not scroll the row.
        return touchEnabled && super.onTouchEvent(e);
    }
}
