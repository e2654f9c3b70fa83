/*
 * Bean holding a room's activity list, its H5 window events and a rotation interval, with plain
 * getters and setters and no checks.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo;

import java.util.List;

public class Activities {

    /**
     * Rotation interval; no unit is applied or checked in this class.
     */
    private int rotateInterval;

    private List<ActivityInfo> list;

    /**
     * Null until set, so callers should check before iterating.
     */
    private List<H5WindowEventInfo> h5Windows;

    public List<H5WindowEventInfo> getH5Windows() {
        return h5Windows;
    }

    public List<ActivityInfo> getList() {

        return list;
    }

    public int getRotateInterval() {

        return rotateInterval;
    }

    public void setH5Windows(List<H5WindowEventInfo> h5Windows) {

        this.h5Windows = h5Windows;
    }

    public void setList(List<ActivityInfo> list) {

        this.list = list;
    }

    public void setRotateInterval(int rotateInterval) {

        this.rotateInterval = rotateInterval;
    }
}
