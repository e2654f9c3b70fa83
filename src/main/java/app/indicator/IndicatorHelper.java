/*
 * Turns ViewPager scroll callbacks into per-item events for an IndicatorListener, reporting how
 * far each item enters or leaves. Two sparse maps remember what was last sent for each index, so
 * repeats are skipped. Call setItemCount first, selectIndex when a page is selected,
 * setScrollState on each state change and onPageScrolled on each scroll.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class IndicatorHelper {
    private IndicatorListener mListener;

    private int mItemCount;

    // 当前页
    private int mCurrentIndex;
    // 上一页
    private int mPreviousIndex;

    // 记录上一次滚动位置
    private float mLastPosition;
    private int mScrollState;

    // 用户拖动与动画的区别
    private boolean mFollowTouch;

    /**
     * Holds the last flag sent per index: true after onItemSelected and false after
     * onItemDeselected. A missing index reads as false.
     */
    private SparseBooleanArray mSelectedMap = new SparseBooleanArray();
    /**
     * Holds the last offset per index. A leave stores leavePercent and an enter stores 1 -
     * enterPercent, so 1.0 marks an item that has fully left. A missing index reads as 0.
     */
    private SparseArray<Float> mFloatMap = new SparseArray<>();

    private void dispatchSelected(int index) {
        if (mListener != null) {
            mListener.onItemSelected(index, mItemCount);
        }
        mSelectedMap.put(index, true);
    }

    private void dispatchEnterScroll(int index, float enterPercent, boolean leftToRight, boolean force) {
        // 只允许一个指示器显示滑入的百分比
        if (mFollowTouch || index == mCurrentIndex || mScrollState == ViewPager.SCROLL_STATE_DRAGGING || force) {
            if (mListener != null) {
                mListener.onItemEnterScroll(index, mItemCount, enterPercent, leftToRight);
            }
            mFloatMap.put(index, 1.0f - enterPercent);
        }
    }

    private void dispatchLeaveScroll(int index, float leavePercent, boolean leftToRight, boolean force) {
        // Besides the cases that enter also allows, this passes the previous index and any
        // neighbour of the current index whose stored offset is not yet 1.0.
        if (mFollowTouch || index == mPreviousIndex || mScrollState == ViewPager.SCROLL_STATE_DRAGGING || ((index == mCurrentIndex - 1 || index == mCurrentIndex + 1) && (mFloatMap.get(index, 0f) != 1.0f)) || force) { // 对于当前页相邻的两个View特殊处理，因为它们到下一页和当前页的过度要同时进行
            if (mListener != null) {
                mListener.onItemLeaveScroll(index, mItemCount, leavePercent, leftToRight);
            }
            mFloatMap.put(index, leavePercent);
        }
    }

    private void dispatchDeselected(int index) {
        if (mListener != null) {
            mListener.onItemDeselected(index, mItemCount);
        }
        mSelectedMap.put(index, false);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setScrollState(int state) {
        mScrollState = state;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float currentPosition = position + positionOffset;
        // mLastPosition starts at 0, so the first update at any non-negative position counts as
        // left to right.
        boolean leftToRight = mLastPosition <= currentPosition;

        // When idle, every other item is forced to selected and fully left, and the current index
        // is forced to fully entered and deselected.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            for (int i = 0; i < mItemCount; i++) {
                if (i != mCurrentIndex) {
                    if (!mSelectedMap.get(i)) {
                        dispatchSelected(i);
                    }
                    if (mFloatMap.get(i, 0f) != 1.0f) {
                        dispatchLeaveScroll(i, 1.0f, false, true);
                    }
                }
            }
            dispatchEnterScroll(mCurrentIndex, 1.0f, false, true);
            dispatchDeselected(mCurrentIndex);
        } else {
            if (currentPosition == mLastPosition) {
                return;
            }
            int leftItem = position;
            int rightItem = position + 1;
            boolean selected = true;
            // An offset of 0 while moving right means the pager has landed on position. The pair
            // then becomes position - 1 and position, and both get 1 - 0 = 1, a full leave and a
            // full enter.
            if ((positionOffset == 0.0f) && leftToRight) {
                leftItem = position - 1;
                rightItem = position;
                selected = false;
            }
            for (int i = 0; i < mItemCount; i++) {
                // Any item outside the pair that has not fully left is forced to 1.0, so no
                // partial offset stays behind.
                if (i != leftItem && i != rightItem && mFloatMap.get(i, 0f) != 1.0f) {
                    dispatchLeaveScroll(i, 1.0f, leftToRight, true);
                }
            }
            // Scrolling from page 0 to 1 with offset 0.3 makes item 0 leave and item 1 enter by
            // 0.3. Moving back with offset 0.7 makes item 1 leave and item 0 enter by 0.3.
            if (selected) {
                if (leftToRight) {
                    dispatchLeaveScroll(leftItem, positionOffset, true, false);
                    dispatchEnterScroll(rightItem, positionOffset, true, false);
                } else {
                    dispatchLeaveScroll(rightItem, 1.0f - positionOffset, false, false);
                    dispatchEnterScroll(leftItem, 1.0f - positionOffset, false, false);
                }
            } else {
                dispatchLeaveScroll(leftItem, 1.0f - positionOffset, true, false);
                dispatchEnterScroll(rightItem, 1.0f - positionOffset, true, false);
            }
        }
        mLastPosition = currentPosition;
    }

    public void selectIndex(int index) {
        mPreviousIndex = mCurrentIndex;
        mCurrentIndex = index;
        dispatchDeselected(mCurrentIndex);
        // The old current index still reads false in mSelectedMap, so this loop sends it
        // onItemSelected.
        for (int i = 0; i < mItemCount; i++) {
            if (i != mCurrentIndex && !mSelectedMap.get(i)) {
                dispatchSelected(i);
            }
        }
    }

    public void setListener(IndicatorListener listener) {
        mListener = listener;
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
        // Clearing both maps makes every index look unsent, so the next update dispatches to all
        // of them.
        mSelectedMap.clear();
        mFloatMap.clear();
    }

    public interface IndicatorListener {
        void onItemSelected(int index, int totalCount);

        void onItemDeselected(int index, int totalCount);

        /**
         * 滚向当前页
         */
        void onItemEnterScroll(int index, int totalCount, float enterPercent, boolean leftToRight);

        /**
         * 滚向下一页
         */
        void onItemLeaveScroll(int index, int totalCount, float leavePercent, boolean leftToRight);
    }
}
