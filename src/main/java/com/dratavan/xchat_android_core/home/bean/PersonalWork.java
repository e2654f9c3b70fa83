/*
 * Groups a user's output by kind, each list paired with its own count, with accessors from
 * Lombok's @Data. Counts are separate fields, so nothing here keeps one equal to its list's size.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;

import java.util.List;

import lombok.Data;

@Data
public class PersonalWork {
    private int voiceCount;
    private List<LorsaFenInfo> voiceList;//语音
    private int workCount;
    private List<MediaInfo> workList;//作品
    private int createAlbumCount;
    private List<HomeAlbumInfo> createAlbumList;//专辑
    private int collectCount;
    private List<HomeAlbumInfo> collectList;//收藏
    private int videoCount;
    private List<Video> videoList; //视频

}
