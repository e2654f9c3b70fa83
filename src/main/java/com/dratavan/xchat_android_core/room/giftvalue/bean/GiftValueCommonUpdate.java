/*
 * Turns the different gift and value payloads into one shape: a gold-gift flag plus a fresh
 * RoomGiftValue carrying only the payload's giftValueVos and currentTime. Each transform returns
 * null for null input, while clear wraps a given RoomGiftValue without copying it. Lombok @Data
 * supplies the accessors, equals and hashCode.
 */
package com.dratavan.xchat_android_core.room.giftvalue.bean;

import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GiftValueCommonUpdate {

    /**
     * Lombok drops the is prefix from a boolean field's name, so the accessors are isGoldGift()
     * and setGoldGift(). The field stays false unless a factory sets it.
     */
    private boolean isGoldGift;
    private RoomGiftValue roomGiftValue;

    /**
     * Keeps the passed object itself, not a copy, and marks it gold; a null argument is stored as
     * null.
     */
    public static GiftValueCommonUpdate clear(RoomGiftValue roomGiftValue) {
        GiftValueCommonUpdate commonUpdate = new GiftValueCommonUpdate();
        commonUpdate.setGoldGift(true);
        commonUpdate.setRoomGiftValue(roomGiftValue);
        return commonUpdate;
    }

    /**
     * Copies only giftValueVos and currentTime into a new RoomGiftValue, so any other fields of
     * data are left behind; the result is always marked gold.
     */
    public static GiftValueCommonUpdate transformMagic(RoomGiftValue data) {
        if (data == null) {
            return null;
        }
        GiftValueCommonUpdate commonUpdate = new GiftValueCommonUpdate();
        commonUpdate.setGoldGift(true);
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        roomGiftValue.setGiftValueVos(data.getGiftValueVos());
        roomGiftValue.setCurrentTime(data.getCurrentTime());
        commonUpdate.setRoomGiftValue(roomGiftValue);
        return commonUpdate;
    }

    public static GiftValueCommonUpdate transformGift(GiftReceiveInfo data) {
        if (data == null) {
            return null;
        }
        GiftValueCommonUpdate commonUpdate = new GiftValueCommonUpdate();
        GiftInfo giftInfo = data.getGiftInfo();
        // When the payload carries no GiftInfo, the gift is looked up by id through GiftModel. If
        // that also finds nothing, the flag keeps its false default.
        if (giftInfo == null) {
            giftInfo = GiftModel.get().findGiftInfoById(data.getGiftId());
        }
        if (null != giftInfo) {
            // Only consumeType 1 counts as gold: a gift with consumeType 1 gives true, and one
            // with 2 gives false.
            boolean isGoldGift =giftInfo.getConsumeType() ==1;
            commonUpdate.setGoldGift(isGoldGift);
        }
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        roomGiftValue.setGiftValueVos(data.getGiftValueVos());
        roomGiftValue.setCurrentTime(data.getCurrentTime());
        commonUpdate.setRoomGiftValue(roomGiftValue);
        return commonUpdate;
    }

    public static GiftValueCommonUpdate transformGift(GiftMultiReceiverInfo data) {
        if (data == null) {
            return null;
        }
        GiftValueCommonUpdate commonUpdate = new GiftValueCommonUpdate();
        // Same flow as the GiftReceiveInfo version, reading the gift through getGift() instead of
        // getGiftInfo().
        GiftInfo giftInfo = data.getGift();
        if (giftInfo == null) {
            giftInfo = GiftModel.get().findGiftInfoById(data.getGiftId());
        }
        if (null != giftInfo) {
            boolean isGoldGift =giftInfo.getConsumeType() ==1;
            commonUpdate.setGoldGift(isGoldGift);
        }
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        roomGiftValue.setGiftValueVos(data.getGiftValueVos());
        roomGiftValue.setCurrentTime(data.getCurrentTime());
        commonUpdate.setRoomGiftValue(roomGiftValue);
        return commonUpdate;
    }

    public static GiftValueCommonUpdate transformGift(MultiGiftReceiveInfo data) {
        if (data == null) {
            return null;
        }
        GiftValueCommonUpdate commonUpdate = new GiftValueCommonUpdate();
        GiftInfo giftInfo = data.getGift();
        if (giftInfo == null) {
            giftInfo = GiftModel.get().findGiftInfoById(data.getGiftId());
        }
        if (null != giftInfo) {
            boolean isGoldGift =giftInfo.getConsumeType() ==1;
            commonUpdate.setGoldGift(isGoldGift);
        }
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        roomGiftValue.setGiftValueVos(data.getGiftValueVos());
        roomGiftValue.setCurrentTime(data.getCurrentTime());
        commonUpdate.setRoomGiftValue(roomGiftValue);
        return commonUpdate;
    }

    /**
     * Lucky-bag payloads skip the gift lookup and are always marked gold.
     */
    public static GiftValueCommonUpdate transformGift(LuckyBagReceiverInfo data) {
        if (data == null) {
            return null;
        }
        GiftValueCommonUpdate commonUpdate = new GiftValueCommonUpdate();
        commonUpdate.setGoldGift(true);
        RoomGiftValue roomGiftValue = new RoomGiftValue();
        roomGiftValue.setGiftValueVos(data.getGiftValueVos());
        roomGiftValue.setCurrentTime(data.getCurrentTime());
        commonUpdate.setRoomGiftValue(roomGiftValue);
        return commonUpdate;
    }
}
