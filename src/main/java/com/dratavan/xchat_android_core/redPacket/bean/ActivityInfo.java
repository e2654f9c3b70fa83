package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An activity banner of a room or the home page: its picture, popup picture and where it leads.
 */
@Data
public class ActivityInfo implements Serializable {

    private int actId;
    private String actName;
    private String imageType;
    private int skipType;
    private String skipUrl;
    private String alertWinPic;
    private boolean permanent;
    private int actType;
}
