package com.dratavan.xchat_android_core.redPacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

/**
 * An activity banner of a room or the home page: its picture, popup picture and where it leads.
 * Parcelable so that a list of them can travel in a fragment's arguments.
 */
@Data
public class ActivityInfo implements Serializable, Parcelable {

    private String actId;
    private String actName;
    private String imageType;
    private int showType;
    private String gameId;

    /**
     * Like H5WindowEventInfo: showType 2 opens the link in a web dialog, 3 is the first-charge page.
     */
    public boolean isDialogWeb() {
        return showType == 2;
    }

    public boolean isFirstCharge() {
        return showType == 3;
    }

    private int skipType;
    private String skipUrl;
    private String alertWinPic;
    private boolean permanent;
    private int actType;

    public ActivityInfo() {
    }

    protected ActivityInfo(Parcel in) {
        actId = in.readString();
        actName = in.readString();
        imageType = in.readString();
        showType = in.readInt();
        gameId = in.readString();
        skipType = in.readInt();
        skipUrl = in.readString();
        alertWinPic = in.readString();
        permanent = in.readByte() != 0;
        actType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actId);
        dest.writeString(actName);
        dest.writeString(imageType);
        dest.writeInt(showType);
        dest.writeString(gameId);
        dest.writeInt(skipType);
        dest.writeString(skipUrl);
        dest.writeString(alertWinPic);
        dest.writeByte((byte) (permanent ? 1 : 0));
        dest.writeInt(actType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel in) {
            return new ActivityInfo(in);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };
}
