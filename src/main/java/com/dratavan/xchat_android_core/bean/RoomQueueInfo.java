/*
 * Holds the state of one microphone seat in a room: the seat's mic info, the member sitting on it,
 * and per-seat extras such as the user's gender and group type, gift contribution values, timer
 * data, a couple flag and an expiry time. Callers build it from the mic info and the member, then
 * fill in the rest through setters. equals and hashCode read the same eight fields, so equal
 * instances always hash alike in sets and maps. Only the two constructor fields are volatile; the
 * others carry no cross-thread visibility guarantee.
 */
package com.dratavan.xchat_android_core.bean;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.room.count_down_timer.bean.MicTimerData;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueData;

/**
 * <p> 房间麦序 </p>
 *
 */
public class RoomQueueInfo {

    //房间麦序信息
    public volatile RoomMicInfo mRoomMicInfo;
    //麦上用户信息
    public volatile ChatRoomMember mChatRoomMember;

    public int gender;//麦上用户性别
    public int groupType; //麦上用户组类型

    /**
     * Starts non-null, so a fresh seat has an empty value object; the setter can still store null,
     * and equals and hashCode handle that case.
     */
    public GiftValueData giftValueData = new GiftValueData();//上麦时，填充值--礼物贡献值数据
    private boolean showCoupleHeadWear;// 是否显示情侣

    private MicTimerData micTimerData = new MicTimerData();//计时器信息

    /**
     * Raw long that equals compares exactly and hashCode folds down to 32 bits.
     */
    private long expiredTime;//到期时间

    /**
     * Gender, group type and expiry time stay 0 and the couple flag stays false until their
     * setters are called.
     */
    public RoomQueueInfo(RoomMicInfo mRoomMicInfo, ChatRoomMember mChatRoomMember) {
        this.mRoomMicInfo = mRoomMicInfo;
        this.mChatRoomMember = mChatRoomMember;
    }

    /**
     * Lets a subclass refuse equality with plain instances; equals calls it on the other object,
     * so a.equals(b) and b.equals(a) give the same answer.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RoomQueueInfo;
    }

    @Override
    public boolean equals(final Object o) {
        // A reference to the same object returns before any field is read.
        if (o == this) return true;
        if (!(o instanceof RoomQueueInfo)) return false;
        final RoomQueueInfo other = (RoomQueueInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$mRoomMicInfo = this.getMRoomMicInfo();
        final Object other$mRoomMicInfo = other.getMRoomMicInfo();
        // Null-safe check: two null values count as equal, while one null against a non-null value
        // does not.
        if (this$mRoomMicInfo == null ? other$mRoomMicInfo != null : !this$mRoomMicInfo.equals(other$mRoomMicInfo))
            return false;
        final Object this$mChatRoomMember = this.getMChatRoomMember();
        final Object other$mChatRoomMember = other.getMChatRoomMember();
        if (this$mChatRoomMember == null ? other$mChatRoomMember != null : !this$mChatRoomMember.equals(other$mChatRoomMember))
            return false;
        // Primitive fields are compared directly with != and need no null handling.
        if (this.getGender() != other.getGender()) return false;
        if (this.getGroupType() != other.getGroupType()) return false;
        final Object this$giftValueData = this.getGiftValueData();
        final Object other$giftValueData = other.getGiftValueData();
        if (this$giftValueData == null ? other$giftValueData != null : !this$giftValueData.equals(other$giftValueData))
            return false;
        final Object this$micTimerData = this.getMicTimerData();
        final Object other$micTimerData = other.getMicTimerData();
        if (this$micTimerData == null ? other$micTimerData != null : !this$micTimerData.equals(other$micTimerData))
            return false;
        if (this.getExpiredTime() != other.getExpiredTime()) return false;
        if (this.isShowCoupleHeadWear() != other.isShowCoupleHeadWear()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result by multiplying by 59 and adding its part; a null
        // reference adds 43, and the boolean adds 79 for true or 97 for false.
        final int PRIME = 59;
        int result = 1;
        final Object $mRoomMicInfo = this.getMRoomMicInfo();
        result = result * PRIME + ($mRoomMicInfo == null ? 43 : $mRoomMicInfo.hashCode());
        final Object $mChatRoomMember = this.getMChatRoomMember();
        result = result * PRIME + ($mChatRoomMember == null ? 43 : $mChatRoomMember.hashCode());
        result = result * PRIME + this.getGender();
        result = result * PRIME + this.getGroupType();
        final Object $giftValueData = this.getGiftValueData();
        result = result * PRIME + ($giftValueData == null ? 43 : $giftValueData.hashCode());
        final Object $micTimerData = this.getMicTimerData();
        result = result * PRIME + ($micTimerData == null ? 43 : $micTimerData.hashCode());
        final long $expiredTime = this.getExpiredTime();
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves; for example
        // 0x100000002 has high 1 and low 2, so the step adds 3.
        result = result * PRIME + (int) ($expiredTime >>> 32 ^ $expiredTime);
        result = result * PRIME + (this.isShowCoupleHeadWear() ? 79 : 97);
        return result;
    }

    public RoomMicInfo getMRoomMicInfo() {
        return this.mRoomMicInfo;
    }

    public ChatRoomMember getMChatRoomMember() {
        return this.mChatRoomMember;
    }

    public int getGender() {
        return this.gender;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public GiftValueData getGiftValueData() {
        return this.giftValueData;
    }

    public MicTimerData getMicTimerData() {
        return this.micTimerData;
    }

    public long getExpiredTime() {
        return this.expiredTime;
    }

    public boolean isShowCoupleHeadWear() {
        return this.showCoupleHeadWear;
    }

    /**
     * Because these two fields are volatile, a reference written here is seen at once by other
     * threads; the later setters give no such guarantee.
     */
    public void setMRoomMicInfo(final RoomMicInfo mRoomMicInfo) {
        this.mRoomMicInfo = mRoomMicInfo;
    }

    public void setMChatRoomMember(final ChatRoomMember mChatRoomMember) {
        this.mChatRoomMember = mChatRoomMember;
    }

    public void setGender(final int gender) {
        this.gender = gender;
    }

    public void setGroupType(final int groupType) {
        this.groupType = groupType;
    }

    public void setGiftValueData(final GiftValueData giftValueData) {
        this.giftValueData = giftValueData;
    }

    public void setMicTimerData(final MicTimerData micTimerData) {
        this.micTimerData = micTimerData;
    }

    public void setExpiredTime(final long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setShowCoupleHeadWear(final boolean showCoupleHeadWear) {
        this.showCoupleHeadWear = showCoupleHeadWear;
    }

    @Override
    public String toString() {
        // Prints only the mic info, the member and the gender; the other fields are left out of
        // the text.
        return "RoomQueueInfo{" +
                "mRoomMicInfo=" + mRoomMicInfo +
                ", mChatRoomMember=" + mChatRoomMember +
                ", gender=" + gender +
                '}';
    }
}
