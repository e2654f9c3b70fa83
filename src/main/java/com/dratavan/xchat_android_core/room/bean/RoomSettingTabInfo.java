/*
 * One room tag of the room settings, with its name, pictures, order, type and flags.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A room tag (program type) of the room settings.
 */
@Data
public class RoomSettingTabInfo implements Serializable {

    private int id;
    private String name;
    private String pict;
    private String icon;
    private int seq;
    private int type;
    private boolean status;
    private boolean istop;
    private long createTime;

    public RoomSettingTabInfo() {
    }

    /**
     * Fields not set here keep the Java defaults of 0, false or null, so pict and icon stay null.
     */
    public RoomSettingTabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public RoomSettingTabInfo(int id, String name, String pict) {
        this.id = id;
        this.name = name;
        this.pict = pict;
    }
}
