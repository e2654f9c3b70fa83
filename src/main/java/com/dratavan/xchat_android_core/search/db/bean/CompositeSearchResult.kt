/*
 * Holds a combined search result. It keeps separate user, room, audio and video lists, each with
 * its own count field that is stored apart from that list's size.
 */
package com.dratavan.xchat_android_core.search.db.bean

import com.solnobex.android.asmr.bean.MediaInfo
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo

data class CompositeSearchResult(
    val userList: List<SearchRoomInfo>,//用户
    val roomList: List<SearchRoomInfo>,//房间
    val audioList: List<MediaInfo>,//听音
    val videoList: List<Video>,//视频

    val userCount: Int,
    val roomCount: Int,
    val audioCount: Int,
    val videoCount: Int
)
