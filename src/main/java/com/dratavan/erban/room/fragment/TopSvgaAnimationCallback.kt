/*
 * After the base callback's own end handling, hides the fragment's effect SVGA view, if there is
 * one, when the animation ends.
 */
package com.dratavan.erban.room.fragment

import android.view.View
import animation.AnimationCallback

class TopSvgaAnimationCallback(private val fragment: BaseRoomFragment<*, *>) : AnimationCallback() {
    override fun onAnimationEnd() {
        super.onAnimationEnd()
        fragment.getEffectSvgaView()?.visibility = View.GONE
    }
}
