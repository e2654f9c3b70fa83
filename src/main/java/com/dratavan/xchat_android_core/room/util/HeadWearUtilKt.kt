/*
 * An ImageView extension that does the same as HeadWearUtil.loadHeadWear. It loads the url as a
 * bitmap, splits it with ImageSplitter and loops the frames at 200 ms each, with no tag check and
 * no visibility changes.
 */
package com.dratavan.xchat_android_core.room.util

import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.support.glide.CustomTargetWrapper
import com.dratavan.xchat_android_core.utils.ImageSplitter

fun ImageView.loadHeadWear(url: String?) {
    Glide.with(this).asBitmap().dontAnimate().dontTransform().load(url)
            .into(object : CustomTargetWrapper<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmapList = ImageSplitter.split(context, resource)
                    val animationDrawable = AnimationDrawable()
                    bitmapList.indices.forEach { i ->
                        animationDrawable.addFrame(bitmapList[i], 200)
                    }
                    // The label is needed because a plain this inside the anonymous object would
                    // refer to the Glide target, not the ImageView.
                    this@loadHeadWear.setImageDrawable(animationDrawable)
                    animationDrawable.isOneShot = false
                    animationDrawable.start()
                }
            })
}
