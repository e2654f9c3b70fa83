/*
 * Red-bag settlement attachment: parseData fills info with a RedBagCalResult, and createScreenMsg
 * turns that result into up to three chat-room messages for the current room. Each message wraps a
 * fresh attachment holding a copy of info with only screenMsg changed, so info must be set before
 * createScreenMsg runs.
 */
package com.bralavan.melrevik.core.red_bag.attach

import com.alibaba.fastjson.JSONObject
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.bralavan.melrevik.core.red_bag.bean.RedBagCalResult
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import json.JsonUtils

class RoomRedBagSettlementAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_RED_BAG, CustomAttachment.CUSTOM_MSG_SUB_RED_BAG_SETTLEMENT) {

    lateinit var info: RedBagCalResult

    /**
     * The three checks are independent and run in order; for example, a non-empty userResult, a
     * blank luckyNick and sendUid equal to the current uid give two messages, the one() and
     * three() variants.
     */
    fun createScreenMsg(): List<ChatRoomMessage> {
        val list = mutableListOf<ChatRoomMessage>()
        if (info.userResult.isNotEmpty()) {
            val result = info.copy(screenMsg = RedBagCalResult.one())
            // Info is assigned directly, so this attachment never goes through parseData.
            val attachment = RoomRedBagSettlementAttachment().also { it.info = result }
            list.add(ChatRoomMessageBuilder.createCustomMessage(AvRoomDataManager.get().roomId, attachment))
        }
        if (info.luckyNick.isNotBlank()) {
            val result = info.copy(screenMsg = RedBagCalResult.two())
            val attachment = RoomRedBagSettlementAttachment().also { it.info = result }
            list.add(ChatRoomMessageBuilder.createCustomMessage(AvRoomDataManager.get().roomId, attachment))
        }
        if (info.sendUid == AuthModel.get().currentUid) {
            val result = info.copy(screenMsg = RedBagCalResult.three())
            val attachment = RoomRedBagSettlementAttachment().also { it.info = result }
            list.add(ChatRoomMessageBuilder.createCustomMessage(AvRoomDataManager.get().roomId, attachment))
        }
        return list
    }

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        info = JsonUtils.fromJson(data?.toJSONString(), RedBagCalResult::class.java)
    }

}
