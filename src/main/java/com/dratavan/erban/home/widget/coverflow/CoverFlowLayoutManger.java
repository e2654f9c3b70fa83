package com.dratavan.erban.home.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items of a cover flow in one row, each overlapping the last: the distance between two
 * items is the item width times the interval ratio. The item at the centre is drawn full size and
 * on top; the others shrink with their distance from it.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    private static final float MIN_SCALE = 0.8f;

    private float intervalRatio = 0.5f;
    private int offsetAll;
    private int itemWidth;
    private int itemHeight;

    public float getIntervalRatio() {
        return intervalRatio;
    }

    public void setIntervalRatio(float intervalRatio) {
        this.intervalRatio = intervalRatio;
        requestLayout();
    }

    /** The adapter position of the item now at the centre. */
    public int getCenterPosition() {
        float interval = interval();
        if (interval <= 0 || getItemCount() == 0) {
            return 0;
        }
        int position = Math.round(offsetAll / interval);
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            offsetAll = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);
        offsetAll = Math.min(offsetAll, maxOffset());
        layoutItems(recycler);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetAll + dx, maxOffset()));
        int consumed = target - offsetAll;
        offsetAll = target;
        layoutItems(recycler);
        return consumed;
    }

    private float interval() {
        return itemWidth * intervalRatio;
    }

    private int maxOffset() {
        return (int) (Math.max(0, getItemCount() - 1) * interval());
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        float interval = interval();
        int startX = (getWidth() - itemWidth) / 2;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        int center = getWidth() / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int left = (int) (startX + i * interval - offsetAll);
            if (left + itemWidth < 0 || left > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            float distance = interval <= 0 ? 0 : Math.min(1f, Math.abs(left + itemWidth / 2f - center) / (interval * 2));
            float scale = 1f - (1f - MIN_SCALE) * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Nearer the centre is drawn over the farther ones.
            view.setTranslationZ(1f - distance);
        }
        recycler.clear();
    }
}
