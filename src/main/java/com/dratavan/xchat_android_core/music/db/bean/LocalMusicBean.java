package com.dratavan.xchat_android_core.music.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * A song of the user's room-music library: a local mp3 found by the media scan, or a shared song
 * that was downloaded.
 */
@Data
@Entity(tableName = "local_music", indices = {@Index(value = {"local_uri"})})
public class LocalMusicBean {
    // Room treats an id of 0 as unset and assigns the next id on insert.
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * The media store id of the file.
     */
    @ColumnInfo(name = "local_id")
    private long localId;
    @ColumnInfo(name = "song_id")
    private String songId;
    @ColumnInfo(name = "song_name")
    private String songName;
    @ColumnInfo(name = "artist_name")
    private String artistName;
    @ColumnInfo(name = "album_name")
    private String albumName;
    @ColumnInfo(name = "year")
    private String year;
    @ColumnInfo(name = "duration")
    private long duration;
    @ColumnInfo(name = "local_uri")
    private String localUri;
    /**
     * Selection state of a list; not stored.
     */
    @Ignore
    private boolean selected;
}
