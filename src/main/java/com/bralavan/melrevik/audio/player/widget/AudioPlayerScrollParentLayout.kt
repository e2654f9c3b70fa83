/*
 * A nested-scrolling parent that accepts only purely vertical nested scrolls. In the pre-scroll
 * phase it scrolls itself by the child's full dy when the top area can still collapse or expand,
 * and it marks that dy as consumed. The post-scroll callbacks only log, and both fling callbacks
 * decline, so leftover distance and flings stay with the child. parentHelper records the accepted
 * axes from acceptance until stop. The caller must assign child and set topViewHeight, because
 * topViewHeight starts at 0.
 */
package com.bralavan.melrevik.audio.player.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class AudioPlayerScrollParentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), NestedScrollingParent3 {

    var topViewHeight = 0

    private var parentHelper: NestedScrollingParentHelper = NestedScrollingParentHelper(this)

    /**
     * Only its ability to scroll further up is read, to decide whether the parent may expand.
     */
    lateinit var child: RecyclerView

    lateinit var targetView: View

    // dy < 0, 父布局已有滚动距离且 child 已滚到顶部
    private fun canExpandTop(dy: Int): Boolean {
        // A negative dy passed to scrollBy lowers scrollY by the same amount.
        // Before child is assigned this answers false instead of throwing.
        if (!this::child.isInitialized) return false
        // canScrollVertically(-1) is false once the child can no longer scroll toward its start,
        // that is, it sits at its top.
        return dy < 0 && scrollY > 0 && !child.canScrollVertically(-1)
    }

    // dy > 0 且父布局的滚动距离小于 topView 高度
    private fun canCollapseTop(dy: Int): Boolean {
        // With the default topViewHeight of 0 this is true only while scrollY is negative.
        return dy > 0 && scrollY < topViewHeight
    }

    override fun getNestedScrollAxes(): Int {
        // Reports the axes stored by onNestedScrollAccepted, which are cleared again by
        // onStopNestedScroll.
        return parentHelper.nestedScrollAxes
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Returning false leaves the fling to the child.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        Log.d("Audio", "onNestedPreScroll() called with: target = ${target}, dx = $dx, dy = $dy, consumed = $consumed, type = $type")
        if (canCollapseTop(dy) || canExpandTop(dy)) {
            // 由父布局滑动, 并标记纵向距离已全部消费
            scrollBy(0, dy)
            // Marks the whole vertical distance as used, so the dispatching child scrolls by the
            // remainder, which is 0. The whole dy is applied: scrollY 250 with dy 100 ends at 350.
            consumed[1] = dy
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        Log.d("Audio", "onNestedScroll() called with: target = ${target}, dxConsumed = $dxConsumed, dyConsumed = $dyConsumed, dxUnconsumed = $dxUnconsumed, dyUnconsumed = $dyUnconsumed, type = $type")
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        Log.d("Audio", "onNestedScroll() called with: target = ${target}, dxConsumed = $dxConsumed, dyConsumed = $dyConsumed, dxUnconsumed = $dxUnconsumed, dyUnconsumed = $dyUnconsumed, type = $type, consumed = $consumed")
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Equality rejects requests that combine vertical with horizontal.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }
}
