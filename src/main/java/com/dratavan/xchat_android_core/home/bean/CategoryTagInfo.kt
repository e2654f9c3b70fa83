/*
 * Bundles tabs, an optional tag, audios and videos; lists default to empty, and only tagVo may be
 * null.
 */
package com.dratavan.xchat_android_core.home.bean

import com.solnobex.android.asmr.bean.MediaInfo
import java.io.Serializable

class CategoryTagInfo(
        val tabList: List<CategoryTabList> = emptyList(),
        val tagVo: CategoryTabList? = null,
        val audios: List<MediaInfo> = emptyList(),
        val videoList: List<Video> = emptyList()
) : Serializable
