package com.dratavan.erban.home.widget.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView showing its items as a cover flow (CoverFlowLayoutManger). Touch can be switched
 * off, for a cover flow that only its owner scrolls.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private boolean touchEnabled = true;

    public RecyclerCoverFlow(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        prepareLayout();
    }

    /** Sets the cover flow layout, unless it is set already. */
    public void prepareLayout() {
        if (!(getLayoutManager() instanceof CoverFlowLayoutManger)) {
            setLayoutManager(new CoverFlowLayoutManger());
        }
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public CoverFlowLayoutManger getCoverFlowLayout() {
        prepareLayout();
        return (CoverFlowLayoutManger) getLayoutManager();
    }

    public float getIntervalRatio() {
        return getCoverFlowLayout().getIntervalRatio();
    }

    /** The overlap of the items: the distance between two items is their width times this. */
    public void setIntervalRatio(float intervalRatio) {
        getCoverFlowLayout().setIntervalRatio(intervalRatio);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return touchEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return touchEnabled && super.onTouchEvent(e);
    }
}
