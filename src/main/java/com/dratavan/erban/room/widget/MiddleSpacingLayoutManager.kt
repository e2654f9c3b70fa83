/*
 * Places rowCount × columnCount children at fixed positions in one pass. Each cell is one row
 * height tall and as wide as its child's wrap-content width, with margins added to the outer
 * columns and spacing added next to the middle. Scrolling is disabled in both directions, so this
 * one layout is final.
 */
package com.dratavan.erban.room.widget

import android.content.Context
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dratavan.xchat_android_library.utils.DensityUtils
import screen.ScreenUtils

/**
 * Lays out a fixed grid of rowCount by columnCount cells that fills the RecyclerView and never
 * scrolls; spacing, in dp, widens the column before the middle by half of it.
 */
class MiddleSpacingLayoutManager(context: Context, columnCount: Int, rowCount: Int, spacing: Float) :
    RecyclerView.LayoutManager() {

    private var context: Context? = context

    /**
     * 列数
     */
    private var columnCount: Int = columnCount
    /**
     * 行数
     */
    private var rowCount: Int = rowCount
    /**
     * 中间间距
     */
    private var spacing: Float = spacing

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        // Nothing is placed during pre-layout or the auto-measure pass. Children are laid out only
        // once the final size is known.
        if (itemCount == 0 || state.isPreLayout || state.isMeasuring) {
            return
        }

        detachAndScrapAttachedViews(recycler)

        var top = 0
        // Reads positions 0 up to rowCount × columnCount − 1. The adapter must hold at least that
        // many items, or getViewForPosition fails.
        for (rowIndex in 0 until rowCount) {
            var left = 0
            for (i in 0 until columnCount) {
                val position = rowIndex * columnCount + i
                Log.e("hehe", "position: $position")
                Log.e("hehe", "width: $width, height: $height")
                val child = recycler.getViewForPosition(position)
                addView(child)
                child.layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT

                measureChild(child, left, top)

                val widthConstrain = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(12f) * 2

                var childWidth = child.measuredWidth
                // 裁剪行宽，不足部分均分给两边
                val cutWidth = (width / columnCount - childWidth) / 2
                val spacingCutWidth = DensityUtils.dpToPx(spacing) / 2
                Log.e("hehe", "widths: ${widthConstrain}, $width, $childWidth, ${width / columnCount}, $cutWidth, $spacingCutWidth")

                if (i == 0) {
                    // 第一列加上左侧余量
                    childWidth += cutWidth
                }

                if (i == columnCount - 1) {
                    // 最后一列加上右侧余量
                    childWidth += cutWidth
                }

                // This is true for column index columnCount/2 − 1, which is index 1 for 4 columns.
                // With one column it is never true.
                if (i + 1 == columnCount / 2) {
                    // 加上一半的中间间距
                    childWidth += spacingCutWidth
                }
                Log.e("hehe", "onLayoutChildren: $left, $top, $childWidth")
                // Every row has the height / rowCount height, and each child's right edge becomes
                // the next child's left.
                layoutDecorated(child, left, top, left + childWidth, top + height / rowCount)
                left += childWidth
            }

            top += height / rowCount
        }
    }

    override fun measureChild(child: View, widthUsed: Int, heightUsed: Int) {
        // The child is measured AT_MOST against the space left after left and top, so later cells
        // get less room.
        child.measure(
            View.MeasureSpec.makeMeasureSpec(width - widthUsed, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(height - heightUsed, View.MeasureSpec.AT_MOST)
        )
    }

    override fun layoutDecorated(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Lays out with the raw bounds, so no ItemDecoration insets are applied.
        child.layout(left, top, right, bottom)
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

}
