/*
 * Room entity storing each search term as a row in the search_word table.
 */
package com.dratavan.xchat_android_core.search.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * 搜索词
 */
@Data
@Entity(tableName = "search_word", indices = {@Index(value = {"words"})})
public class SearchWordBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    // The index on words is not unique, so the same term can be stored in more than one row.
    @ColumnInfo(name = "words")
    private String words;
}
