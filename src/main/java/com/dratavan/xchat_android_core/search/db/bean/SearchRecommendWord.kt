package com.dratavan.xchat_android_core.search.db.bean

/**
 * routerType decides how routerValue is read; see routerValue below.
 */
data class SearchRecommendWord(
    val content: String,
    val routerType: Int,
    /**
     * 如果跳转类型是跳转到 H5 的话，这里就是 H5 的 URL 地址
     * 如果跳转类型是跳转到听音馆类型，这里就会是当前专辑的 ID 信息
     * 如果跳转类型是跳转到短视频类型，这里就会是当前短视频栏目的ID信息
     */
    val routerValue: String
)
