/*
 * Holds one player's room details as strings; uid, gender and memberType default to "0", the rest
 * to empty.
 */
package com.dratavan.xchat_android_core.game.bean

class GameRoomGamePlayerInfo {
    var uid: String = "0"
    var erbanNo: String = ""
    var nick: String = ""
    var avatar: String = ""
    var gender: String = "0"
    var roomId: String = ""
    var roomUid: String = ""
    var memberType: String = "0"
}
