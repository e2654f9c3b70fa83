package com.dratavan.xchat_android_core.music.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A song of the local music library as the screens use it.
 */
@Data
public class LocalMusicInfo implements Serializable {
    private long localId;
    private String songId;
    private String songName;
    private String artistName;
    private String albumName;
    private String year;
    private long duration;
    private String localUri;
}
