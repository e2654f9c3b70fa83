/*
 * Serializable holder for the playback state of one item: the MediaInfo, the seconds played, an
 * extra time count and a state code. Each is read and written through plain accessors.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

public class AudioPlayState implements Serializable {

    private MediaInfo mediaInfo;
    private int extTime;//额外记录的需要添加进播放了时间内

    public int getExtTime() {
        return extTime;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlaySeconds() {
        return playSeconds;
    }

    public int getState() {
        return state;
    }

    public void setExtTime(int extTime) {
        this.extTime = extTime;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setPlaySeconds(int playSeconds) {
        this.playSeconds = playSeconds;
    }

    public void setState(int state) {
        this.state = state;
    }

    //正在播放音频的时间
    private int playSeconds;
    /**
     * The state is a plain int code with no constants defined here, and it is 0 until set.
     */
    private int state;          // 播放状态


}
