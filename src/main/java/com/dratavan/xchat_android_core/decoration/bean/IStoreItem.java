package com.dratavan.xchat_android_core.decoration.bean;

/**
 * 商城商品接口
 */
public interface IStoreItem extends ISelectedState{

    //商品id 兼容
    int getCompatId();

    //是否正在使用
    boolean isUsingCompat();
}
