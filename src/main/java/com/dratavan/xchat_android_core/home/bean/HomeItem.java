/*
 * Wraps one row of the home list. It has a view-type code that picks the adapter layout, an
 * optional Serializable payload, and display flags. The object can cross Android component
 * boundaries as a Parcelable, with the payload written as a Serializable. Lombok @Data supplies
 * the accessors except getItemType, which is declared explicitly.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeItem<T extends Serializable> implements MultiItemEntity, Parcelable, Serializable {
    //左右显示or重头居左#
    public static final transient int TYPE_KTV = 0x09;
    //交友派对
    public static final transient int TYPE_MAKE_FRIENDS = 0x07;

    public static final int TYPE_ROOM_WIDTH_MATCH = 39;
    public static final int TYPE_GRID_THREE_COLUMN = 40;
    public static final int TYPE_ROOM_GAMES_MATCH = 41;


    //轮播图
    public static final transient int TYPE_BANNER = 0x4;
    //搜索
    public static final transient int TYPE_SEARCH_VIEW = 30;

    public static final int TYPE_HOME_RANK = 31;

    public static final int TYPE_HOME_FOOTPRINT_AUDIO = 32;
    public static final int TYPE_HOME_FOOTPRINT_ROOM_HISTORY = 33;
    public static final int TYPE_HOME_FOOTPRINT_COLLECT_ROOM = 34;
    public static final int TYPE_HOME_MEDIA_MORE = 35;             //全站分区
    public static final int TYPE_HOME_MEDIA_AUDIO = 36;            //声音模块
    public static final int TYPE_HOME_MEDIA_VIDEO = 37;            //视频模块
    public static final int TYPE_HOME_FOOTPRINT_ANCHOR = 38;

    public static final transient int TYPE_BLOCK_SINGLE = 25;
    //怪异
    public final static transient int TYPE_DIV_1 = -100;
    public final static transient int TYPE_MONSTER = -10;
    public final static transient int TYPE_SQUARE_EMPTY = 23;
    //推荐页码
    public final static transient int TYPE_RECOMMEND = 1;

    //配置
    public final static transient int TYPE_CONFIG = 3;
    //这个是热门房间的type 左右分
    public static final transient int TYPE_TWO_LINES = 5;
    //影音GO
    public static final transient int TYPE_TOP_MESSAGE = 8;
    public final static transient int TYPE_HALL = -20;
    //分割线
    public final static transient int TYPE_DIV_2 = -102;
    public static final transient int TYPE_USER_LINEAR = 27;
    public static final transient int TYPE_BANNER_NO_TOP_BG = 26;
    public static final transient int TYPE_SQUARE_PIC = 21; // 四个点的广告图
    public static final transient int TYPE_LINEAR_LITTLE_PIC = 22; // 线性的小广告图
    /**
     * BANNER_ values share numbers with some TYPE_ values, such as 1 for TYPE_RECOMMEND, so they
     * should not be used as item types.
     */
    public static final int BANNER_TOP = 1;//banner top
    public static final int BANNER_MIDDLE = 2;//banner middle
    //用户选择分割列表
    public static final transient int TYPE_DOUBLE_SQUARE_EMPTY = 28;
    public static final transient int TYPE_GRID_TWO_COLUMN = 29;
    public static final transient int TYPE_BLOCK_TITLE = 24;
    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel source) {
            return new HomeItem(source);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };
    private int itemType;
    /**
     * The Serializable bound on T is what lets writeToParcel store the payload with
     * writeSerializable.
     */
    private T data;
    /**
     * The public constructors set this to -3; only the Parcel constructor or the setter gives it
     * another value.
     */
    private int dividerDesc;
    private boolean isShowRankHalfIcon;
    private boolean isHotItem;

    /**
     * This delegates with null data, and through it isHotItem false and dividerDesc -3, to give a
     * row with no payload, such as a divider.
     */
    public HomeItem(int itemType) {
        this(itemType, null);
        this.itemType = itemType;
    }

    public HomeItem(int itemType, T data) {
        this(itemType, data, false);
        this.itemType = itemType;
    }

    /**
     * isShowRankHalfIcon is not set here, so it starts as false.
     */
    public HomeItem(int itemType, T data, boolean isHotItem) {
        this.itemType = itemType;
        this.data = data;
        this.dividerDesc = -3;
        this.isHotItem = isHotItem;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: itemType, data, dividerDesc,
     * isHotItem, isShowRankHalfIcon. Reordering either side corrupts every field after the change.
     */
    protected HomeItem(Parcel in) {
        this.itemType = in.readInt();
        // This is an unchecked cast; the payload's real class comes from the serialized stream.
        this.data = (T) in.readSerializable();
        this.dividerDesc = in.readInt();
        this.isHotItem = in.readByte() != 0;
        this.isShowRankHalfIcon = in.readByte() != 0;
    }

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
        dest.writeInt(this.itemType);
        dest.writeSerializable(this.data);
        dest.writeInt(this.dividerDesc);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte(this.isHotItem ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowRankHalfIcon ? (byte) 1 : (byte) 0);
    }
}
