/*
 * Lombok @Data wrapper holding a list of MediaInfo works under videos.
 */
package com.dratavan.xchat_android_core.audio.bean;

import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.List;

import lombok.Data;

@Data
public class AudioProductionListInfo {
    private List<MediaInfo> videos;
}
