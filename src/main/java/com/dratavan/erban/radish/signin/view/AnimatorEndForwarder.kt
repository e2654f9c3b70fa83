/*
 * Adapts a Kotlin callback to Animator.AnimatorListener so that only the end event reaches it,
 * while the repeat, cancel and start events do nothing.
 */
package com.dratavan.erban.radish.signin.view

import android.animation.Animator

class AnimatorEndForwarder(
        private val listener: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit

    /**
     * Android also calls this after a cancel, so the callback runs then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        listener(animation)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
