/*
 * Page of MediaInfo results. isLastPage is nullable even though it defaults to false, so readers
 * must handle null.
 */
package com.dratavan.xchat_android_core.home.bean

import com.solnobex.android.asmr.bean.MediaInfo
import java.io.Serializable

data class HomeRecommendMediaInfo(
    val isLastPage: Boolean? = false,
    val list: List<MediaInfo> = ArrayList()
) : Serializable
