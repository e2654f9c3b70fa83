/*
 * Holds one headwear decoration item and adapts it to the BaseDecoration contract. The headwear id
 * also serves as the decoration id, and status drives pricing: while status equals STATUS_IN_USED,
 * the renew price replaces the regular price in both getRealPrice and getRealRadishPrice.
 * getCoinTypeRealPrice then picks one of those two by coin type. toMap copies only the inherited
 * pic field into a map.
 */
package com.dratavan.xchat_android_core.decoration.headwear.bean;

import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

import java.util.HashMap;
import java.util.Map;

public class HeadWearInfo extends BaseDecoration {
    public static final String PIC = "pic";
    public static final int STATUS_IN_USED = 1;
    public static final int STATUS_OUT_OF_DATE = 2;
    private String effect;
    private boolean enable;
    private int expireDays;
    private int headwearId;
    private String headwearName;
    private String mp4Url;
    private int seq;
    private int status;
    private String svgaUrl;
    private boolean used;

    @Override
    public int getCoinTypeRealPrice() {
        // Coin type 1 selects getRealPrice. Any other value, including 0, falls to
        // getRealRadishPrice, so either way the result passes through the status check below.
        if (getCoinType() == 1) {
            return getRealPrice();
        } else {
            return getRealRadishPrice();
        }
    }

    @Override
    public long getDecorationId() {
        // The int id widens to long to satisfy the base contract.
        return headwearId;
    }

    public String getEffect() {
        return effect;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public int getHeadwearId() {
        return headwearId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    @Override
    public int getRealPrice() {
        // Example: status 1 returns getRenewPrice(), while status 2, 0 or any other value returns
        // getPrice().
        if (status == STATUS_IN_USED) {
            return getRenewPrice();
        }

        return getPrice();
    }

    @Override
    public int getRealRadishPrice() {
        if (status == STATUS_IN_USED) {
            return getRadishRenewPrice();
        }

        return getRadishPrice();
    }

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public boolean isRenew() {
        // Uses the same comparison as the price getters, so an item reported as a renewal is
        // always priced at its renew price.
        return status == STATUS_IN_USED;
    }

    public boolean isUsed() {
        return used;
    }

    @Override
    public boolean isUsingCompat() {
        return isUsed();
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public Map<String, Object> toMap(Map<String, Object> map) {
        // A null map gets a new HashMap sized for the single entry. A given map is changed in
        // place and returned, and any earlier PIC value is overwritten.
        if (map == null) map = new HashMap<>(1);
        map.put(PIC, pic);
        return map;
    }
}
