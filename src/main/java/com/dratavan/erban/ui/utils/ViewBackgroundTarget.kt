/*
 * Glide target that puts the loaded drawable into any view's background instead of an ImageView's
 * content. When Glide clears the load, the background goes back to defaultRes, and the placeholder
 * Glide passes is ignored.
 */
package com.dratavan.erban.ui.utils

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ViewBackgroundTarget(private val view: View, private val defaultRes: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        view.setBackgroundResource(defaultRes)
    }
}
