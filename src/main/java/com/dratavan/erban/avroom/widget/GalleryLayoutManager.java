/*
 * Combines a LinearLayoutManager with a LinearSnapHelper. attach() installs both and adds a scroll
 * listener. Every scroll step re-runs transformItems, and each time scrolling comes to rest the
 * snapped view's position is stored. transformItems also runs after each completed layout. It
 * measures each child's centre against the list's centre in units of that child's size. Nothing is
 * transformed until attach has set recyclerView and a transformer is set.
 */
package com.dratavan.erban.avroom.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery of items that snap to the centre of the list. An ItemTransformer gets each visible
 * item with its distance from the centre (-1 one item to the left or above, 0 centred, 1 one item
 * to the right or below) whenever the list moves.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    private RecyclerView recyclerView;
    /**
     * This is updated only when scrolling stops, so during a drag or fling it still holds the last
     * settled item.
     */
    private int currentPosition;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Becomes the list's layout manager and shows position in the centre.
     */
    public void attach(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(GalleryLayoutManager.this);
                    if (snapView != null) {
                        currentPosition = getPosition(snapView);
                    }
                }
            }
        });
        // A negative position becomes 0.
        currentPosition = Math.max(0, position);
        // The first post waits until the list can scroll. scrollToPosition only brings the item on
        // screen, not into the centre, which is why a second post follows.
        recyclerView.post(() -> {
            scrollToPosition(currentPosition);
            // After that layout, the snap helper gives the remaining x and y offset to the centre,
            // and scrollBy closes it.
            recyclerView.post(() -> {
                // Bring the item exactly to the centre once it is laid out.
                View view = findViewByPosition(currentPosition);
                if (view != null) {
                    int[] distance = snapHelper.calculateDistanceToFinalSnap(GalleryLayoutManager.this, view);
                    if (distance != null) recyclerView.scrollBy(distance[0], distance[1]);
                }
                // This runs even when the view was not found, so the items still get their first
                // transform.
                transformItems();
            });
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    /**
     * The item in (or last settled in) the centre.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
    }

    private void transformItems() {
        if (itemTransformer == null || recyclerView == null) return;
        boolean horizontal = getOrientation() == HORIZONTAL;
        // The centre is measured in parent coordinates, so the leading padding is added back. For
        // example, width 1080 with 40 px padding on both sides gives 500 + 40 = 540.
        float center = horizontal
                ? (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + getPaddingLeft()
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            float size = horizontal ? child.getWidth() : child.getHeight();
            // Children not yet measured are skipped, which avoids dividing by zero.
            if (size <= 0) continue;
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // For example, with the centre at 540 and a child 300 px wide, a child centre of 690
            // gives 0.5, 840 gives 1, and 1200 gives 2.2, which is clamped to 1.
            float fraction = (childCenter - center) / size;
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    /**
     * The fraction passed in is always between -1 and 1.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
