package com.dratavan.erban.room.fragment

import android.view.View
import com.opensource.svgaplayer.SVGACallback

/**
 * Ends the couple enter-room effect: once the animation has played, the effect view is cleared
 * and hidden.
 */
class AnimationEndCallback(private val fragment: BaseRoomFragment<*, *>) : SVGACallback {

    override fun onFinished() {
        val effect = fragment.getSvgaEffect() ?: return
        effect.stopAnimation()
        effect.setImageDrawable(null)
        effect.visibility = View.GONE
    }
}
