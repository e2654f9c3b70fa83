/*
 * Wraps the rooms list; it is required and has no default.
 */
package com.dratavan.xchat_android_core.home.bean

data class HomeRecommendRoomInfo(
        val firstTabRoomVos: List<HomeRoom>
)
