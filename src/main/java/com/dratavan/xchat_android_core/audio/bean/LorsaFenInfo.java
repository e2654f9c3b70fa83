/*
 * Carries one voice entry's data as a serializable bean whose accessors Lombok generates. It adds
 * two derived checks, one for room presence and one for approval, and defines value equality by
 * hand. equals compares every field except tag, and hashCode folds in the same fields, so any two
 * instances that compare equal also share a hash.
 */
package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("all")
@Getter
@Setter
public class LorsaFenInfo implements Serializable {

    private int id;
    private long uid;
    private int status;
    private int likeCount;
    private int gender;
    private String voiceUrl;
    private int voiceLength;
    private int piaId;
    private String nick;
    private long birth;
    private String avatar;
    private String location;
    private String textTemplate;
    private long roomUid;
    private int playCount;
    private String tag;

    /**
     * Lombok drops the is prefix for boolean fields, so these get isPlaying()/setPlaying() and
     * isEmpty()/setEmpty(), and defFlag gets isDefFlag().
     */
    private boolean isPlaying;
    private boolean isEmpty;
    private boolean defFlag;

    /**
     * True only for a positive roomUid; zero or a negative value means not in a room.
     */
    public boolean isInRoom() {
        return roomUid > 0;
    }

    /**
     * Only status 1 counts as approved; any other value, including 0, returns false.
     */
    public boolean hasApproved() {
        return status == 1;
    }

    /**
     * A subclass can override this to refuse equality with plain instances; equals calls it on the
     * other object so the check holds both ways.
     */
    protected boolean canEqual(Object o) {
        return o instanceof LorsaFenInfo;
    }

    // tag is not part of equality
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LorsaFenInfo)) {
            return false;
        }
        LorsaFenInfo other = (LorsaFenInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getId() != other.getId()) {
            return false;
        }
        if (getUid() != other.getUid()) {
            return false;
        }
        if (isDefFlag() != other.isDefFlag()) {
            return false;
        }
        if (getStatus() != other.getStatus()) {
            return false;
        }
        if (getLikeCount() != other.getLikeCount()) {
            return false;
        }
        if (getGender() != other.getGender()) {
            return false;
        }
        String thisVoiceUrl = getVoiceUrl();
        String otherVoiceUrl = other.getVoiceUrl();
        // Null-safe string match: two nulls are equal, and null against a non-null value is not.
        if (thisVoiceUrl == null ? otherVoiceUrl != null : !thisVoiceUrl.equals(otherVoiceUrl)) {
            return false;
        }
        if (getVoiceLength() != other.getVoiceLength()) {
            return false;
        }
        if (getPiaId() != other.getPiaId()) {
            return false;
        }
        String thisNick = getNick();
        String otherNick = other.getNick();
        if (thisNick == null ? otherNick != null : !thisNick.equals(otherNick)) {
            return false;
        }
        if (getBirth() != other.getBirth()) {
            return false;
        }
        String thisAvatar = getAvatar();
        String otherAvatar = other.getAvatar();
        if (thisAvatar == null ? otherAvatar != null : !thisAvatar.equals(otherAvatar)) {
            return false;
        }
        String thisLocation = getLocation();
        String otherLocation = other.getLocation();
        if (thisLocation == null ? otherLocation != null : !thisLocation.equals(otherLocation)) {
            return false;
        }
        if (getRoomUid() != other.getRoomUid()) {
            return false;
        }
        String thisTextTemplate = getTextTemplate();
        String otherTextTemplate = other.getTextTemplate();
        if (thisTextTemplate == null ? otherTextTemplate != null : !thisTextTemplate.equals(otherTextTemplate)) {
            return false;
        }
        // Playback state is part of both equality and the hash, so flipping it on an instance kept
        // as a HashSet element or HashMap key leaves that entry unreachable.
        if (isPlaying() != other.isPlaying()) {
            return false;
        }
        if (getPlayCount() != other.getPlayCount()) {
            return false;
        }
        return isEmpty() == other.isEmpty();
    }

    // Uses the same fields as equals; tag is left out here too
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds one field's share, wrapping on
        // int overflow; with id 3 the first step gives 1*59+3 = 62.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getId();
        long uidValue = getUid();
        // A long is folded to an int by XORing its high and low 32 bits; uid 5 has zero high bits,
        // so it adds 5.
        result = result * PRIME + (int) (uidValue >>> 32 ^ uidValue);
        // Booleans add 79 when true and 97 when false.
        result = result * PRIME + (isDefFlag() ? 79 : 97);
        result = result * PRIME + getStatus();
        result = result * PRIME + getLikeCount();
        result = result * PRIME + getGender();
        String voiceUrlValue = getVoiceUrl();
        // A null string adds 43 in place of its hash.
        result = result * PRIME + (voiceUrlValue == null ? 43 : voiceUrlValue.hashCode());
        result = result * PRIME + getVoiceLength();
        result = result * PRIME + getPiaId();
        String nickValue = getNick();
        result = result * PRIME + (nickValue == null ? 43 : nickValue.hashCode());
        long birthValue = getBirth();
        result = result * PRIME + (int) (birthValue >>> 32 ^ birthValue);
        String avatarValue = getAvatar();
        result = result * PRIME + (avatarValue == null ? 43 : avatarValue.hashCode());
        String locationValue = getLocation();
        result = result * PRIME + (locationValue == null ? 43 : locationValue.hashCode());
        long roomUidValue = getRoomUid();
        result = result * PRIME + (int) (roomUidValue >>> 32 ^ roomUidValue);
        String textTemplateValue = getTextTemplate();
        result = result * PRIME + (textTemplateValue == null ? 43 : textTemplateValue.hashCode());
        result = result * PRIME + (isPlaying() ? 79 : 97);
        result = result * PRIME + getPlayCount();
        result = result * PRIME + (isEmpty() ? 79 : 97);
        return result;
    }
}
