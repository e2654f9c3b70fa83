/*
 * Describes one cell with an id, a local path, a button type and a file type. The button type
 * separates add cells from picture cells, and the file type marks an image, GIF or video. Equality
 * and hashCode depend on id alone, so two items with the same id but different paths count as
 * equal, and lookups or removals in collections match on id only. Parcelable writes and reads the
 * fields in a fixed order: id, buttonType, path, fileType.
 */
package com.bralavan.melrevik.core.moments.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 九宫格上传或预览的数据类
 */

public class PublishItem implements Parcelable {

    // 添加图片item
    public static final int ID_ADD_PIC = -1;
    // 添加声音item
    public static final int ID_ADD_VOICE = -2;
    // 添加item的类型
    public static final int BUTTON_TYPE_ADD_ITEM = 0x0001;
    // 展示图片item的类型
    public static final int BUTTON_TYPE_SHOW_PIC = 0x0002;
    // 添加声音item的类型
    public static final int BUTTON_TYPE_ADD_VOICE = 0x0003;

    /**
     * Read by isGif and isVideo. Any value other than 1 or 2 is treated as neither.
     */
    public static final int FILE_TYPE_IMAGE = 0;
    public static final int FILE_TYPE_GIF = 1;
    public static final int FILE_TYPE_VIDEO = 2;

    private long id;
    private String path;
    private int buttonType;

    // 图片类型，加载gif使用
    private int fileType;

    public PublishItem(long id, int buttonType, String path, int fileType) {
        this.id = id;
        this.buttonType = buttonType;
        this.path = path;
        this.fileType = fileType;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id, which keeps equality consistent with hashCode.
        return obj instanceof PublishItem && id == ((PublishItem) obj).getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does. Example: for id -1, id
        // >>> 32 is 0x00000000FFFFFFFF, the XOR with id gives 0xFFFFFFFF00000000, and the cast to
        // int yields 0.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isGif() {
        return fileType == FILE_TYPE_GIF;
    }

    public boolean isVideo() {
        return fileType == FILE_TYPE_VIDEO;
    }

    public boolean isAddItem() {
        // Counts both the add-picture and the add-voice button types as add items. isAddVoice
        // picks out only the voice one.
        return buttonType == BUTTON_TYPE_ADD_ITEM || buttonType == BUTTON_TYPE_ADD_VOICE;
    }

    public boolean isAddVoice() {
        return buttonType == BUTTON_TYPE_ADD_VOICE;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor below, or the fields
        // would be read back shifted.
        dest.writeLong(this.id);
        dest.writeInt(this.buttonType);
        dest.writeString(this.path);
        dest.writeInt(this.fileType);
    }

    protected PublishItem(Parcel in) {
        this.id = in.readLong();
        this.buttonType = in.readInt();
        this.path = in.readString();
        this.fileType = in.readInt();
    }

    public static final Creator<PublishItem> CREATOR = new Creator<PublishItem>() {
        @Override
        public PublishItem createFromParcel(Parcel source) {
            return new PublishItem(source);
        }

        @Override
        public PublishItem[] newArray(int size) {
            return new PublishItem[size];
        }
    };
}
