/*
 * Describes one user's noble rank, with nobleId checked against level thresholds. It can be filled
 * by setters, by deserialisation, or from an attachment map that only sets the level. equals,
 * hashCode and toString cover every field except nobleLimit.
 */
package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;
import java.util.Map;

public class NobleInfo implements Serializable {
    /** 爵位等级 **/
    public static int KING_LEVEL = 9;
    /**
     * These match the numbers hardcoded in isPrinceLevel (8), isDukeLevel (6), isEarlLevel (4) and
     * isKingLevel (9); those methods do not read the fields.
     */
    public static int PRINCE_LEVEL = 8;
    public static int DUKE_LEVEL = 6;
    public static int EARL_LEVEL = 4;

    private int nobleId; // 爵位id
    private String nobleIcon; // 爵位图标
    private String nobleName;
    private boolean hideEnter;
    private String invalidIcon;
    private int nobleBulletNum;
    private int nobleWholeNum;
    private boolean nobleLimit;

    public NobleInfo() {
    }

    /**
     * Only the KEY_LEVEL entry is read. If it is missing, nobleId stays 0; a non-numeric value
     * throws NumberFormatException.
     */
    public NobleInfo(Map<String, String> attachment) {
        String level = attachment.get(NobleResourceType.KEY_LEVEL);
        if (level != null) {
            nobleId = Integer.valueOf(level);
        }
    }

    /**
     * The isXLevel checks from knight to prince are "at least" tests, so higher ranks pass them
     * too. For example, nobleId 6 passes isKnightLevel through isDukeLevel but fails isRankLevel.
     */
    public boolean isKnightLevel() {
        return nobleId >= 1;
    }

    public boolean isBaronLevel() {
        return nobleId >= 2;
    }

    public boolean isViscountLevel() {
        return nobleId >= 3;
    }

    public boolean isEarlLevel() {
        return nobleId >= 4;
    }

    public boolean isMarquisLevel() {
        return nobleId >= 5;
    }

    public boolean isDukeLevel() {
        return nobleId >= 6;
    }

    public boolean isRankLevel() {
        return nobleId >= 7;
    }

    public boolean isPrinceLevel() {
        return nobleId >= 8;
    }

    /**
     * Exact matches, unlike the checks above: nobleId 10 passes isEmperorLevel but fails
     * isKingLevel.
     */
    public boolean isKingLevel() {
        return nobleId == 9;
    }

    public boolean isEmperorLevel() {
        return nobleId == 10;
    }

    /**
     * True for 0 (no rank) and 1; always the opposite of isBaronLevel.
     */
    public boolean isUnderBaronLevel(){
        return nobleId < 2;
    }


    public int getNobleId() {
        return nobleId;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }

    public String getNobleName() {
        return nobleName;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public boolean isHideEnter() {
        return hideEnter;
    }

    public void setHideEnter(boolean hideEnter) {
        this.hideEnter = hideEnter;
    }

    public String getInvalidIcon() {
        return invalidIcon;
    }

    public void setInvalidIcon(String invalidIcon) {
        this.invalidIcon = invalidIcon;
    }

    public int getNobleBulletNum() {
        return nobleBulletNum;
    }

    public void setNobleBulletNum(int nobleBulletNum) {
        this.nobleBulletNum = nobleBulletNum;
    }

    public int getNobleWholeNum() {
        return nobleWholeNum;
    }

    public boolean isNobleLimit() {
        return nobleLimit;
    }

    public void setNobleLimit(boolean nobleLimit) {
        this.nobleLimit = nobleLimit;
    }

    public void setNobleWholeNum(int nobleWholeNum) {
        this.nobleWholeNum = nobleWholeNum;
    }

    @Override
    public String toString() {
        return "NobleInfo(nobleId=" + this.getNobleId() + ", nobleIcon=" + this.getNobleIcon() + ", nobleName=" + this.getNobleName() + ", hideEnter=" + this.isHideEnter() + ", invalidIcon=" + this.getInvalidIcon() + ", nobleBulletNum=" + this.getNobleBulletNum() + ", nobleWholeNum=" + this.getNobleWholeNum() + ")";
    }

    /**
     * Compares the same fields as hashCode, with nobleLimit left out. canEqual lets a subclass
     * that overrides it refuse equality with a plain NobleInfo, so equality stays symmetric.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NobleInfo)) return false;
        final NobleInfo other = (NobleInfo)o;
        if (!other.canEqual((Object)this)) return false;
        if (this.getNobleId() != other.getNobleId()) return false;
        final Object this$nobleIcon = this.getNobleIcon();
        final Object other$nobleIcon = other.getNobleIcon();
        if (this$nobleIcon == null ? other$nobleIcon != null : !this$nobleIcon.equals(other$nobleIcon)) return false;
        final Object this$nobleName = this.getNobleName();
        final Object other$nobleName = other.getNobleName();
        if (this$nobleName == null ? other$nobleName != null : !this$nobleName.equals(other$nobleName)) return false;
        if (this.isHideEnter() != other.isHideEnter()) return false;
        final Object this$invalidIcon = this.getInvalidIcon();
        final Object other$invalidIcon = other.getInvalidIcon();
        if (this$invalidIcon == null ? other$invalidIcon != null : !this$invalidIcon.equals(other$invalidIcon))
            return false;
        if (this.getNobleBulletNum() != other.getNobleBulletNum()) return false;
        if (this.getNobleWholeNum() != other.getNobleWholeNum()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NobleInfo;
    }

    /**
     * Each field is folded in with multiplier 59; a null counts as 43, and true or false counts as
     * 79 or 97.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getNobleId();
        final Object $nobleIcon = this.getNobleIcon();
        result = result * PRIME + ($nobleIcon == null ? 43 : $nobleIcon.hashCode());
        final Object $nobleName = this.getNobleName();
        result = result * PRIME + ($nobleName == null ? 43 : $nobleName.hashCode());
        result = result * PRIME + (this.isHideEnter() ? 79 : 97);
        final Object $invalidIcon = this.getInvalidIcon();
        result = result * PRIME + ($invalidIcon == null ? 43 : $invalidIcon.hashCode());
        result = result * PRIME + this.getNobleBulletNum();
        result = result * PRIME + this.getNobleWholeNum();
        return result;
    }
}
