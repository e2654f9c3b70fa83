/*
 * Wraps one row of a user profile list: itemType picks which of the numbered row kinds a
 * multi-type list adapter shows, data carries that row's optional payload, and tag is a spare int
 * that starts at 0. Lombok's @Data supplies the getters and setters, including the getItemType
 * that MultiItemEntity requires. The item can travel in an Android Parcel or through Java
 * serialization, which is why the payload type must be Serializable.
 */
package com.dratavan.xchat_android_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfoItem<T extends Serializable> implements MultiItemEntity, Parcelable, Serializable {
    //本地添加
    public static final transient int TYPE_NONE = 0;//占位布局
    public static final transient int TYPE_DIV = 1;//间隔布局
    public static final transient int TYPE_TITLE = 2;//标题
    public static final transient int TYPE_MAGIC_ITEMS = 3;//魔法值
    public static final transient int TYPE_RADISH_ITEMS = 4;//萝卜值

    public static final transient int TYPE_GIFT_ITEM = 5;//礼物item
    public static final transient int TYPE_GIFT_EMPTY = 6;//礼物空白区域显示

    public static final transient int TYPE_CAR_ITEM = 7;//座驾item
    public static final transient int TYPE_CAR_BUTTON = 8;//座驾查看更多
    public static final transient int TYPE_CAR_EMPTY = 9;//座驾空白区域

    public static final transient int TYPE_DES_PHOTO = 10;//照片描述
    public static final transient int TYPE_DES_PERSONAL = 11;//个人描述
    public static final transient int TYPE_DES_VOICE = 12;//个人语音描述

    public static final transient int TYPE_DES_FAMILY = 13;//家族
    public static final transient int TYPE_DES_HALL = 14;//大厅
    public static final transient int TYPE_DES_GAME = 15;//游戏

    public static final transient int TYPE_DES_TAG = 16;//个性标签
    public static final transient int TYPE_DES_MINI_WORLD = 17;//迷你世界
    public static final transient int TYPE_PRODUCTION_ITEMS = 18;//作品
    public static final transient int TYPE_PRODUCTION_EMPTY = 19;//作品空白区显示

    public static final transient int TYPE_PERSONAL_WORK_ITEM = 20;//动态

    public static final transient int TYPE_PERSONAL_ALBUM_ITEM = 21;//相册

    public static final transient int TYPE_PERSONAL_VOICE_BOTTLE_ITEM = 22;//个人声音瓶子 Item
    public static final transient int TYPE_PERSONAL_VOICE_BOTTLE_ITEM_ADD = 23;//个人声音瓶子 添加 Item

    public static final transient int TYPE_PERSONAL_VIDEO_ITEM = 24;//个人动态 Item

    public static final transient int TYPE_DES_UNION = 25; // 关联账号

    public static final transient int TYPE_RELATIONSHIP = 26; // 关系

    public static final transient int TYPE_MEDAL = 27; // 勋章

    public static final transient int TYPE_GIFT = 28; // 我的礼物

    private int itemType;
    private int tag;
    private T data;

    /**
     * Builds an item whose kind is all it needs, with a null payload and tag 0.
     */
    public UserInfoItem(int type) {
        this(type, null);
    }

    public UserInfoItem(int type, T data) {
        this.itemType = type;
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes itemType, then data, then tag; the Parcel constructor reads them back in that
        // same order, so changing one side without the other would misread the parcel.
        dest.writeInt(this.itemType);
        dest.writeSerializable(this.data);
        dest.writeInt(this.tag);
    }


    protected UserInfoItem(Parcel in) {
        this.itemType = in.readInt();
        // Unchecked cast: the payload's real class is not checked here, so a mismatch only
        // surfaces where data is later used as T.
        this.data = (T) in.readSerializable();
        this.tag = in.readInt();
    }

    /**
     * Rebuilds items from a parcel through the protected constructor; the raw type drops the
     * payload's type argument.
     */
    public static final Creator<UserInfoItem> CREATOR = new Creator<UserInfoItem>() {
        @Override
        public UserInfoItem createFromParcel(Parcel source) {
            return new UserInfoItem(source);
        }

        @Override
        public UserInfoItem[] newArray(int size) {
            return new UserInfoItem[size];
        }
    };

}
