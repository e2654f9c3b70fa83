/*
 * When an entry-effect animation ends, hides the fragment's SVGA effect view if there is one. It
 * then posts EnterRoomEffectAnimationEndEvent so subscribers know the effect has finished.
 */
package com.dratavan.erban.room.fragment

import android.view.View
import com.dratavan.xchat_android_core.room.event.EnterRoomEffectAnimationEndEvent
import org.greenrobot.eventbus.EventBus
import animation.AnimationCallback

class EnterRoomEffectAnimationCallback(private val fragment: BaseRoomFragment<*, *>) : AnimationCallback() {
    override fun onAnimationEnd() {
        super.onAnimationEnd()
        fragment.getSvgaEffect()?.visibility = View.GONE
        EventBus.getDefault().post(EnterRoomEffectAnimationEndEvent())
    }
}
