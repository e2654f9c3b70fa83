/*
 * A live-stream task record that can be passed between Android components as a Parcelable and can
 * also be Java-serialized. Tasks order by their sort field, highest first.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class LiveTask implements Parcelable, Serializable, Comparable {
    private int taskId;
    private int taskTarget;
    private int target;
    private String description;
    private String taskPic;
    private int sort;

    /**
     * It reads the fields in exactly the order writeToParcel writes them. Changing one order
     * without the other would put values into the wrong fields.
     */
    protected LiveTask(Parcel in) {
        taskId = in.readInt();
        taskTarget = in.readInt();
        target = in.readInt();
        description = in.readString();
        taskPic = in.readString();
        sort = in.readInt();
    }

    /**
     * Android looks up this CREATOR field to rebuild LiveTask instances from a Parcel.
     */
    public static final Creator<LiveTask> CREATOR = new Creator<LiveTask>() {
        @Override
        public LiveTask createFromParcel(Parcel in) {
            return new LiveTask(in);
        }

        @Override
        public LiveTask[] newArray(int size) {
            return new LiveTask[size];
        }
    };

    // 按 sort 降序排列
    @Override
    public int compareTo(Object o) {
        LiveTask other = (LiveTask) o;
        // The arguments are swapped to give descending order: for this.sort 5 and other.sort 2,
        // compare(2, 5) is -1, so the sort-5 task comes first. Passing a non-LiveTask throws
        // ClassCastException.
        return Integer.compare(other.sort, this.sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskId);
        dest.writeInt(taskTarget);
        dest.writeInt(target);
        dest.writeString(description);
        dest.writeString(taskPic);
        dest.writeInt(sort);
    }
}
