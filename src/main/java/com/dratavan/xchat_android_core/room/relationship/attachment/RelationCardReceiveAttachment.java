/*
 * Wraps the result of sending a relationship card as a custom IM attachment. packData writes the
 * result object to JSON, and parseData rebuilds it after the base class parses the payload.
 * setIsInRoom picks which of two receive sub types the message carries.
 */
package com.dratavan.xchat_android_core.room.relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;

import json.JsonUtils;

public class RelationCardReceiveAttachment extends CustomAttachment {

    public RelationCardReceiveAttachment(int type, int second) {
        super(type, second);
    }

    /**
     * Defaults the sub type to the private-chat receive code; setIsInRoom(true) switches it to the
     * in-room code.
     */
    public RelationCardReceiveAttachment(RelationshipCardSendResult info) {
        super(CUSTOM_MSG_HEADER_ROOM_COUPLE_CARD, CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_PRIVATE_CHAT_RECEIVE);
        this.result = info;
    }

    public RelationshipCardSendResult getResult() {
        return result;
    }

    private RelationshipCardSendResult result;

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(result));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        result = JsonUtils.fromJson(data.toJSONString(), RelationshipCardSendResult.class);

    }

    /**
     * true selects CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_RECEIVE and false selects the private-chat
     * receive code, overwriting whatever the constructor set.
     */
    public void setIsInRoom(boolean isInRoom) {
        setSecond(isInRoom ? CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_RECEIVE : CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_PRIVATE_CHAT_RECEIVE);
    }
}
