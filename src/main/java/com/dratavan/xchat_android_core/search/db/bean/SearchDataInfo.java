/*
 * Lombok data holder that groups search results into three separate lists: SearchRoomInfo entries,
 * MediaInfo audio entries and Video entries, each with generated accessors.
 */
package com.dratavan.xchat_android_core.search.db.bean;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import java.util.List;

import lombok.Data;

@Data
public class SearchDataInfo {
    /**
     * 语音
     */
    private List<SearchRoomInfo> searchVoList;
    /**
     * 声音
     */
    private List<MediaInfo> searchAudioVoList;
    /**
     * 视频
     */
    private List<Video> searchVideoList;
}
