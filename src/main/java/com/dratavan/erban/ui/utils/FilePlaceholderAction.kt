/*
 * Wraps one Glide call as a no-argument function: invoking it loads the local file into the view
 * without animation, showing defaultRes meanwhile.
 */
package com.dratavan.erban.ui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

private class FilePlaceholderAction(
    private val view: ImageView,
    private val file: File?,
    private val defaultRes: Int
) : () -> Unit {
    override fun invoke() {
        Glide.with(view).load(file).dontAnimate().placeholder(defaultRes).into(view)
    }
}
