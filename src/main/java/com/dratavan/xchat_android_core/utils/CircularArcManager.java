/*
 * Lays out every adapter item in one horizontal row and lifts each visible item by an amount that
 * grows toward the viewport centre, so the row bends into an arc as it scrolls. onLayoutChildren
 * measures all items and caches their unscrolled frames in allItemFrames. scrollHorizontallyBy
 * clamps the scroll position mSumBx against mTotalWidth. Both then call recyclerAndFillItems,
 * which recycles every child and re-adds only the items whose frame meets the viewport. mOffset is
 * both the top of every frame and the largest lift.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class CircularArcManager extends RecyclerView.LayoutManager{
    /**
     * mSumBx is the horizontal scroll in pixels, kept between 0 and mTotalWidth minus the
     * horizontal space; mOffset holds pixels after the dp conversion in the constructor.
     */
    private int mSumBx,mOffset,mTotalWidth;
    private SparseArray<Rect> allItemFrames;
    private SparseBooleanArray hasAttachedItems;
    public CircularArcManager(Context context,int offset){
        mSumBx = 0;
        mTotalWidth = 0;
        allItemFrames = new SparseArray<>();
        hasAttachedItems = new SparseBooleanArray();
        mOffset = DensityUtils.dpToPx(context, offset);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingStart() - getPaddingEnd();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) return;
        if (state.isPreLayout()) return;
        Log.i("CircularArcManager", "itemCount:" + getItemCount());
        detachAndScrapAttachedViews(recycler);
        int offsetX = 0;
        for (int i =0;i<getItemCount();i++){
            View childAt = recycler.getViewForPosition(i);
            addView(childAt);
            measureChildWithMargins(childAt,0,0);
            int width = getDecoratedMeasuredWidth(childAt);
            int height = getDecoratedMeasuredHeight(childAt);
            Rect frame = allItemFrames.get(i);
            if (frame == null){
                frame = new Rect();
            }
            // Items sit edge to edge, and every frame starts mOffset pixels down so it can be
            // lifted by up to mOffset.
            frame.set(offsetX,mOffset,offsetX + width,height+mOffset);
            allItemFrames.put(i,frame);
            hasAttachedItems.put(i,false);
            offsetX += width;
        }
        // Never smaller than the viewport, so the scroll limit (mTotalWidth minus space) is never
        // negative; three 100px items in a 250px space give 300 and a limit of 50.
        mTotalWidth = Math.max(offsetX, getHorizontalSpace());
        // Pulls the scroll back when content shrank; in the example above a previous mSumBx of 80
        // becomes 50.
        mSumBx = Math.min(mSumBx, mTotalWidth - getHorizontalSpace());
        recyclerAndFillItems(recycler,state);
    }
    @Override
    public boolean canScrollHorizontally() {
        //返回true表示可以横向滑动
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        int realDx = dx;
        // Clamps the delta so mSumBx stays in range; with mSumBx 40, limit 50 and dx 30, only 10
        // is applied and returned, which tells RecyclerView the edge was reached.
        if (mSumBx + dx < 0){
            realDx = -mSumBx;
        }else if (mSumBx + dx > mTotalWidth - getHorizontalSpace()){
            realDx = mTotalWidth - getHorizontalSpace() - mSumBx;
        }
        mSumBx += realDx;
        offsetChildrenHorizontal(-realDx);

        recyclerAndFillItems(recycler,state);
        return realDx;
    }
    private void recyclerAndFillItems(RecyclerView.Recycler recycler,RecyclerView.State state){
        if (getItemCount() <= 0) return;

        if (state.isPreLayout()) return;

        Log.i("CircularArcManager", "recyclerAndFillItems");

        Rect displayRect = new Rect(mSumBx,0,mSumBx+getHorizontalSpace(),getVerticalSpace());
        Rect childRect = new Rect();

        // Every attached child is recycled first, so each pass rebuilds the visible set from
        // scratch.
        for (int i = getChildCount() - 1;i>=0;i--){
            View child = getChildAt(i);
            if (child == null) continue;
            removeAndRecycleView(child,recycler);
            hasAttachedItems.put(i,false);
        }

        for (int i=0;i<getItemCount();i++){
            if (!Rect.intersects(displayRect,allItemFrames.get(i))) continue;
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child,0,0);
            addView(child);
            Rect frame = allItemFrames.get(i);

            childRect.left = frame.left;
            childRect.right = frame.right;

            float itemAlinement = (childRect.left + childRect.right)/2f;
            float displayAlinement = (displayRect.left + displayRect.right)/2f;
            float displayWidth = (displayRect.right - displayRect.left)/2f;
            int offset = 0;
            // The lift is the distance from the item centre to the nearer viewport edge, as a
            // fraction of half the width, times mOffset. With a 300px space, mOffset 30 and mSumBx
            // 0, a centre at 75 gives 15 (top 15), a centre at 150 gives 30 (top 0), and a centre
            // past an edge gives a negative lift that drops the item below mOffset.
            if (itemAlinement < displayAlinement){
                offset = (int)((itemAlinement-displayRect.left)/displayWidth*mOffset);
            }else if (itemAlinement>=displayAlinement){
                offset = (int)((displayRect.right-itemAlinement)/displayWidth*mOffset);
            }
            // Subtracting mSumBx turns content coordinates into screen coordinates.
            layoutDecorated(child, frame.left - mSumBx ,
                    frame.top-offset, frame.right -mSumBx ,
                    frame.bottom-offset);
            hasAttachedItems.put(i, true);
        }
    }
}
