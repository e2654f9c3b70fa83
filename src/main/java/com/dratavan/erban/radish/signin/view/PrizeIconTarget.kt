/*
 * Serves as a Glide target that stores the decoded bitmap on its PrizeWheelItem and then
 * invalidates the wheel, so each icon appears as soon as its load finishes.
 */
package com.dratavan.erban.radish.signin.view

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeWheelItem

/**
 * width and height are the size Glide is asked to decode to.
 */
class PrizeIconTarget(
        private val item: PrizeWheelItem,
        private val view: PrizeWheelView,
        width: Int,
        height: Int
) : SimpleTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        item.bitmap = resource
        view.invalidate()
    }
}
