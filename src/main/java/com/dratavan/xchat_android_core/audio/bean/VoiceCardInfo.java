package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A voice card of the voice match list.
 */
@Data
public class VoiceCardInfo implements Serializable {

    private Long id;
}
