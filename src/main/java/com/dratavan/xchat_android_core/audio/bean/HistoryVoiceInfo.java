/*
 * Lombok @Data generates the accessors, equals and hashCode for the outer and nested beans, and
 * both beans are Serializable.
 */
package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The voice the user recorded last, if any.
 */
@Data
public class HistoryVoiceInfo implements Serializable {

    private boolean hasVoice;
    private HistoryVoiceBean historyVoice;

    @Data
    public static class HistoryVoiceBean implements Serializable {
        private long id;
        private String voiceUrl;
        private int voiceLength;
    }
}
