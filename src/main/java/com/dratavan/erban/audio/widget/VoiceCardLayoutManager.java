package com.dratavan.erban.audio.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first cards out as a stack: the first card on top at full size, each card behind it
 * smaller by a tenth and lower by a fourteenth of its height (the geometry
 * VoiceCardItemTouchHelperCallback animates towards while the top card is swiped). Touching the
 * top card starts its swipe.
 */
public class VoiceCardLayoutManager extends RecyclerView.LayoutManager {

    private static final int MAX_SHOW_COUNT = 3;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;

    public VoiceCardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_SHOW_COUNT);
        // The deepest card is added first so the top card is drawn last.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            float scale = 1 - 0.1f * position;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(position * view.getMeasuredHeight() / 14f);
            if (position == 0) {
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                    }
                    return false;
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
    }
}
