/*
 * Wraps one Glide call as a no-argument function: invoking it loads the URL at the given width and
 * height, center-crops it, then cuts it to a circle, showing defaultRes meanwhile.
 */
package com.dratavan.erban.ui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

private class SpecSizeCircleImageAction(
    private val view: ImageView,
    private val url: String?,
    private val width: Int,
    private val height: Int,
    private val defaultRes: Int
) : () -> Unit {
    override fun invoke() {
        // 按指定宽高加载圆形图片
        Glide.with(view).load(url)
            .override(width, height)
            .transform(CenterCrop(), CircleCrop())
            .placeholder(defaultRes)
            .into(view)
    }
}
