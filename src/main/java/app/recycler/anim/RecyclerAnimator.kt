/*
 * Declares add and remove animations for RecyclerView view holders, each in a plain form and a
 * form that takes an Animator listener.
 */
package app.recycler.anim

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

interface RecyclerAnimator {

    fun animateAdd(holder: RecyclerView.ViewHolder)

    fun animateAddWithListener(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)

    fun animateRemove(holder: RecyclerView.ViewHolder)

    fun animateRemoveWithListener(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
}
