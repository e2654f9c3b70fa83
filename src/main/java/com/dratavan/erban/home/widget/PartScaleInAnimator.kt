/*
 * Animates RecyclerView items with scale alone: added items grow from 0.9 to full size, and
 * removed items shrink to 0.9. Durations, interpolator, per-item delays and end listeners all come
 * from BaseItemAnimator. preAnimateAddImpl sets the starting scale before animateAddImpl runs.
 */
package com.dratavan.erban.home.widget

import androidx.recyclerview.widget.RecyclerView

import jp.wasabeef.recyclerview.animators.BaseItemAnimator

class PartScaleInAnimator : BaseItemAnimator() {
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            scaleX(1f)
            scaleY(1f)
            duration = addDuration
            interpolator = this@PartScaleInAnimator.interpolator
            setListener(DefaultAddAnimatorListener(holder))
            startDelay = getAddDelay(holder)
        }.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            // Removal only shrinks the item to 0.9. Its end is signalled through
            // DefaultRemoveAnimatorListener.
            scaleX(0.9f)
            scaleY(0.9f)
            duration = removeDuration
            interpolator = this@PartScaleInAnimator.interpolator
            setListener(DefaultRemoveAnimatorListener(holder))
            startDelay = getRemoveDelay(holder)
        }.start()
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {
            // This is the starting point for animateAddImpl. Without it, the add animation would
            // run from 1 to 1 and show nothing.
            scaleX = 0.9f
            scaleY = 0.9f
        }
    }
}
