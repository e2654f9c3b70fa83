package com.dratavan.xchat_android_core.music.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * A row of the song table of the music database.
 */
@Data
@Entity(tableName = "song")
public class SongBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
}
