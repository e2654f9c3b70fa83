/*
 * Plain holder for one mic slot's occupant as sent by the server.
 */
package com.dratavan.xchat_android_core.game.bean

//服务器返回的麦位有人数据
class ChatRoomMicNumberInfo {
    var uid: Long = 0
    var haveNum: Boolean = false
    var avatar: String? = null
    var nick: String? = null
}
