/*
 * Banner entry that can be passed between Android components as a Parcelable. It holds an id, a
 * name, a picture, a skip type, a display type and a target URI. Lombok @Data adds setters, equals
 * and hashCode, and the hand-written getters take the place of its generated ones. CREATOR
 * rebuilds an instance through the protected Parcel constructor, which must read the fields in the
 * same order that writeToParcel writes them.
 */
package com.dratavan.xchat_android_core.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class FindBannerInfo implements Parcelable {

    /**
     * Values used for skipType: 1 app, 2 chat room, 3 H5.
     */
    public static final transient int SKIP_TYP_APP = 1;
    public static final transient int SKIP_TYP_CHAT_ROOM = 2;
    public static final transient int SKIP_TYP_H5 = 3;

    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;
    private int displayType;
    private String skipUri;

    protected FindBannerInfo(Parcel in) {
        // The read order is id, name, pic, skipType, skipUri, displayType, which differs from the
        // declaration order; it must match writeToParcel exactly, or later fields are read from
        // the wrong slots.
        bannerId = in.readInt();
        bannerName = in.readString();
        bannerPic = in.readString();
        skipType = in.readInt();
        skipUri = in.readString();
        displayType = in.readInt();
    }

    public static final Creator<FindBannerInfo> CREATOR = new Creator<FindBannerInfo>() {
        @Override
        public FindBannerInfo createFromParcel(Parcel in) {
            return new FindBannerInfo(in);
        }

        @Override
        public FindBannerInfo[] newArray(int size) {
            return new FindBannerInfo[size];
        }
    };

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public int getBannerId() {
        return bannerId;
    }

    public int getDisplayType() {
        return displayType;
    }

    @Override
    public String toString() {
        // The output is labelled BannerInfo and leaves out displayType.
        return "BannerInfo{" +
                "bannerId=" + bannerId +
                ", bannerName='" + bannerName + '\'' +
                ", bannerPic='" + bannerPic + '\'' +
                ", skipType=" + skipType +
                ", skipUri='" + skipUri + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bannerId);
        dest.writeString(bannerName);
        dest.writeString(bannerPic);
        dest.writeInt(skipType);
        dest.writeString(skipUri);
        dest.writeInt(displayType);
    }
}
