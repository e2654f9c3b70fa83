/*
 * Room DAO for the search_word history table: inserts one word, reads the ten rows with the
 * highest ID, and deletes either one word's rows or every row.
 */
package com.dratavan.xchat_android_core.search.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dratavan.xchat_android_core.search.db.bean.SearchWordBean;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface SearchWordDao {

    /**
     * Returns the new row ID; on a constraint conflict the insert is rolled back and fails.
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    Long insertSearchWords(SearchWordBean searchWordBean);

    @Query("SELECT * FROM search_word ORDER BY ID DESC  LIMIT 10")
    Single<List<SearchWordBean>> getSearchWordList();

    @Query("DELETE FROM search_word")
    int clearAll();

    @Query("delete from search_word where words=:words")
    int deleteByWords(String words);
}
