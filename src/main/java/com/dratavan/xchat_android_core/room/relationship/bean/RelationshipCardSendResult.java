/*
 * Holds the result of sending a relationship card, including a gift description, a status and
 * nicknames, and converts it to and from a map by way of a JSON string. Several getters replace
 * empty fields with fallbacks. toString, equals and hashCode read through those getters, so two
 * objects can be equal when their raw fields differ but their fallback values match. getGiftDesc
 * reads an app string resource, so printing, hashing and equality depend on the application
 * context held by AppContextHolder.
 */
package com.dratavan.xchat_android_core.room.relationship.bean;

import android.text.TextUtils;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;

import java.io.Serializable;
import java.util.Map;

import json.JsonUtils;

public class RelationshipCardSendResult implements Serializable {

    /**
     * These are the values for status. A new object starts at 0, which is STATUS_NORMAL, because
     * int fields default to zero.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_REFUSED = 2;
    public static final int STATUS_OUT_DATE = 3;

    private boolean code;
    private String desc;
    private String descV2;
    private boolean renewal;
    private int courtshipId;
    private String nick;
    private String sendNick;
    private int relationType;
    private int status;
    private String giftImage;
    private String giftName;
    private String giftDesc;
    private String giftNum;

    /**
     * The map is not read key by key. It goes through an intermediate JSON string, so JsonUtils'
     * mapping of this class decides which keys fill which fields and how their values are
     * converted.
     */
    public static RelationshipCardSendResult convertMapToObject(Map<String, Object> map) {
        String source = JsonUtils.toJson(map);
        return JsonUtils.fromJson(source, RelationshipCardSendResult.class);
    }

    /**
     * This is the reverse of convertMapToObject, and JsonUtils also decides the field-to-key
     * mapping here.
     */
    public static Map<String, Object> convertToMap(RelationshipCardSendResult result) {
        return JsonUtils.toMap(result);
    }

    public RelationshipCardSendResult() {
    }

    /**
     * Returns desc when descV2 is null or empty. For example, descV2 "" with desc "Sent" gives
     * "Sent", so an empty descV2 never hides a desc that has text.
     */
    public String getDescV2() {
        if (TextUtils.isEmpty(descV2)) {
            return desc;
        }
        return descV2;
    }

    public String getGiftDesc() {
        if (TextUtils.isEmpty(giftDesc)) {
            // A null or empty giftDesc is replaced by a string resource looked up through
            // AppContextHolder's context, so the fallback text follows the device's resource
            // configuration.
            return AppContextHolder.getContext().getString(R.string.md5_eb31c051384a84b420090e060956d9d0);
        }
        return giftDesc;
    }

