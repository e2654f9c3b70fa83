/*
 * Wraps one Glide call as a no-argument function: invoking it loads the URL center-cropped with
 * rounded corners, keeping both source and transformed images in the disk cache and showing the
 * default banner drawable meanwhile.
 */
package com.dratavan.erban.ui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.solnobex.android.asmr.R

private class GameBannerRoundBackgroundAction(
    private val view: ImageView,
    private val url: String?
) : () -> Unit {
    override fun invoke() {
        // The corner radius is read in pixels from the dp_8 dimension each time the action runs.
        Glide.with(view).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(
                CenterCrop(),
                RoundedCorners(view.context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_8))
            ).placeholder(R.drawable.bg_banner_default).into(view)
    }
}
