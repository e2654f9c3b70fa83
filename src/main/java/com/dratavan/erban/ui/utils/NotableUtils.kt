package com.dratavan.erban.ui.utils

import android.widget.ImageView
import com.solnobex.android.asmr.R

/**
 * The notable (famous user) badge on a user's page.
 */
object NotableUtils {

    /**
     * Loads the notable badge icon, with the famous-user icon shown until it arrives or when it fails,
     * as the entry effect does for the same icon.
     */
    @JvmStatic
    fun loadIcon(view: ImageView?, notableIcon: String?) {
        ImageLoadUtils.loadImageWithDefault(notableIcon, view, R.mipmap.icon_user_info_famous)
    }
}
