package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The id of a voice that was saved.
 */
@Data
public class SaveVoiceSuccessResultInfo implements Serializable {

    private long id;
}
