/*
 * Sends a gift notice as a NetEase IM custom message, either peer-to-peer to the first target user
 * or into a team session identified by a room id. Both methods read the cached login user and
 * build a GiftReceiveInfo from the sender and the first target. They attach it to a
 * GiftAttachment, swap in GiftModel's cached gift definition when that definition has a gift URL,
 * and send through IMNetEaseManager with push disabled. Neither method keeps state, so they can be
 * called in any order.
 */
package com.dratavan.xchat_android_core.gift.toolbox;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.rxjava3.core.Single;

public class GiftToolbox {

    /**
     * Returns an error Single without sending when no login user is cached. getTargetUsers() must
     * hold at least one entry, because only the first user is addressed and an empty list makes
     * get(0) throw before any Single is returned.
     */
    public static Single<IMMessage> sendGiftPrivateChatMessage(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (cacheLoginUserInfo == null) {
            return Single.error(new Throwable("current cached user is null"));
        }
        GiftInfo giftInfo = giftMultiReceiverInfo.getGift();
        // A positive explicit id wins, otherwise the gift bean's id, otherwise 0: getGiftId() 12
        // gives 12, 0 with a gift of id 7 gives 7, and 0 with no gift gives 0.
        int giftId = giftMultiReceiverInfo.getGiftId() > 0 ? giftMultiReceiverInfo.getGiftId() : giftInfo != null ? giftInfo.getGiftId() : 0;
        if (giftInfo == null) {
            giftInfo = new GiftInfo();
            giftInfo.setGiftId(giftId);
            giftInfo.setCount(giftMultiReceiverInfo.getGiftNum());
        }
        long targetUid = giftMultiReceiverInfo.getTargetUsers().get(0).getUid();
        String nick = giftMultiReceiverInfo.getTargetUsers().get(0).getNick();
        GiftAttachment attachment = new GiftAttachment(3, 31);
        attachment.setUid(cacheLoginUserInfo.getUid() + "");

        GiftReceiveInfo receiveInfo = new GiftReceiveInfo();
        receiveInfo.setNick(cacheLoginUserInfo.getNick());
        receiveInfo.setTargetUid(targetUid);
        receiveInfo.setTargetNick(nick);
        receiveInfo.setAvatar(cacheLoginUserInfo.getAvatar());
        receiveInfo.setGiftId(giftId);
        receiveInfo.setUid(cacheLoginUserInfo.getUid());
        receiveInfo.setGiftNum(giftMultiReceiverInfo.getGiftNum());
        // Starts with the caller's gift bean, which may be null; the lookup below may replace it.
        receiveInfo.setGiftInfo(giftMultiReceiverInfo.getGift());
        attachment.setGiftReceiveInfo(receiveInfo);
        // GiftModel's entry is preferred only if it exists and has a non-empty gift URL. For
        // example, a cached gift 12 with a URL replaces the caller's bean, while a cached entry
        // with an empty URL, or no entry at all, keeps the caller's bean.
        GiftInfo findGiftInfoById = GiftModel.get().findGiftInfoById(receiveInfo.getGiftId());
        GiftInfo giftInfoFinal = (findGiftInfoById == null || TextUtils.isEmpty(findGiftInfoById.getGiftUrl()))
                ? receiveInfo.getGiftInfo() : findGiftInfoById;
        receiveInfo.setGiftInfo(giftInfoFinal);
        attachment.setGiftReceiveInfo(receiveInfo);

        CustomMessageConfig config = new CustomMessageConfig();
        // With enablePush false the message goes out without a push notification.
        config.enablePush = false;
        // The session id is the target uid as a String with the P2P session type, and the message
        // text is empty, so the content travels in the attachment.
        IMMessage customMessage = MessageBuilder.createCustomMessage(targetUid + "", SessionTypeEnum.P2P,
                "", attachment, config);

        // Sending is delegated to IMNetEaseManager; the returned Single carries its result or
        // failure to the subscriber.
        return IMNetEaseManager.get().sendMessageSingle(customMessage);
    }

    /**
     * Builds the message the same way as sendGiftPrivateChatMessage, but sends it to the team
     * session named by roomId. The first target user is still recorded in the receive info, so
     * getTargetUsers() must again be non-empty.
     */
    public static Single<IMMessage> sendGiftTeamMessage(String roomId, GiftMultiReceiverInfo giftMultiReceiverInfo) {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (cacheLoginUserInfo == null) {
            return Single.error(new Throwable("current cached user is null"));
        }
        GiftInfo giftInfo = giftMultiReceiverInfo.getGift();
        int giftId = giftMultiReceiverInfo.getGiftId() > 0 ? giftMultiReceiverInfo.getGiftId() : giftInfo != null ? giftInfo.getGiftId() : 0;
        if (giftInfo == null) {
            giftInfo = new GiftInfo();
            giftInfo.setGiftId(giftId);
            giftInfo.setCount(giftMultiReceiverInfo.getGiftNum());
        }
        Long targetUid = giftMultiReceiverInfo.getTargetUsers().get(0).getUid();
        String nick = giftMultiReceiverInfo.getTargetUsers().get(0).getNick();
        GiftAttachment attachment = new GiftAttachment(3, 31);
        attachment.setUid(cacheLoginUserInfo.getUid() + "");

        GiftReceiveInfo receiveInfo = new GiftReceiveInfo();
        receiveInfo.setNick(cacheLoginUserInfo.getNick());
        receiveInfo.setTargetUid(targetUid);
        receiveInfo.setTargetNick(nick);
        receiveInfo.setAvatar(cacheLoginUserInfo.getAvatar());
        receiveInfo.setGiftId(giftId);
        receiveInfo.setUid(cacheLoginUserInfo.getUid());
        receiveInfo.setGiftNum(giftMultiReceiverInfo.getGiftNum());
        receiveInfo.setGiftInfo(giftMultiReceiverInfo.getGift());
        attachment.setGiftReceiveInfo(receiveInfo);
        GiftInfo findGiftInfoById = GiftModel.get().findGiftInfoById(receiveInfo.getGiftId());
        GiftInfo giftInfoFinal = (findGiftInfoById == null || TextUtils.isEmpty(findGiftInfoById.getGiftUrl()))
                ? receiveInfo.getGiftInfo() : findGiftInfoById;
        receiveInfo.setGiftInfo(giftInfoFinal);
        attachment.setGiftReceiveInfo(receiveInfo);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        IMMessage customMessage = MessageBuilder.createCustomMessage(roomId, SessionTypeEnum.Team,
                "", attachment, config);

        return IMNetEaseManager.get().sendMessageSingle(customMessage);
    }
}
