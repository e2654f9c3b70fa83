package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A say-hi reply to a voice bottle.
 */
@Data
public class VoiceBottleSayHiInfo implements Serializable {

    private String voiceUid;
    private String message;
}
