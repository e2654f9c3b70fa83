package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A voice card of the voice match list.
 */
@Data
public class VoiceCardInfo implements Serializable {

    private Long id;
    /** The card's title. */
    private String title;
    /** The text the user reads aloud when recording with this card. */
    private String playBook;
}
