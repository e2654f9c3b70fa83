/*
 * Turns vertical finger movement into nested-scroll reports for an enclosing nested-scrolling
 * parent, but only while this layout's top edge sits above topViewHeight. On ACTION_DOWN it
 * records the touch Y and asks the NestedScrollingChildHelper to start a vertical touch-type
 * nested scroll. On each ACTION_MOVE it sends the distance as unconsumed dy through the same
 * helper. The helper holds the link to whichever parent accepted, so the start on ACTION_DOWN must
 * succeed before any later dispatch reaches a parent. The dispatch, start, stop and query
 * overrides only forward to that helper.
 */
package com.bralavan.melrevik.audio.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.example.resource.R

class AudioPlayerScrollChildLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), NestedScrollingChild3 {

    /**
     * Compared with this view's top edge in its parent. Whatever is set before inflation finishes
     * is replaced in onFinishInflate.
     */
    var topViewHeight: Int = 0
    /**
     * Written only on ACTION_DOWN, so each move measures its distance from the down point, not
     * from the previous move.
     */
    private var lastTouchY = 0

    private lateinit var childHelper: NestedScrollingChildHelper

    init {
        childHelper = NestedScrollingChildHelper(this)
        // With nested scrolling disabled, the helper's startNestedScroll finds no parent and the
        // touch handler would report false.
        childHelper.isNestedScrollingEnabled = true
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int, consumed: IntArray) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Converts a dimension resource to whole pixels and overwrites topViewHeight.
        topViewHeight = context.resources.getDimensionPixelOffset(R.dimen.dp_330)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Kept as the return value unless a nested-scroll call replaces it below.
        var consumed = super.onTouchEvent(event)
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y.toInt()

                // If false is returned for ACTION_DOWN, the framework stops sending this gesture's
                // later events to the view.
                if (top < topViewHeight) {
                    consumed = startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: a down at y 500 followed by a move at 450
                // gives dy 50.
                val dy = lastTouchY - event.y
                // Snapshots the view's current top offset within its parent for this move.
                val top = top
                // 和父布局未完全连接
                if (top < topViewHeight) {
                    val topDis = topViewHeight - top

                    // Example: topViewHeight 300 and top 100 give topDis 200; dy 50 sends 50 as
                    // unconsumed, and dy 250 sends 250.
                    consumed = if (dy > 0) { // child view 上滑, 隐藏 topView
                        if (topDis - dy <= 0) {
                            childHelper.dispatchNestedScroll(0, 0, 0, dy.toInt(), null)
                        } else {
                            childHelper.dispatchNestedScroll(0, 0, 0, dy.toInt(), null)
                        }
                    } else {  // child view下滑, 显示 topView
                        // Example: topViewHeight 300 and top -100 give topDis 400; dy -50 gives
                        // remain 350, so 50 is sent as unconsumed dy.
                        val remain = topDis + dy
                        if (remain >= topViewHeight) {
                            // 消费完 top view 剩余消费给 child
                            childHelper.dispatchNestedScroll(0, 0, 0, remain.toInt() - topViewHeight, null)
                        } else {
                            childHelper.dispatchNestedScroll(0, 0, 0, dy.toInt(), null)
                        }
                    }
                }
            }
        }
        // Is the result of super.onTouchEvent or of the last nested-scroll call, whichever ran
        // last.
        return consumed
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

}
