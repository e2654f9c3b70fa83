/*
 * A vertical LinearLayoutManager that estimates the scroll offset from cached item heights. Its
 * smooth scrolls end with the target item aligned to the list's start. onLayoutCompleted stores
 * the height of each visible item in childHeights, keyed by adapter position.
 * computeVerticalScrollOffset reads those heights back. Items that have never been laid out count
 * as zero, so the offset reads low until they have been seen.
 */
package com.dratavan.erban.ui.widget.recyclerview.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class StartFixLinearLayoutManager(
    context: Context? = null,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    // Heights of laid-out children, keyed by adapter position
    private val childHeights = HashMap<Int, Int>()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0

        return try {
            val firstVisiblePos = findFirstVisibleItemPosition()
            val firstVisibleChild: View? = findViewByPosition(firstVisiblePos)

            var scrolledDistance = 0
            for (i in 0 until firstVisiblePos) {
                scrolledDistance += childHeights[i] ?: 0
            }

            // The first visible child's top is zero or negative when it is partly scrolled off, so
            // subtracting it adds the hidden part. Example: items 0 and 1 are cached at 100 each,
            // and item 2 is first visible with top -30. The offset is 200 + 30 = 230.
            scrolledDistance -= firstVisibleChild?.top ?: 0
            scrolledDistance
        } catch (e: Exception) {
            // Any exception during the lookup makes the method report an offset of 0 instead of
            // propagating.
            0
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisiblePos = findFirstVisibleItemPosition()
        val lastVisiblePos = findLastVisibleItemPosition()

        // Either finder returns -1 when nothing is visible, for example with an empty adapter. In
        // that case no heights are cached.
        if (firstVisiblePos < 0 || lastVisiblePos < 0 || lastVisiblePos < firstVisiblePos) return

        for (i in firstVisiblePos..lastVisiblePos) {
            findViewByPosition(i)?.let { child ->
                childHeights[i] = child.height
            }
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val linearSmoothScroller: LinearSmoothScroller = StartAlignSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    // Aligns the target view's start with the start of the parent
    private class StartAlignSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // The result ignores viewEnd and snapPreference. The view's start lands on the
            // parent's start whichever direction the scroll runs.
            return boxStart - viewStart
        }
    }
}
