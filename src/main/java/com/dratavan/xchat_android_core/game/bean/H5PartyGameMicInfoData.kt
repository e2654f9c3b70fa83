/*
 * Wrapper holding a nullable list of ChatRoomMicNumberInfo entries.
 */
package com.dratavan.xchat_android_core.game.bean

class H5PartyGameMicInfoData {
    var data: ArrayList<ChatRoomMicNumberInfo>? = null
}
