/*
 * Serializable bean for one magic item: its id, name, price, icon and animation URLs, play
 * position, noble id, amount, type, impact value and consume type, with plain getters and setters.
 * Identity rests on magicId alone, so equals and hashCode ignore every other field. selectData is
 * a LiveData holder for UI state. It is kept out of serialization, and readObject rebuilds it so a
 * deserialized copy still returns a usable object.
 */
package com.dratavan.xchat_android_core.magic.bean;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.Expose;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class MagicInfo implements Serializable {
    public static final int ROOM_MAGIC = 0;
    public static final int MONSTER_MAGIC = 1;


    /**
     * Values for playPosition. The field starts at POS_NONE, and MagicResponseInfo.isCenter tests
     * against POS_CENTER (1).
     */
    public static final int POS_NONE = 0;
    public static final int POS_CENTER = 1;


    private int magicId;
    private String magicName;
    private long magicPrice;
    private String magicIcon;
    private String magicSvgUrl;
    private String effectSvgUrl;
    private int playPosition = POS_NONE;
    /**
     * 贵族ID，大于0为贵族魔法
     */
    private int nobleId;
    /**
     * Stored as a byte rather than a boolean, so toString prints it as a number such as 0 or 1.
     */
    private byte showExplodeAnim; // 标记是否允许爆炸动画

    // 数量
    private int amount;

    private int magicType;

    private String impactValue;

    /**
     * Being transient, Java serialization skips this field, and Gson skips it by default. A
     * deserialized object therefore never runs this initializer, which is why readObject recreates
     * it.
     */
    @Expose(serialize = false, deserialize = false)
    private transient MutableLiveData<Boolean> selectData = new MutableLiveData<>();

    /**
     * 消耗类型，默认1
     */
    private int consumeType = 1;

    /**
     * Leaves fields at their defaults except three: playPosition is POS_NONE, consumeType is 1 and
     * selectData is a fresh LiveData.
     */
    public MagicInfo() {
    }

    /**
     * An id alone is enough to match by equals. For example, list.indexOf(new MagicInfo(5)) finds
     * the entry whose magicId is 5, whatever its other fields hold.
     */
    public MagicInfo(int magicId) {
        this.magicId = magicId;
    }


    /**
     * Only a strictly positive nobleId counts. Values of 0 or -1 give false, and 3 gives true.
     */
    public boolean isNobleMagic() {
        return nobleId > 0;
    }

    public int getMagicId() {
        return magicId;
    }

    public String getMagicName() {
        return magicName;
    }

    public long getMagicPrice() {
        return magicPrice;
    }

    public String getMagicIcon() {
        return magicIcon;
    }

    public String getMagicSvgUrl() {
        return magicSvgUrl;
    }

    public String getEffectSvgUrl() {
        return effectSvgUrl;
    }

    public int getPlayPosition() {
        return playPosition;
    }


    public int getNobleId() {
        return nobleId;
    }

    public byte getShowExplodeAnim() {
        return showExplodeAnim;
    }

    public void setMagicId(int magicId) {
        this.magicId = magicId;
    }

    public void setMagicName(String magicName) {
        this.magicName = magicName;
    }

    public void setMagicPrice(long magicPrice) {
        this.magicPrice = magicPrice;
    }

    public void setMagicIcon(String magicIcon) {
        this.magicIcon = magicIcon;
    }

    public void setMagicSvgUrl(String magicSvgUrl) {
        this.magicSvgUrl = magicSvgUrl;
    }

    public void setEffectSvgUrl(String effectSvgUrl) {
        this.effectSvgUrl = effectSvgUrl;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setShowExplodeAnim(byte showExplodeAnim) {
        this.showExplodeAnim = showExplodeAnim;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMagicType() {
        return magicType;
    }

    public void setMagicType(int magicType) {
        this.magicType = magicType;
    }

    public String getImpactValue() {
        return impactValue;
    }

    public void setImpactValue(String impactValue) {
        this.impactValue = impactValue;
    }

    public MutableLiveData<Boolean> getSelectData() {
        return selectData;
    }

    /**
     * Swapping the instance leaves any observers on the old LiveData attached to it, so they see
     * no values posted to the new one.
     */
    public void setSelectData(MutableLiveData<Boolean> selectData) {
        this.selectData = selectData;
    }

    public int getConsumeType() {
        return consumeType;
    }

    /**
     * defaultReadObject restores only the non-transient fields. Without the next line,
     * getSelectData would return null after Java deserialization.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        selectData = new MutableLiveData<>();
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MagicInfo magicInfo = (MagicInfo) o;

        // Only magicId is compared. Changing magicId while the object sits in a HashSet or HashMap
        // key makes it unfindable there.
        return magicId == magicInfo.magicId;
    }

    @Override
    public int hashCode() {
        // Returning magicId directly keeps hashCode consistent with equals. Two objects with id 7
        // both hash to 7.
        return magicId;
    }

    @Override
    public String toString() {
        // selectData is included here, so its LiveData object's default toString appears in the
        // output.
        return "MagicInfo(" +
                "magicId=" + getMagicId() +
                ", magicName=" + getMagicName() +
                ", magicPrice=" + getMagicPrice() +
                ", magicIcon=" + getMagicIcon() +
                ", magicSvgUrl=" + getMagicSvgUrl() +
                ", effectSvgUrl=" + getEffectSvgUrl() +
                ", playPosition=" + getPlayPosition() +
                ", nobleId=" + getNobleId() +
                ", showExplodeAnim=" + getShowExplodeAnim() +
                ", amount=" + getAmount() +
                ", magicType=" + getMagicType() +
                ", impactValue=" + getImpactValue() +
                ", selectData=" + getSelectData() +
                ", consumeType=" + getConsumeType() +
                ")";
    }
}
