package com.dratavan.xchat_android_core.share.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An audio shared into a private chat.
 */
@Data
public class InAppSharingAudioInfo implements Serializable {

    private long uid;
    private String nick;
    private String avatar;
    private String title;
    private String info;
    private String actionName;
    private int routerType;
    private String routerValue;
}
