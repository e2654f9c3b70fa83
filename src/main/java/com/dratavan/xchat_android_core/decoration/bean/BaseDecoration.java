/*
 * Holds one store decoration item's prices, sale currency and limit flags as a serializable bean.
 * It is exposed to a multi-type list adapter and to the store-item interface. The hand-written
 * methods work out the currency and limit status from the stored flags.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates an accessor for each instance field unless a method with the same name is
 * written below, so the getDecorationId and isLimit written here are used instead.
 */
@Getter
@Setter
@ToString
public class BaseDecoration implements Serializable, ISelectedState, IStoreItem, MultiItemEntity {

    /**
     * 无特殊标签
     */
    public static final int LABEL_TYPE_NORMAL = 0;

    /**
     * 新品
     */
    public static final int LABEL_TYPE_NEW = 1;

    /**
     * 折扣
     */
    public static final int LABEL_TYPE_DISCOUNT = 2;

    /**
     * 限时
     */
    public static final int LABEL_TYPE_LIMIT = 3;


    public static final int LABEL_TYPE_EXCLUSIVE = 4;

    //关系专属
    public static final int LABEL_TYPE_RELATIONSHIP = 5;

    /**
     * 货币类型
     */
    public static final int COIN_TYPE_UNKNOWN = 0;//未知货币
    public static final int COIN_TYPE_GOLD = 1;//金币
    public static final int COIN_TYPE_RADISH = 2;//萝卜

    /**
     * id
     */
    private int decorationId;

    /**
     * 装扮名称
     */
    private String name;

    /**
     * 金币价格
     */
    private int price;

    /**
     * 续费金币价格
     */
    private int renewPrice;

    private int originalPrice;

    /**
     * 有效天数
     */
    private int days = -1;

    //萝卜
    private boolean goldSale;
    /**
     * The gold and radish flags are independent, so both may be true at once; isGoldAndRadishSale
     * reports that case.
     */
    private boolean radishSale;
    private int radishPrice;
    private int radishRenewPrice;
    private int radishOriginalPrice;
    private String priceStr;//原价
    private boolean enableStatus;//是否显示优惠
    protected String pic;
    protected boolean limit;//商品属性： 是否是限时商品
    protected String limitDesc;
    private String remainTime;//限时的剩余时间
    private int labelType;//标签

    private String redirectLink;
    private boolean nobleLimit;
    private boolean activityLimit;

    private boolean selected;
    private boolean renew;
    private int decorationSaleType;

    /**
     * Widens the int field to long; getCompatId narrows it back, which cannot lose value because
     * the field is an int.
     */
    public long getDecorationId() {
        return decorationId;
    }

    @Override
    public int getItemType() {
        return 0; //未知类型
    }

    @Override
    public int getCompatId() {
        return (int)getDecorationId();
    }

    @Override
    public boolean isUsingCompat() {
        return false;
    }

    /**
     * Checks gold first, so an item with both flags set returns COIN_TYPE_GOLD (1). Only a
     * radish-only item returns 2, and an item with neither flag returns 0.
     */
    public int getCoinType(){
        if(goldSale){
            return COIN_TYPE_GOLD;
        }else if(radishSale){
            return COIN_TYPE_RADISH;
        }else{
            return COIN_TYPE_UNKNOWN;
        }
    }

    public int getRealPrice(){
        return price;
    }

    public int getCoinTypeRealPrice(){
        return 0;
    }

    public int getRealRadishPrice(){
        return radishPrice;
    }

    public boolean isOnlyGoldSale(){
        return goldSale && !radishSale;
    }

    public boolean isOnlyRadishSale(){
        return radishSale && !goldSale;
    }

    public boolean isGoldAndRadishSale(){
        return goldSale && radishSale;
    }

    /**
     * True when limit, nobleLimit or activityLimit is set, or when limitDesc is non-empty; for
     * example, all three flags false with limitDesc "x" still returns true.
     */
    public boolean isLimit(){
        return limit || nobleLimit || activityLimit || !TextUtils.isEmpty(limitDesc);
    }
}
