/*
 * Sends and updates the peer-to-peer IM messages that carry couple and relation cards.
 * sendCoupleCardMsg stamps gift details onto a RelationshipCardSendResult and sends it as a card
 * attachment. sendRespondMsg answers the card's sender with an agree or disagree attachment. The
 * make* methods change the result's status code and write it back into the stored message found by
 * uuid, so the card's local state follows the reply.
 */
package com.dratavan.xchat_android_core.room.relationship;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondDisAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.RelationCardReceiveAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;

import scheduler.SchedulerProvider;

public class CoupleCardMsgManager {

    private CoupleCardMsgManager() {

    }

    public static CoupleCardMsgManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Status codes used here are 0 on send, 1 accepted, 2 refused and 3 out of date. Each make*
     * method changes the passed result in place before saving it.
     */
    public void makeAccepted(String uuid, RelationshipCardSendResult result) {
        result.setStatus(1);
        update(uuid, result);
    }

    public void makeOutOfDate(String uuid, RelationshipCardSendResult result) {
        result.setStatus(3);
        update(uuid, result);
    }

    public void makeRefused(String uuid, RelationshipCardSendResult result) {
        result.setStatus(2);
        update(uuid, result);
    }

    public void sendCoupleCardMsg(long uid, RelationshipCardSendResult result,
                                  GiftInfo giftInfo, int giftNum) {
        // Status 0 marks a fresh card that has no answer yet. setSendNick copies the nick already
        // held in the result, and giftNum is stored as text, so 5 becomes "5".
        result.setStatus(0);
        result.setGiftImage(giftInfo.getGiftUrl());
        result.setSendNick(result.getNick());
        result.setGiftName(giftInfo.getGiftName());
        result.setGiftNum(String.valueOf(giftNum));
        CustomAttachment attachment = new RelationCardReceiveAttachment(result);

        // The attachment's second code depends on the relation type: 1 gives 692, 7 gives 6911,
        // and any other type, such as 3, falls back to 697.
        if (result.getRelationType() == 1) {
            attachment.setSecond(692);
        } else if (result.getRelationType() == 7) {
            attachment.setSecond(6911);
        } else {
            attachment.setSecond(697);
        }

        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(uid), SessionTypeEnum.P2P, attachment);
        // subscribe takes no callbacks, so this method neither waits for nor reacts to the send
        // result, and the next line shows the message in the list panel straight away.
        IMNetEaseManager.get().sendMessage(message)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe();
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    public void sendRespondMsg(CoupleCardRespondInfo info, boolean isAgreed) {
        CustomAttachment attachment;
        if (isAgreed) {
            attachment = new CoupleCardRespondAgreeAttachment(info, 69, 693);
        } else {
            attachment = new CoupleCardRespondDisAgreeAttachment(info);
        }

        // The reply goes to the card's original sender, taken from info.getSendUid(). The agree
        // attachment gets codes 69 and 693, while the disagree attachment is built from info
        // alone.
        IMMessage message = MessageBuilder.createCustomMessage(info.getSendUid(), SessionTypeEnum.P2P, attachment);
        IMNetEaseManager.get().sendMessage(message)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe();
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    /**
     * 更新消息
     */
    public void update(String uuid, RelationshipCardSendResult info) {
        // An unknown uuid gives a null message, and the method then does nothing. Otherwise the
        // result is flattened to a map, set as the message's local extension and persisted through
        // MsgService.
        IMMessage message = IMNetEaseManager.get().queryMessageByUuid(uuid);
        if (message != null) {
            message.setLocalExtension(RelationshipCardSendResult.convertToMap(info));
            NIMClient.getService(MsgService.class).updateIMMessage(message);
        }
    }

    private static class SingletonHolder {

        private static final CoupleCardMsgManager INSTANCE = new CoupleCardMsgManager();

        static CoupleCardMsgManager get() {
            return INSTANCE;
        }
    }
}
