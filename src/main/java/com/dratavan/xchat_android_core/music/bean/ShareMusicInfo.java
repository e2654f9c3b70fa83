package com.dratavan.xchat_android_core.music.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A song of the shared music library; localUri is where it was downloaded to.
 */
@Data
public class ShareMusicInfo implements Serializable {

    private String musicId;
    private String songName;
    private String author;
    private String album;
    private String nick;
    private String localUri;
    private boolean inLocalList;

    /**
     * The name of the downloaded file: the song name and its id.
     */
    public String fileName() {
        return songName + "_" + musicId + ".mp3";
    }
}
