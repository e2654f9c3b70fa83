/*
 * Wraps one Glide call as a no-argument function: invoking it loads a drawable resource, with
 * defaultRes as placeholder and error image.
 */
package com.dratavan.erban.ui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

private class RectImageLocalAction(
    private val view: ImageView,
    private val drawableId: Int,
    private val defaultRes: Int
) : () -> Unit {
    override fun invoke() {
        Glide.with(view).load(drawableId).dontAnimate().placeholder(defaultRes).error(defaultRes).into(view)
    }
}
