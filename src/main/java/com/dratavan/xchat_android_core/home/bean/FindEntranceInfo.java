package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An entrance of the discover page: its picture and name, where it leads, and its task and sign-in badges.
 */
@Data
public class FindEntranceInfo implements Serializable {

    private int type;
    private String name;
    private String minPic;
    private int activityType;
    private int routerType;
    private String routerValue;
    private String param;
    private int missionNum;
    private boolean signStatus;
}
