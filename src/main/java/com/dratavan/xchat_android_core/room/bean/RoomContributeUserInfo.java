/*
 * Carries one user's entry in a room ranking list and moves it between Android components and list
 * adapters. An object is built empty, as a placeholder through the boolean constructor, from
 * sixteen profile values, or from a Parcel, and setters then fill in the rest. typeState decides
 * which of the contribution, charm or fans checks is true, and itemType tells a multi-type adapter
 * which view to use. equals, hashCode, toString and the Parcel pair all work on the same sixteen
 * profile fields. The other fields, such as typeState, the medal values and itemType, are left out
 * of equality and are not parcelled.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class RoomContributeUserInfo implements Parcelable, MultiItemEntity {
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private int gender;
    private int experSeq;
    private String experUrl;
    private int charmSeq;
    private String charmUrl;
    private int nobleId;
    private String nobleName;
    private String badge;
    private String micDecorate;
    private int goldAmount;
    private boolean hide;
    private int ranking;
    /**
     * The values 1, 2 and 3 select the contribution, charm and fans checks below; any other value,
     * such as the default 0, makes all three false.
     */
    private int typeState;

    /**
     * Only the boolean constructor sets this and there is no setter, so an object built any other
     * way stays false.
     */
    private boolean emptyBean;
    private String experPic;
    private String charmPic;
    // 勋章
    private int medalValue;
    /**
     * getItemType returns this for the adapter; it stays 0 until setItemType is called.
     */
    private int itemType;
    private String medalName;
    private int medalLevel;

    /**
     * Only a getter is shown and no setter or constructor here assigns it, so it stays null
     * through the shown paths.
     */
    private UserInfo.RoomCard roomRankCard;

    public UserInfo.RoomCard getRoomRankCard() {
        return roomRankCard;
    }

    /**
     * For example, typeState 2 makes only this check true, and the other two return false.
     */
    public boolean isCharmRank(){
        return this.typeState == 2;
    }
    public boolean isFansRank(){
        return this.typeState == 3;
    }
    public boolean isContributeRank(){
        return this.typeState == 1;
    }
    public int getTypeState() {
        return typeState;
    }

    public void setTypeState(int typeState) {
        this.typeState = typeState;
    }

    /**
     * Leaves every field at its default (numbers 0, strings null, flags false), yet getNick still
     * returns an empty string.
     */
    public RoomContributeUserInfo(){

    }

    /**
     * Builds a placeholder whose other fields keep their defaults; equals ignores emptyBean, so
     * new RoomContributeUserInfo(true) equals new RoomContributeUserInfo().
     */
    public RoomContributeUserInfo(boolean isEmptyBean){
        this.emptyBean = isEmptyBean;
    }
    /**
     * uid and erbanNo arrive as int and are widened to the long fields; setErbanNo accepts a full
     * long, while setUid also takes int.
     */
    public RoomContributeUserInfo(int uid, int erbanNo, String nick,
                                  String avatar, int gender, int experSeq,
                                  String experUrl, int charmSeq,
                                  String charmUrl, int nobleId,
                                  String nobleName, String badge,
                                  String micDecorate, int goldAmount,
                                  boolean hide, int ranking) {
        this.uid = uid;
        this.erbanNo = erbanNo;
        this.nick = nick;
        this.avatar = avatar;
        this.gender = gender;
        this.experSeq = experSeq;
        this.experUrl = experUrl;
        this.charmSeq = charmSeq;
        this.charmUrl = charmUrl;
        this.nobleId = nobleId;
        this.nobleName = nobleName;
        this.badge = badge;
        this.micDecorate = micDecorate;
        this.goldAmount = goldAmount;
        this.hide = hide;
        this.ranking = ranking;
    }

    public boolean isEmptyBean() {
        return emptyBean;
    }

    public String getExperPic() {
        return experPic;
    }

    public void setExperPic(String experPic) {
        this.experPic = experPic;
    }

    public String getCharmPic() {
        return charmPic;
    }

    public void setCharmPic(String charmPic) {
        this.charmPic = charmPic;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getMedalValue() {
        return medalValue;
    }

    public void setMedalValue(int medalValue) {
        this.medalValue = medalValue;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    /**
     * This is the MultiItemEntity hook: the adapter reads this value to choose the view type for
     * the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Lists only the sixteen profile fields, so typeState, the medal values and itemType never
     * appear in this text.
     */
    @Override
    public String toString() {
        return "RoomContributeUserInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", experSeq=" + experSeq +
                ", experUrl='" + experUrl + '\'' +
                ", charmSeq=" + charmSeq +
                ", charmUrl='" + charmUrl + '\'' +
                ", nobleId=" + nobleId +
                ", nobleName='" + nobleName + '\'' +
                ", badge='" + badge + '\'' +
                ", micDecorate='" + micDecorate + '\'' +
                ", goldAmount=" + goldAmount +
                ", hide=" + hide +
                ", ranking=" + ranking +
                '}';
    }

    /**
     * Two entries are equal when all sixteen profile fields match; strings are compared with
     * equals, and two nulls count as a match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RoomContributeUserInfo)) return false;

        RoomContributeUserInfo info = (RoomContributeUserInfo) obj;

        if (getUid() != info.getUid()) return false;
        if (getErbanNo() != info.getErbanNo()) return false;
        if (getGender() != info.getGender()) return false;
        if (getExperSeq() != info.getExperSeq()) return false;
        if (getCharmSeq() != info.getCharmSeq()) return false;
        if (getNobleId() != info.getNobleId()) return false;
        if (getGoldAmount() != info.getGoldAmount()) return false;
        if (isHide() != info.isHide()) return false;
        if (getRanking() != info.getRanking()) return false;
        // getNick turns null into an empty string, so a null nick and an empty nick count as equal
        // here.
        if (getNick() != null ? !getNick().equals(info.getNick()) : info.getNick() != null)
            return false;
        if (getAvatar() != null ? !getAvatar().equals(info.getAvatar()) : info.getAvatar() != null)
            return false;
        if (getExperUrl() != null ? !getExperUrl().equals(info.getExperUrl()) : info.getExperUrl() != null)
            return false;
        if (getCharmUrl() != null ? !getCharmUrl().equals(info.getCharmUrl()) : info.getCharmUrl() != null)
            return false;
        if (getNobleName() != null ? !getNobleName().equals(info.getNobleName()) : info.getNobleName() != null)
            return false;
        if (getBadge() != null ? !getBadge().equals(info.getBadge()) : info.getBadge() != null)
            return false;
        return getMicDecorate() != null ? getMicDecorate().equals(info.getMicDecorate()) : info.getMicDecorate() == null;

    }

    /**
     * Mixes the same sixteen fields as equals in a multiply-by-31 chain, so equal objects get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit uid into 32 bits by XOR of its high and low halves; for uid 5 the high
        // half is 0, giving 5.
        int result = (int) (getUid() ^ (getUid() >>> 32));
        result = 31 * result + (int) (getErbanNo() ^ (getErbanNo() >>> 32));
        result = 31 * result + getGender();
        result = 31 * result + getExperSeq();
        result = 31 * result + getCharmSeq();
        result = 31 * result + getNobleId();
        result = 31 * result + getGoldAmount();
        result = 31 * result + (isHide() ? 1 : 0);
        result = 31 * result + getRanking();
        // No null check is needed because getNick never returns null; a null nick hashes as "",
        // which is 0, matching how equals treats it.
        result = 31 * result + getNick().hashCode();
        result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
        result = 31 * result + (getExperUrl() != null ? getExperUrl().hashCode() : 0);
        result = 31 * result + (getCharmUrl() != null ? getCharmUrl().hashCode() : 0);
        result = 31 * result + (getNobleName() != null ? getNobleName().hashCode() : 0);
        result = 31 * result + (getBadge() != null ? getBadge().hashCode() : 0);
        result = 31 * result + (getMicDecorate() != null ? getMicDecorate().hashCode() : 0);
        return result;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick == null ? "" : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getExperSeq() {
        return experSeq;
    }

    public void setExperSeq(int experSeq) {
        this.experSeq = experSeq;
    }

    public String getExperUrl() {
        return experUrl;
    }

    public void setExperUrl(String experUrl) {
        this.experUrl = experUrl;
    }

    public int getCharmSeq() {
        return charmSeq;
    }

    public void setCharmSeq(int charmSeq) {
        this.charmSeq = charmSeq;
    }

    public String getCharmUrl() {
        return charmUrl;
    }

    public void setCharmUrl(String charmUrl) {
        this.charmUrl = charmUrl;
    }

    public int getNobleId() {
        return nobleId;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public String getNobleName() {
        return nobleName;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getMicDecorate() {
        return micDecorate;
    }

    public void setMicDecorate(String micDecorate) {
        this.micDecorate = micDecorate;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen profile fields in a fixed order that the Parcel constructor reads back
     * one for one, so a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeLong(this.erbanNo);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeInt(this.experSeq);
        dest.writeString(this.experUrl);
        dest.writeInt(this.charmSeq);
        dest.writeString(this.charmUrl);
        dest.writeInt(this.nobleId);
        dest.writeString(this.nobleName);
        dest.writeString(this.badge);
        dest.writeString(this.micDecorate);
        dest.writeInt(this.goldAmount);
        // The flag is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.hide ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ranking);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, or each later value lands in the wrong
     * field; fields that were not written come back at their defaults.
     */
    protected RoomContributeUserInfo(Parcel in) {
        this.uid = in.readLong();
        this.erbanNo = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.experSeq = in.readInt();
        this.experUrl = in.readString();
        this.charmSeq = in.readInt();
        this.charmUrl = in.readString();
        this.nobleId = in.readInt();
        this.nobleName = in.readString();
        this.badge = in.readString();
        this.micDecorate = in.readString();
        this.goldAmount = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.hide = in.readByte() != 0;
        this.ranking = in.readInt();
    }

    /**
     * Android uses this creator to rebuild single objects through the Parcel constructor and to
     * allocate arrays of the given size.
     */
    public static final Creator<RoomContributeUserInfo> CREATOR = new Creator<RoomContributeUserInfo>() {
        @Override
        public RoomContributeUserInfo createFromParcel(Parcel source) {
            return new RoomContributeUserInfo(source);
        }

        @Override
        public RoomContributeUserInfo[] newArray(int size) {
            return new RoomContributeUserInfo[size];
        }
    };
}
