/*
 * Maps one audio item to a row of the Room table audio_production, with Lombok generating
 * accessors, equals, hashCode and toString from all fields.
 */
package com.dratavan.xchat_android_core.audio.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import lombok.Data;

@Data
@Entity(tableName = "audio_production",
        indices = {@Index(value = "media_id")})
public class AudioProductionBean {

    // With autoGenerate, inserting a bean whose id is 0 lets SQLite assign the next row id.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // The media_id index speeds lookups by that column but is not unique, so several rows may
    // share a mediaId.
    @ColumnInfo(name = "media_id")
    private long mediaId;
    @ColumnInfo(name = "cover")
    private String cover;
    @ColumnInfo(name = "is_like")
    private int isLike;//0 还未點贊 1 已点赞
    @ColumnInfo(name = "like")
    private int likeCount;
    @ColumnInfo(name = "collect")
    private int collectCount;
    @ColumnInfo(name = "is_collect")
    private int isCollect;//0 還未收藏 1 已收藏
    @ColumnInfo(name = "comment_count")
    private int cmtCount;//音效评论数量
    // Room reads and writes the name given in @ColumnInfo, so renaming a field keeps its column,
    // while changing a column name alters the table schema.
    @ColumnInfo(name = "mins")
    private int seconds;
    @ColumnInfo(name = "play_count")
    private int playCount;//音频播放次数
    @ColumnInfo(name = "local_uri")
    private String localUri;
    @ColumnInfo(name = "source_url")
    private String sourceUrl;
    @ColumnInfo(name = "url")
    private String url;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "uid")
    private long uid;
    @ColumnInfo(name = "share_count")
    private int shareCount;
    @ColumnInfo(name = "label")
    private int label;
    @ColumnInfo(name = "time")
    private String time;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "vip")
    private int vip;
    @ColumnInfo(name = "head")
    private String head;
    @ColumnInfo(name = "total_size")
    private long mediaLength;
    @ColumnInfo(name = "load_size")
    private long loadLength;
    @ColumnInfo(name = "tags")
    private String tags;
    @ColumnInfo(name = "media_state")
    private int mediaState;
    @ColumnInfo(name = "task_id")
    private String taskId;
}
