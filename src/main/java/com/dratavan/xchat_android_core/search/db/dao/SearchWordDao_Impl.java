package com.dratavan.xchat_android_core.search.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratavan.xchat_android_core.search.db.bean.SearchWordBean;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SearchWordDao on Room; each write runs on the calling thread inside its own
 * transaction.
 */
public final class SearchWordDao_Impl implements SearchWordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchWordBean> __insertionAdapterOfSearchWordBean;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByWords;

  public SearchWordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchWordBean = new EntityInsertionAdapter<SearchWordBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; a nonzero id is
        // inserted as given, and a clash rolls back.
        return "INSERT OR ROLLBACK INTO `search_word` (`id`,`words`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchWordBean value) {
        stmt.bindLong(1, value.getId());
        // A null word is stored as SQL NULL instead of failing the bind.
        if (value.getWords() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWords());
        }
      }
    };
    // Shared statements are compiled once and reused, so every acquire needs a matching release.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_word";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_word where words=?";
        return _query;
      }
    };
  }

  @Override
  public Long insertSearchWords(final SearchWordBean searchWordBean) {
    // Writes block the caller; the assert rejects calls made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row.
      long _result = (long) __insertionAdapterOfSearchWordBean.insertAndReturnId(searchWordBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is freed even when the delete throws.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public int deleteByWords(final String words) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWords.acquire();
    int _argIndex = 1;
    // In SQL, words = NULL is never true, so a null word deletes nothing and returns 0.
    if (words == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, words);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByWords.release(_stmt);
    }
  }

  @Override
  public Single<List<SearchWordBean>> getSearchWordList() {
    final String _sql = "SELECT * FROM search_word ORDER BY ID DESC  LIMIT 10";
    // Takes no bind arguments; the statement is released in finalize, not after one query, so the
    // Single can run again on each subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchWordBean>>() {
      @Override
      public List<SearchWordBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if a column is absent instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
          // The list is never null, so an empty table gives an empty list rather than an error.
          final List<SearchWordBean> _result = new ArrayList<SearchWordBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchWordBean _item;
            _item = new SearchWordBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpWords;
            if (_cursor.isNull(_cursorIndexOfWords)) {
              _tmpWords = null;
            } else {
              _tmpWords = _cursor.getString(_cursorIndexOfWords);
            }
            _item.setWords(_tmpWords);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This entity needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
