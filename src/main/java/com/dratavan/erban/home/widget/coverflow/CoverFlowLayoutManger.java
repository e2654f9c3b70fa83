package com.dratavan.erban.home.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in one row, their centres intervalRatio of an item width apart, so that
 * neighbours overlap; the item at the centre is drawn on top at full size and the others shrink
 * with their distance from it.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    /** How much smaller an item one interval or more from the centre is drawn. */
    private static final float SIDE_SHRINK = 0.2f;

    private float intervalRatio = 0.5f;
    private int offsetAll;
    private int itemWidth;
    private int itemHeight;
    private int startX;
    private int startY;

    public float getIntervalRatio() {
        return intervalRatio;
    }

    public void setIntervalRatio(float intervalRatio) {
        this.intervalRatio = intervalRatio;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0 || state.isPreLayout()) {
            offsetAll = 0;
            detachAndScrapAttachedViews(recycler);
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        startX = (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth) / 2 + getPaddingLeft();
        startY = (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2 + getPaddingTop();
        offsetAll = Math.max(0, Math.min(offsetAll, maxOffset()));
        layoutItems(recycler);
    }

    private int interval() {
        return Math.max(1, Math.round(itemWidth * intervalRatio));
    }

    private int maxOffset() {
        return (getItemCount() - 1) * interval();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) return 0;
        int travel = dx;
        if (offsetAll + dx < 0) {
            travel = -offsetAll;
        } else if (offsetAll + dx > maxOffset()) {
            travel = maxOffset() - offsetAll;
        }
        offsetAll += travel;
        layoutItems(recycler);
        return travel;
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int interval = interval();
        int width = getWidth();
        // Items whose frame crosses the visible width, farthest from the centre first so that the
        // nearer ones are added later and drawn over them.
        List<Integer> visible = new ArrayList<>();
        int firstIndex = Math.max(0, (offsetAll - startX - itemWidth) / interval);
        for (int i = firstIndex; i < getItemCount(); i++) {
            int left = startX + i * interval - offsetAll;
            if (left >= width) break;
            if (left + itemWidth > 0) visible.add(i);
        }
        visible.sort((a, b) -> Integer.compare(Math.abs(b * interval - offsetAll), Math.abs(a * interval - offsetAll)));
        for (int i : visible) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = startX + i * interval - offsetAll;
            layoutDecorated(view, left, startY, left + itemWidth, startY + itemHeight);
            float distance = Math.min(1f, Math.abs(left - startX) / (float) interval);
            float scale = 1f - SIDE_SHRINK * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    /**
     * The adapter position of the item nearest the centre.
     */
    public int getCenterPosition() {
        if (getItemCount() <= 0) return 0;
        int position = Math.round(offsetAll / (float) interval());
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }
}
