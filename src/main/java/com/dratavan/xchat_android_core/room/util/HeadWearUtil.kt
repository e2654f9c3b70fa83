/*
 * Loads an image into an ImageView with Glide as a plain bitmap, with no animation or transform.
 * ImageSplitter.split cuts that bitmap into a list of frames. The frames are played as a frame
 * animation where each frame lasts 200 ms. Each of the three entry points builds its own
 * CustomTargetWrapper, so nothing is shared between calls. loadHeadWear loops with no guards.
 * loadLoverHeadWear plays once and hides the view when loading fails, when the animation ends or
 * when the target is stopped. loadMicHeadWear loops, but only while the view's tag still matches.
 */
package com.dratavan.xchat_android_core.room.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.support.glide.CustomTargetWrapper
import com.dratavan.xchat_android_core.utils.FrameAnimation
import com.dratavan.xchat_android_core.utils.ImageSplitter

class HeadWearUtil {
    companion object {

        /**
         * Neither the url nor the view is checked, so whatever Glide does with a null url applies
         * here. The resulting animation loops forever.
         */
        fun loadHeadWear(url: String?, imageView: ImageView) {
            Glide.with(imageView).asBitmap().dontAnimate().dontTransform().load(url)
                .into(object : CustomTargetWrapper<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bitmapList = ImageSplitter.split(imageView.context , resource)
                        val animationDrawable = AnimationDrawable()
                        // Each split frame gets 200 ms, so five frames from ImageSplitter give a
                        // 1000 ms cycle.
                        bitmapList.indices.forEach { i ->
                            animationDrawable.addFrame(bitmapList[i], 200)
                        }
                        imageView.setImageDrawable(animationDrawable)
                        animationDrawable.isOneShot = false
                        animationDrawable.start()
                    }
                })
        }

        /**
         *
         * 加载恋爱资料卡头像框动画
         *
         */
        fun loadLoverHeadWear(url: String?, imageView: ImageView?) {
            // A null or empty url, or a missing view, returns before any request is made, and the
            // view's visibility stays as it was.
            if (TextUtils.isEmpty(url) || imageView == null) return
            // Bound to the view, so the request follows the view's own lifecycle.
            Glide.with(imageView).asBitmap().dontAnimate().dontTransform().load(url)
                .into(object : CustomTargetWrapper<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed load hides the view instead of leaving an old or empty frame in
                        // place.
                        imageView?.visibility = View.GONE
                    }

                    @SuppressLint("CheckResult")
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (imageView == null || imageView.context == null) return
                        val bitmapList = ImageSplitter.split(imageView.context, resource)
                        val animationDrawable = FrameAnimation()
                        // The listener shows the view on onStart and hides it again on onEnd.
                        animationDrawable.setOnFrameAnimationListener(object : FrameAnimation.OnFrameAnimationListener {
                            override fun onEnd() {
                                imageView?.visibility = View.GONE
                            }

                            override fun onStart() {
                                imageView?.visibility = View.VISIBLE
                            }
                        })
                        bitmapList.indices.forEach { i ->
                            animationDrawable.addFrame(bitmapList[i], 200)
                        }
                        imageView.setImageDrawable(animationDrawable)
                        // One-shot, unlike the other two loaders, so the view is shown for a
                        // single pass and then hidden by onEnd.
                        animationDrawable.isOneShot = true
                        animationDrawable.start()
                    }

                    override fun onStop() {
                        super.onStop()
                        // When Glide stops this target, for example as its lifecycle stops, the
                        // view is hidden as well.
                        imageView?.visibility = View.GONE
                    }
                })
        }

        /**
         * The caller must set tag keyId to keyValue on the view before calling, or the loaded
         * frames are never shown.
         */
        fun loadMicHeadWear(url: String?, imageView: ImageView, keyId: Int, keyValue: String) {
            Glide.with(imageView).asBitmap().dontAnimate().dontTransform().load(url)
                .into(object : CustomTargetWrapper<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The tag is read again when the bitmap arrives. If it was cleared or
                        // changed to another value in the meantime, such as when a reused view was
                        // given a new url, the stale result is dropped.
                        if (imageView.getTag(keyId) == null) return
                        if (imageView.getTag(keyId) != keyValue) return
                        val bitmapList = ImageSplitter.split(imageView.context, resource)
                        val animationDrawable = AnimationDrawable()
                        bitmapList.indices.forEach { i ->
                            animationDrawable.addFrame(bitmapList[i], 200)
                        }
                        imageView.setImageDrawable(animationDrawable)
                        animationDrawable.isOneShot = false
                        animationDrawable.start()
                    }
                })
        }
    }
}
