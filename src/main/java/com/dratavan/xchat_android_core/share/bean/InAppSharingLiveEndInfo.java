package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * An ended live shared into a private chat.
 */
@Data
public class InAppSharingLiveEndInfo implements Serializable {

    private String title;
    private String avatar;
    private LiveCloseInfo info;
    private String actionName;
    private int routerType;
    private String routerValue;
}
