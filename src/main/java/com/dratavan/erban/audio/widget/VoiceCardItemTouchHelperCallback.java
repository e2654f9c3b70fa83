/*
 * Drives swipe gestures for a stacked card list in a RecyclerView through ItemTouchHelper. Cards
 * can be swiped left or right only when the list uses VoiceCardLayoutManager, and dragging to
 * reorder is switched off. While a card is swiped, onChildDraw tilts it and grows and lifts the
 * cards beneath it in proportion to how far it has moved, reporting progress through onSwiping;
 * onSwiped reports the finished swipe and clearView restores a card's transform. The listener is
 * optional, and every use of it checks for null.
 */
package com.dratavan.erban.audio.widget;

import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import voicecard.OnCardSwipeListener;

public class VoiceCardItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private OnCardSwipeListener swipeListener;

    /**
     * 获取item滑动距离（用于横向滑动）
     */
    private float getSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Distance at which the swipe ratio reaches 1; with ItemTouchHelper's default threshold of
        // 0.5, a list 1000 px wide gives 500 px.
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * item滑动事件监听
     */
    public void setSwipeListener(OnCardSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Log.e("ItemTouchHelperCallback", "clearView--->");
        // super.clearView handles translation; the rotation, alpha and scale set during the swipe
        // are reset here so the view starts upright and at full size.
        viewHolder.itemView.setRotation(0f);
        viewHolder.itemView.setAlpha(1f);
        viewHolder.itemView.setScaleY(1f);
        viewHolder.itemView.setScaleX(1f);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager gets zero swipe flags, which turns swiping off.
        if (layoutManager instanceof VoiceCardLayoutManager) {
            swipeFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
        }
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        Log.e("ItemTouchHelperCallback", "isItemViewSwipeEnabled--->");
        return true;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false rejects every move; the drag flags are zero anyway.
        return false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.e("ItemTouchHelperCallback", "onSelectedChanged--->" + (viewHolder == null ? "onSelectedChanged()--->结束" : "onSelectedChanged()--->开始") + actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        Log.e("ItemTouchHelperCallback", "onSwiped--->");
        // Removes the item's touch listener so the swiped card stops reacting to touches.
        viewHolder.itemView.setOnTouchListener(null);
        int layoutPosition = viewHolder.getLayoutPosition();
        if (swipeListener != null) {
            int swipeDirection;
            // onSwiped reports 1 for left and 4 for every other direction, while onSwiping passes
            // ItemTouchHelper's own LEFT and RIGHT constants.
            if (direction == ItemTouchHelper.LEFT) {
                swipeDirection = 1;
            } else {
                swipeDirection = 4;
            }
            swipeListener.onSwiped(viewHolder, layoutPosition, swipeDirection);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        Log.e("ItemTouchHelperCallback", "onChildDraw--->" + "  dX = " + dX + "  dY = " + dY + "  actionState = " + actionState + "  isCurrentlyActive = " + isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // ratio is the signed fraction of the swipe distance, clamped to -1..1; e.g. dX of 250
            // over 500 px gives 0.5 and a tilt of 7.5 degrees.
            float ratio = dX / getSwipeDistance(recyclerView, viewHolder);
            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            itemView.setRotation(15f * ratio);
            int childCount = recyclerView.getChildCount();
            // With more than three children, index 0 is left out and keeps its scale; in both
            // loops the last child is skipped.
            if (childCount > 3) {
                for (int i = 1; i < childCount - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    // The depth childCount - i - 1 gives a resting scale lower by 0.1 and an
                    // offset of h/14 per step, and |ratio| moves the card one step forward; e.g.
                    // with three children, index 0 goes from scale 0.8 and 2h/14 at ratio 0 to 0.9
                    // and h/14 at ratio 1, and index 1 from 0.9 and h/14 to 1.0 and 0.
                    childAt.setScaleX(1 - 0.1f * (childCount - i - 1) + 0.1f * Math.abs(ratio));
                    childAt.setScaleY(1 - 0.1f * (childCount - i - 1) + 0.1f * Math.abs(ratio));
                    childAt.setTranslationY((childCount - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 14);
                }
            } else {
                // Same depth formula as above, but starting from the bottom child at index 0.
                for (int i = 0; i < childCount - 1; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    childAt.setScaleX(1 - 0.1f * (childCount - i - 1) + 0.1f * Math.abs(ratio));
                    childAt.setScaleY(1 - 0.1f * (childCount - i - 1) + 0.1f * Math.abs(ratio));
                    childAt.setTranslationY((childCount - i - 1 - Math.abs(ratio)) * itemView.getMeasuredHeight() / 14);
                }
            }
            if (swipeListener != null) {
                // Negative ratio reports LEFT, positive RIGHT, and exactly zero 1.
                if (ratio != 0) {
                    swipeListener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                } else {
                    swipeListener.onSwiping(viewHolder, ratio, 1);
                }
            }
        }
    }
}