    // Falls back to the sender's nick when no nick is set
    public String getNick() {
        // Only null triggers the fallback, unlike the empty-string checks in getDescV2 and
        // getGiftDesc, so an empty nick is returned as it is.
        return nick == null ? getSendNick() : nick;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean isRenewal() {
        return this.renewal;
    }

    public int getCourtshipId() {
        return this.courtshipId;
    }

    public String getSendNick() {
        return this.sendNick;
    }

    public int getRelationType() {
        return this.relationType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGiftImage() {
        return this.giftImage;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public String getGiftNum() {
        return this.giftNum;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescV2(String descV2) {
        this.descV2 = descV2;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }

    public void setCourtshipId(int courtshipId) {
        this.courtshipId = courtshipId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    /**
     * Prints getter values, so descV2, nick and giftDesc show their fallbacks rather than the
     * stored fields.
     */
    public String toString() {
        return "RelationshipCardSendResult(code=" + this.isCode() + ", desc=" + this.getDesc() + ", descV2=" + this.getDescV2() + ", renewal=" + this.isRenewal() + ", courtshipId=" + this.getCourtshipId() + ", nick=" + this.getNick() + ", sendNick=" + this.getSendNick() + ", relationType=" + this.getRelationType() + ", status=" + this.getStatus() + ", giftImage=" + this.getGiftImage() + ", giftName=" + this.getGiftName() + ", giftDesc=" + this.getGiftDesc() + ", giftNum=" + this.getGiftNum() + ")";
    }

    /**
     * A subclass can override this to refuse equality with plain instances. equals asks the other
     * object, which keeps the comparison symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RelationshipCardSendResult;
    }

    /**
     * Compares every field through its getter, so descV2, giftDesc and nick are compared after
     * their fallbacks. An object with descV2 null and desc "a" equals one with descV2 "a" and desc
     * "a", provided every other field also matches.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RelationshipCardSendResult)) return false;
        RelationshipCardSendResult other = (RelationshipCardSendResult) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.isCode() != other.isCode()) return false;
        Object this$desc = this.getDesc();
        Object other$desc = other.getDesc();
        if (this$desc == null ? other$desc != null : !this$desc.equals(other$desc)) return false;
        Object this$descV2 = this.getDescV2();
        Object other$descV2 = other.getDescV2();
        if (this$descV2 == null ? other$descV2 != null : !this$descV2.equals(other$descV2)) return false;
        if (this.isRenewal() != other.isRenewal()) return false;
        if (this.getCourtshipId() != other.getCourtshipId()) return false;
        Object this$nick = this.getNick();
        Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        Object this$sendNick = this.getSendNick();
        Object other$sendNick = other.getSendNick();
        if (this$sendNick == null ? other$sendNick != null : !this$sendNick.equals(other$sendNick))
            return false;
        if (this.getRelationType() != other.getRelationType()) return false;
        if (this.getStatus() != other.getStatus()) return false;
        Object this$giftImage = this.getGiftImage();
        Object other$giftImage = other.getGiftImage();
        if (this$giftImage == null ? other$giftImage != null : !this$giftImage.equals(other$giftImage))
            return false;
        Object this$giftName = this.getGiftName();
        Object other$giftName = other.getGiftName();
        if (this$giftName == null ? other$giftName != null : !this$giftName.equals(other$giftName))
            return false;
        Object this$giftDesc = this.getGiftDesc();
        Object other$giftDesc = other.getGiftDesc();
        if (this$giftDesc == null ? other$giftDesc != null : !this$giftDesc.equals(other$giftDesc))
            return false;
        Object this$giftNum = this.getGiftNum();
        Object other$giftNum = other.getGiftNum();
        if (this$giftNum == null ? other$giftNum != null : !this$giftNum.equals(other$giftNum))
            return false;
        return true;
    }

    /**
     * Folds each getter value into a running total with multiplier 59, adding 79 for true, 97 for
     * false and 43 for null. Starting from 1, code true gives 1*59+79 = 138 before desc is added,
     * and int overflow simply wraps.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isCode() ? 79 : 97);
        Object $desc = this.getDesc();
        result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
        Object $descV2 = this.getDescV2();
        result = result * PRIME + ($descV2 == null ? 43 : $descV2.hashCode());
        result = result * PRIME + (this.isRenewal() ? 79 : 97);
        result = result * PRIME + this.getCourtshipId();
        Object $nick = this.getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        Object $sendNick = this.getSendNick();
        result = result * PRIME + ($sendNick == null ? 43 : $sendNick.hashCode());
        result = result * PRIME + this.getRelationType();
        result = result * PRIME + this.getStatus();
        Object $giftImage = this.getGiftImage();
        result = result * PRIME + ($giftImage == null ? 43 : $giftImage.hashCode());
        Object $giftName = this.getGiftName();
        result = result * PRIME + ($giftName == null ? 43 : $giftName.hashCode());
        Object $giftDesc = this.getGiftDesc();
        result = result * PRIME + ($giftDesc == null ? 43 : $giftDesc.hashCode());
        Object $giftNum = this.getGiftNum();
        result = result * PRIME + ($giftNum == null ? 43 : $giftNum.hashCode());
        return result;
    }
}
