package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The review result of a voice: status, reason and where the message leads.
 */
@Data
public class SysMsgVoiceInfo implements Serializable {

    public int status;
    public String reason;
    public int routerType;
    public String routerValue;
}
