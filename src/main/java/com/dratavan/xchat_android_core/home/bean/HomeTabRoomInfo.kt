/*
 * Groups three room lists; each may be null, and gameRooms must be an ArrayList.
 */
package com.dratavan.xchat_android_core.home.bean

data class HomeTabRoomInfo(
        val tabs: List<HomeRoom>?,
        val tops: List<HomeRoom>?,
        val gameRooms:ArrayList<HomeRoom>?
)
