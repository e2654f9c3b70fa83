package com.dratavan.xchat_android_core.share.bean;

import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;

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
    private AudioInfo info;
    private String actionName;
    private int routerType;
    private String routerValue;
}
