/*
 * Carries one MediaInfo; Lombok generates accessors, and its setters return this for chaining.
 */
package com.dratavan.xchat_android_core.audio.event;

import com.solnobex.android.asmr.bean.MediaInfo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AudioDownloadEvent {
    private MediaInfo mediaInfo;
}
