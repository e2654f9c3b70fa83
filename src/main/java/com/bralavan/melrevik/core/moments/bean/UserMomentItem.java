/*
 * Wraps one row of a multi-type list: a byte item type, returned by getItemType for the adapter,
 * plus an optional Serializable payload. The one-argument constructor leaves the payload null.
 * Parceling writes the type byte and then the payload through writeSerializable, and the Parcel
 * constructor reads them back in the same order. The creator is raw-typed, so the payload's real
 * class is known only when it is read.
 */
package com.bralavan.melrevik.core.moments.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 个人动态轴的item类
 */
public class UserMomentItem<T extends Serializable> implements MultiItemEntity, Parcelable, Serializable {

    /**
     * Static fields are never serialized, so the transient modifier does not change what is
     * written.
     */
    public static transient final byte TYPE_DYNAMIC = 1;

    public static transient final byte TYPE_EMPTY = 2;

    public static transient final byte TYPE_FIRST_DIVIDER = 3;

    private byte itemType;
    private T data;

    public UserMomentItem(byte itemType) {
        this(itemType, null);
    }

    public UserMomentItem(byte itemType, T d) {
        this.itemType = itemType;
        this.data = d;
    }

    protected UserMomentItem(Parcel in) {
        this.itemType = in.readByte();
        // The cast to T is unchecked. A payload of the wrong type fails only when getData's result
        // is used as T.
        this.data = (T) in.readSerializable();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.itemType);
        // Writing the type first is what lets the constructor read the byte before the payload.
        dest.writeSerializable(this.data);
    }

    public static final Creator<UserMomentItem> CREATOR = new Creator<UserMomentItem>() {
        @Override
        public UserMomentItem createFromParcel(Parcel source) {
            return new UserMomentItem(source);
        }

        @Override
        public UserMomentItem[] newArray(int size) {
            return new UserMomentItem[size];
        }
    };

}
