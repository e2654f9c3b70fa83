/*
 * Carries share text, image, link and title plus an id, type, time and a nested ShareBean, and
 * passes them between Android components as a Parcelable. Values arrive either from JSON through
 * parseInfo or from a Parcel through the protected constructor, and Lombok's @Data supplies the
 * accessors. ShareBean is the nested payload; it is both Parcelable and Serializable and is
 * written inside the outer parcel.
 */
package com.solnobex.android.asmr.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

import org.json.JSONObject;

@Data
public class ShareInfo implements Parcelable {
    public static final int TYPE_SHARE_AUDIO = 1;//语音详情
    public static final int TYPE_SHARE_VIDEO = 3;//视频详情
    public static final int TYPE_SHARE_BOTTLE = 4;
    public static final int TYPE_SHARE_ALBUM = 5;//专辑详情

    private String share_content;
    private String share_image;
    private String share_link;
    private String share_title;
    //自定义字段
    private long id;
    private int type;
    private int time;
    private ShareBean share;

    public ShareInfo() {
    }

    /**
     * Fills only the four share_* fields from the JSON keys content, icon, url and title, and uses
     * an empty string for any missing key; id, type, time and share keep whatever values they
     * already had.
     */
    public void parseInfo(JSONObject jsonObject) {
        share_content = jsonObject.optString("content", "");
        share_image = jsonObject.optString("icon", "");
        share_link = jsonObject.optString("url", "");
        share_title = jsonObject.optString("title", "");
    }

    @Data
    public static class ShareBean implements Serializable, Parcelable {
        private String content;
        private String icon;
        /**
         * Gson reads and writes this field under the JSON key id rather than idX.
         */
        @SerializedName("id") private int idX;
        private String title;
        private String url;

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing the order on
         * one side without the other shifts every later value.
         */
        protected ShareBean(Parcel in) {
            content = in.readString();
            icon = in.readString();
            idX = in.readInt();
            title = in.readString();
            url = in.readString();
        }

        public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
            @Override
            public ShareBean createFromParcel(Parcel in) {
                return new ShareBean(in);
            }

            @Override
            public ShareBean[] newArray(int size) {
                return new ShareBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(icon);
            dest.writeInt(idX);
            dest.writeString(title);
            dest.writeString(url);
        }
    }

    /**
     * Must match writeToParcel field for field: four strings, the long id, the nested ShareBean,
     * then type and time.
     */
    protected ShareInfo(Parcel in) {
        share_content = in.readString();
        share_image = in.readString();
        share_link = in.readString();
        share_title = in.readString();
        id = in.readLong();
        // The ShareBean class loader is passed so the nested Parcelable can be rebuilt; a null
        // share written on the sending side comes back as null.
        share = in.readParcelable(ShareBean.class.getClassLoader());
        type = in.readInt();
        time = in.readInt();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_content);
        dest.writeString(share_image);
        dest.writeString(share_link);
        dest.writeString(share_title);
        dest.writeLong(id);
        dest.writeParcelable(share, flags);
        dest.writeInt(type);
        dest.writeInt(time);
    }
}
