/*
 * Video home data with tags, videos and optional banners, plus item-type codes for a multi-item
 * list.
 */
package com.dratavan.xchat_android_core.home.bean

data class HomeVideo(
    val tags: MutableList<Tag>,
    val videoList: List<Tag>,
    val banner: MultiItemList<BannerInfo>?
) {
    /**
     * Distinct view-type codes 0–4; ItemChange uses ITEM_TYPE_VIDEO_CHANGE as its default.
     */
    companion object {
        const val ITEM_TYPE_TAG = 0
        const val ITEM_TYPE_TITLE = 1
        const val ITEM_TYPE_VIDEO = 2
        const val ITEM_TYPE_VIDEO_CHANGE = 3
        const val ITEM_TYPE_BANNER = 4
    }
}
