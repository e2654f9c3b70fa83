/*
 * Holds one quick-entrance panel (its id, name, picture, jump type, jump URL and sequence number).
 * It can pass between Android components as a Parcelable and also supports Java serialization.
 * Writing to and rebuilding from a Parcel go through writeToParcel, the protected constructor and
 * CREATOR, and all three must agree on field order. Lombok's @Data adds accessors beside the
 * explicit getters.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

/**
 * desc   : 快速入口cell Bean
 */
@Data
public class QuickEntranceInfo implements Parcelable, Serializable {

    private String panelId;
    private String panelName;
    private int skipType;
    private String skipUrl;
    private String panelPic;
    private int seqNo;


    /**
     * 默认为APP内部跳转
     */
    public static final transient int SKIP_TYP_APP = 1;
    /**
     * 语音轰趴
     */
    public static final transient int SKIP_TYP_CHAT_ROOM = 2;
    /**
     * H5外链
     */
    public static final transient int SKIP_TYP_H5 = 3;


    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no tags, so
     * a swap or a field added on one side only shifts every later value.
     */
    protected QuickEntranceInfo(Parcel in) {
        panelId = in.readString();
        panelName = in.readString();
        skipType = in.readInt();
        skipUrl = in.readString();
        panelPic = in.readString();
        seqNo = in.readInt();
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(panelId);
        dest.writeString(panelName);
        dest.writeInt(skipType);
        dest.writeString(skipUrl);
        dest.writeString(panelPic);
        dest.writeInt(seqNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuickEntranceInfo> CREATOR = new Creator<QuickEntranceInfo>() {
        @Override
        public QuickEntranceInfo createFromParcel(Parcel in) {
            return new QuickEntranceInfo(in);
        }

        @Override
        public QuickEntranceInfo[] newArray(int size) {
            return new QuickEntranceInfo[size];
        }
    };

    public String getPanelId() {
        return panelId;
    }

    public String getPanelName() {
        return panelName;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getPanelPic() {
        return panelPic;
    }

    public int getSeqNo() {
        return seqNo;
    }
}
