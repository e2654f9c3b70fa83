/*
 * Carries one barrage message: its sender's uid, text and a duration, with Lombok-generated
 * accessors.
 */
package com.bralavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 弹幕
 */
@Data
public class BarrageInfo implements Serializable {

    public static final int KEY_NORMAL = 0;//外显样式
    public static final int KEY_NORMAL_MYSELF = 1;//自己发的弹幕的样式

    private long uid;
    private String content;//弹幕内容
    private long duration;
}
