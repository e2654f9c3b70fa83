/*
 * Implements access to the audio_info table on top of a Room database. One insertion adapter binds
 * every AudioInfo column for both single and batch inserts. Three reusable shared statements serve
 * the playing-flag update, the delete by media_id and the full clear. Each write asserts that no
 * suspending transaction is active, runs inside its own beginTransaction/endTransaction pair, and
 * is marked successful only after the statement returns. Reads go through getAllAudioInfo, which
 * defers the SELECT to an RxJava Single and maps each cursor row back to a new AudioInfo.
 */
package audiodb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioInfoDaoImpl implements AudioInfoDao {
    // Database shared by every method: writes open their transactions on it and the reader queries
    // through it.
    private final RoomDatabase __db;
    // Supplies the 26-column INSERT and its binding, used by both insertAudioInfo and insertAll.
    private final EntityInsertionAdapter<AudioInfo> __insertionAdapterOfAudioInfo;
    // Reusable statements, one per write query. Each is acquired before use and released in a
    // finally block so it can be handed out again on the next call.
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByMediaId;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePlayingStatus;

    // Sets up the insert adapter and the three shared statements against the same database, each
    // supplying its SQL through createQuery.
    public AudioInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAudioInfo = new EntityInsertionAdapter<AudioInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ROLLBACK matches the DAO's OnConflictStrategy.ROLLBACK: on a constraint
                // conflict SQLite rolls back the enclosing transaction and the insert fails. The
                // 26 placeholders map, in order, to the bind indexes below.
                return "INSERT OR ROLLBACK INTO `audio_info` (`media_id`,`cover`,`is_like`,`like_count`,`collect_count`,`is_collect`,`comment_count`,`seconds`,`play_count`,`source_url`,`url`,`source`,`title`,`uid`,`is_playing`,`has_play_seconds`,`share_count`,`video_num`,`label`,`time`,`name`,`vip`,`type`,`head`,`albumId`,`nick`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioInfo value) {
                // Bind index N must match the Nth column in the INSERT list; reordering either
                // side writes values into the wrong columns.
                statement.bindLong(1, value.getMediaId());
                // Each String field binds SQL NULL when absent, so the reader's isNull checks can
                // restore null.
                if (value.getCover() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCover());
                }
                // Booleans are stored as 1 or 0; the reader turns any non-zero value back into
                // true.
                statement.bindLong(3, value.isLike() ? 1 : 0);
                // The int counters widen to long for bindLong, so no value is lost.
                statement.bindLong(4, (long) value.getLikeCount());
                statement.bindLong(5, (long) value.getCollectCount());
                statement.bindLong(6, value.isCollect() ? 1 : 0);
                statement.bindLong(7, (long) value.getCmtCount());
                statement.bindLong(8, (long) value.getSeconds());
                statement.bindLong(9, (long) value.getPlayCount());
                if (value.getSourceUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getSourceUrl());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getUrl());
                }
                if (value.getSource() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getSource());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTitle());
                }
                // uid, and albumId at bind index 25, are already long and bind without a cast.
                statement.bindLong(14, value.getUid());
                statement.bindLong(15, value.isPlaying() ? 1 : 0);
                statement.bindLong(16, (long) value.getHasPlaySeconds());
                statement.bindLong(17, (long) value.getShareCount());
                statement.bindLong(18, (long) value.getVideoNum());
                statement.bindLong(19, (long) value.getLabel());
                if (value.getTime() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getTime());
                }
                if (value.getName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getName());
                }
                statement.bindLong(22, (long) value.getVip());
                statement.bindLong(23, (long) value.getType());
                if (value.getHead() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getHead());
                }
                statement.bindLong(25, value.getAlbumId());
                if (value.getNick() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getNick());
                }
            }
        };
        // Each shared statement holds one SQL string whose ? placeholders are bound by position in
        // the calling method.
        this.__preparedStmtOfUpdatePlayingStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE audio_info SET is_playing = ? WHERE media_id = ?";
            }
        };
        this.__preparedStmtOfDeleteByMediaId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM audio_info WHERE media_id = ?";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM audio_info";
            }
        };
    }

    // Returns an empty list because no column in this table needs a type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertAudioInfo(AudioInfo audioInfo) {
        // Throws if a suspending transaction is active, before any transaction is opened here.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter returns the new row's id. On a conflict it throws instead, so
            // setTransactionSuccessful is skipped and nothing is committed.
            long _result = this.__insertionAdapterOfAudioInfo.insertAndReturnId(audioInfo);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and exception; when setTransactionSuccessful was not reached,
            // the transaction ends without committing.
            this.__db.endTransaction();
        }
    }

    @Override
    public int updatePlayingStatus(long mediaId, boolean isPlaying) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdatePlayingStatus.acquire();
        // Placeholder 1 is is_playing and 2 is media_id. This follows their order in the UPDATE
        // text, not the method's parameter order.
        _stmt.bindLong(1, isPlaying ? 1 : 0);
        _stmt.bindLong(2, mediaId);
        // Binding happens before the transaction starts; only the execution runs inside it.
        this.__db.beginTransaction();
        try {
            // Returns the number of rows matched, so a media_id with no row gives 0.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Releases the statement after the transaction ends, including when execution throws,
            // so the next call can reuse it.
            this.__preparedStmtOfUpdatePlayingStatus.release(_stmt);
        }
    }

    @Override
    public List<Long> insertAll(List<AudioInfo> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in under one transaction, and the returned ids follow the list's order.
            // An exception on any row leaves setTransactionSuccessful unreached, so nothing from
            // the list is committed. An empty list yields an empty id list.
            List<Long> _result = this.__insertionAdapterOfAudioInfo.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteByMediaId(long mediaId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByMediaId.acquire();
        // The single placeholder is the media_id to match; if several rows share that id, all are
        // deleted and counted.
        _stmt.bindLong(1, mediaId);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByMediaId.release(_stmt);
        }
    }

    @Override
    public int clearAll() {
        this.__db.assertNotSuspendingTransaction();
        // DELETE FROM audio_info has no placeholders, so nothing is bound.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            // Count of rows removed; 0 on an already empty table.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public Single<List<AudioInfo>> getAllAudioInfo() {
        // The query takes 0 arguments. This pooled RoomSQLiteQuery is held by the Callable below
        // until that object is finalized, not released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audio_info", 0);
        // Nothing is read until the Single is subscribed, and each subscription runs call() again
        // to read the table afresh.
        return RxRoom.createSingle(new Callable<List<AudioInfo>>() {
            @Override
            public List<AudioInfo> call() throws Exception {
                // Queries synchronously with no cancellation signal. The cursor is closed in the
                // finally block whatever happens during mapping.
                Cursor _cursor = DBUtil.query(AudioInfoDaoImpl.this.__db, _statement, false, null);
                try {
                    // Looks up each column index once by name before the loop; a missing column
                    // throws rather than reading the wrong field.
                    int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "is_like");
                    int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
                    int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    int _cursorIndexOfCmtCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
                    int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
                    int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfIsPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "is_playing");
                    int _cursorIndexOfHasPlaySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "has_play_seconds");
                    int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                    int _cursorIndexOfVideoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "video_num");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "head");
                    int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
                    // Sized from the cursor's row count; an empty table yields an empty list, not
                    // null.
                    List<AudioInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row fills a fresh AudioInfo through its setters, using the same
                        // columns the insert wrote.
                        AudioInfo _item = new AudioInfo();
                        _item.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
                        // Checks nullable text columns with isNull so that a stored NULL comes
                        // back as null.
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _item.setCover(null);
                        } else {
                            _item.setCover(_cursor.getString(_cursorIndexOfCover));
                        }
                        // Any non-zero integer reads as true, mirroring the 1/0 written on insert.
                        _item.setLike(_cursor.getInt(_cursorIndexOfIsLike) != 0);
                        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                        _item.setCollectCount(_cursor.getInt(_cursorIndexOfCollectCount));
                        _item.setCollect(_cursor.getInt(_cursorIndexOfIsCollect) != 0);
                        _item.setCmtCount(_cursor.getInt(_cursorIndexOfCmtCount));
                        _item.setSeconds(_cursor.getInt(_cursorIndexOfSeconds));
                        _item.setPlayCount(_cursor.getInt(_cursorIndexOfPlayCount));
                        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
                            _item.setSourceUrl(null);
                        } else {
                            _item.setSourceUrl(_cursor.getString(_cursorIndexOfSourceUrl));
                        }
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _item.setUrl(null);
                        } else {
                            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        }
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _item.setSource(null);
                        } else {
                            _item.setSource(_cursor.getString(_cursorIndexOfSource));
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.setTitle(null);
                        } else {
                            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        }
                        // uid and albumId are read as long; every other numeric field is read as
                        // int.
                        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                        _item.setPlaying(_cursor.getInt(_cursorIndexOfIsPlaying) != 0);
                        _item.setHasPlaySeconds(_cursor.getInt(_cursorIndexOfHasPlaySeconds));
                        _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                        _item.setVideoNum(_cursor.getInt(_cursorIndexOfVideoNum));
                        _item.setLabel(_cursor.getInt(_cursorIndexOfLabel));
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _item.setTime(null);
                        } else {
                            _item.setTime(_cursor.getString(_cursorIndexOfTime));
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item.setName(null);
                        } else {
                            _item.setName(_cursor.getString(_cursorIndexOfName));
                        }
                        _item.setVip(_cursor.getInt(_cursorIndexOfVip));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        if (_cursor.isNull(_cursorIndexOfHead)) {
                            _item.setHead(null);
                        } else {
                            _item.setHead(_cursor.getString(_cursorIndexOfHead));
                        }
                        _item.setAlbumId(_cursor.getLong(_cursorIndexOfAlbumId));
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _item.setNick(null);
                        } else {
                            _item.setNick(_cursor.getString(_cursorIndexOfNick));
                        }
                        _result.add(_item);
                    }
                    // Rows keep cursor order, and with no ORDER BY in the query that order is
                    // whatever SQLite returns.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query object to Room's pool only when this Callable is
                // garbage-collected, so repeated subscriptions share the same statement.
                _statement.release();
            }
        });
    }
}
