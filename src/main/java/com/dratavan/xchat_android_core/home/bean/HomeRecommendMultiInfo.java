/*
 * Pairs a payload with a byte item type so that a list built on MultiItemEntity can pick a row
 * layout from getItemType. The payload must be Serializable because parceling stores it with
 * writeSerializable; the Parcel constructor reads the type byte and then the payload back in the
 * same order that writeToParcel writes them. The TYPE_ constants from 1 to 14 are the distinct
 * type codes.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * <p>首页推荐 多列表数据 </p>
 *
 */
public class HomeRecommendMultiInfo<T extends Serializable> implements MultiItemEntity, Parcelable, Serializable {

    /**
     * Album
     */
    public static final transient byte TYPE_ALBUM_VIDEO = 1;
    public static final transient byte TYPE_ALBUM_AUDIO = 2;
    public static final transient byte TYPE_ALBUM_ANCHOR = 3;
    public static final transient byte TYPE_ALBUM_USER_INFO = 4;

    public static final transient byte TYPE_VIDEO = 5;
    public static final transient byte TYPE_AUDIO = 6;
    public static final transient byte TYPE_ROOM = 7;

    /**
     * others
     */
    public static final transient byte TYPE_BANNER_DATA = 8;
    public static final transient byte TYPE_RANK_DATA = 9;
    public static final transient byte TYPE_TAG = 10;

    public static final transient byte TYPE_VOICE_BOTTLE = 11;
    public static final transient byte TYPE_GAME_BANNER = 12;
    public static final transient byte TYPE_RECOMMEND_AUDIO = 13;
    public static final transient byte TYPE_RECOMMEND_VIDEO = 14;


    /**
     * 数据类型
     */
    private byte itemType;
    /**
     * 数据
     */
    private T data;

    /**
     * Leaves data null, for rows that carry only a type; setData can attach a payload later.
     */
    public HomeRecommendMultiInfo(byte itemType) {
        this(itemType, null);
    }

    public HomeRecommendMultiInfo(byte itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    /**
     * The read order must match writeToParcel, type byte first and payload second, or the values
     * come back shifted. The cast to T is unchecked because of erasure, so a payload of the wrong
     * type surfaces only where getData's result is used as T.
     */
    protected HomeRecommendMultiInfo(Parcel in) {
        itemType = in.readByte();
        data = (T) in.readSerializable();
    }

    /**
     * Builds raw-typed instances, so callers reading from a Parcel get no compile-time payload
     * type and must cast.
     */
    public static final Parcelable.Creator<HomeRecommendMultiInfo> CREATOR = new Parcelable.Creator<HomeRecommendMultiInfo>() {
        @Override
        public HomeRecommendMultiInfo createFromParcel(Parcel source) {
            return new HomeRecommendMultiInfo(source);
        }

        @Override
        public HomeRecommendMultiInfo[] newArray(int size) {
            return new HomeRecommendMultiInfo[size];
        }
    };

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Widens the stored byte to int; the type codes here are all positive, so they pass through
     * unchanged, e.g. TYPE_ROOM gives 7.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(itemType);
        dest.writeSerializable(data);
    }
}
