/*
 * Holds the summary figures shown for a closed live session, along with the host's nick, number
 * and avatar. It has hand-written equals and hashCode over all eight fields, following Lombok's
 * canEqual pattern.
 */
package com.dratavan.xchat_android_core.room.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class LiveCloseInfo {

    private int duration;//直播时长
    private String nick;//昵称
    private int footprintNum;//足迹
    private int fansNum;//粉丝
    private long erbanNo;//厉办号
    private int collectionNum;//收藏人数
    private int incomeNum;//直播收入
    private String avatar;//头像

    /**
     * A subclass can override this to refuse equality with a plain LiveCloseInfo, which keeps
     * equals symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof LiveCloseInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LiveCloseInfo)) {
            return false;
        }
        LiveCloseInfo other = (LiveCloseInfo) o;
        // This is asked of the other object, so a subclass with its own canEqual can reject the
        // comparison from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getDuration() != other.getDuration()) {
            return false;
        }
        String thisNick = getNick();
        String otherNick = other.getNick();
        // Two null nicks count as equal, but null against non-null does not.
        if (thisNick == null ? otherNick != null : !thisNick.equals(otherNick)) {
            return false;
        }
        if (getFootprintNum() != other.getFootprintNum()) {
            return false;
        }
        if (getFansNum() != other.getFansNum()) {
            return false;
        }
        if (getErbanNo() != other.getErbanNo()) {
            return false;
        }
        if (getCollectionNum() != other.getCollectionNum()) {
            return false;
        }
        if (getIncomeNum() != other.getIncomeNum()) {
            return false;
        }
        String thisAvatar = getAvatar();
        String otherAvatar = other.getAvatar();
        if (thisAvatar == null ? otherAvatar != null : !thisAvatar.equals(otherAvatar)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // It hashes the same fields equals compares, so equal objects hash alike. Each step
        // multiplies by 59 and adds the next field, and int overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getDuration();
        String nick = getNick();
        // A null string adds the constant 43 instead of a string hash.
        result = result * PRIME + (nick == null ? 43 : nick.hashCode());
        result = result * PRIME + getFootprintNum();
        result = result * PRIME + getFansNum();
        long erbanNo = getErbanNo();
        // Folds the long into an int by XORing its high 32 bits into its low bits; for example,
        // erbanNo 1L<<32 gives (1 ^ 2^32) cast to int, which is 1.
        result = result * PRIME + (int) (erbanNo >>> 32 ^ erbanNo);
        result = result * PRIME + getCollectionNum();
        result = result * PRIME + getIncomeNum();
        String avatar = getAvatar();
        result = result * PRIME + (avatar == null ? 43 : avatar.hashCode());
        return result;
    }
}
