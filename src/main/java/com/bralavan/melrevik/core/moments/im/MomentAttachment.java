/*
 * Wraps a shared moment in a custom IM attachment. createShareMsg tags an attachment with the
 * moment header and share sub-type, stores a MomentImMsg in it and builds a one-to-one custom
 * message for the given account. packData and parseData override the parent's hooks: one turns the
 * stored bean into JSON through a string round-trip, the other rebuilds the bean from that JSON.
 * isShareMsg lets a receiver test an incoming attachment against the same type pair.
 */
package com.bralavan.melrevik.core.moments.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class MomentAttachment extends CustomAttachment {

    /**
     * Payload carried by the attachment; it stays null until setDynamicImMsg or parseData fills
     * it.
     */
    private MomentImMsg dynamicImMsg;

    public MomentAttachment(int first, int second) {
        super(first, second);
    }

    // 52 / 524 identify the shared-moment custom message
    public static IMMessage createShareMsg(MomentImMsg msg, String toAccid){
        MomentAttachment attachment = new MomentAttachment(CUSTOM_MSG_HEADER_TYPE_MOMENT, CUSTOM_MSG_SUB_TYPE_MOMENT_SHARE);
        attachment.setDynamicImMsg(msg);
        return MessageBuilder.createCustomMessage(toAccid, SessionTypeEnum.P2P, attachment);
    }

    public static boolean isShareMsg(CustomAttachment attachment){
        // A null attachment, or any other header and sub-type pair, returns false.
        if(attachment == null){
            return false;
        }
        int first = attachment.getFirst();
        int second = attachment.getSecond();
        return first == CUSTOM_MSG_HEADER_TYPE_MOMENT && second == CUSTOM_MSG_SUB_TYPE_MOMENT_SHARE;
    }

    public MomentImMsg getDynamicImMsg() {
        return dynamicImMsg;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = null;
        try {
            // A null bean, or a serialization failure swallowed below, leaves object null, so an
            // empty JSONObject is returned instead of null.
            if (dynamicImMsg != null) {
                String json = JSON.toJSONString(dynamicImMsg);
                object = JSON.parseObject(json);
            }
        } catch (Exception ignored) {
        }
        return object == null ? new JSONObject() : object;
    }

    @Override
    protected void parseData(JSONObject object) {
        try {
            // On malformed JSON the exception is printed and dynamicImMsg keeps its previous
            // value.
            dynamicImMsg = JSON.parseObject(object.toJSONString(), MomentImMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDynamicImMsg(MomentImMsg dynamicImMsg) {
        this.dynamicImMsg = dynamicImMsg;
    }
}
