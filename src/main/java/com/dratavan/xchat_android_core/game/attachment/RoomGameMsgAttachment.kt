/*
 * Parses a room game message in two steps: the whole payload becomes gameMsg, then one nested JSON
 * string from it becomes msgInfo for display.
 */
package com.dratavan.xchat_android_core.game.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.game.bean.GameRoomMsgContent
import com.dratavan.xchat_android_core.game.bean.GameRoomMsgInfo
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import json.JsonUtils

/**
 *  房间游戏相关信息
 */
class RoomGameMsgAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_GAME, CustomAttachment.CUSTOM_MSG_GAME_MSG) {

    var gameMsg: GameRoomMsgInfo? = null
    var msgInfo: GameRoomMsgContent? = null

    override fun parseData(data: JSONObject?) {
        super.parseData(data)

        gameMsg = JsonUtils.fromJson(data?.toJSONString(), GameRoomMsgInfo::class.java)
        gameMsg?.let {
            // The self text is picked only when checkSelf is set and uid is the logged-in user;
            // otherwise otherMsg is used, even for the sender.
            if (it.checkSelf && AuthModel.get().isSelf(it.uid)){
                // 向自己展示 告诉用户开始了 / 结束了
                if (!it.selfMsg.isNullOrBlank()){
                    // A blank chosen string leaves msgInfo untouched, so it can stay null.
                    msgInfo = JsonUtils.fromJson(it.selfMsg, GameRoomMsgContent::class.java)
                }
            }else{
                // 向别人展示 告诉用户谁开始了 / 结束了
                if (!it.otherMsg.isNullOrBlank()){
                    msgInfo = JsonUtils.fromJson(it.otherMsg, GameRoomMsgContent::class.java)
                }
            }
        }

    }

    override fun toString(): String {
        return "RoomGameMsgAttachment(gameMsg=$gameMsg, msgInfo=$msgInfo)"
    }
}
