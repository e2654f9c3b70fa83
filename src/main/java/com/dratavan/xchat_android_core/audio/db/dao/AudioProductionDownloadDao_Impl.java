package com.dratavan.xchat_android_core.audio.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratavan.xchat_android_core.audio.db.bean.AudioProductionBean;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for the audio_production table. Every write runs in its own
 * transaction, which commits only if the statement returns without throwing. The three readers
 * look up all 26 columns by name, so column order in the table does not matter, but a missing
 * column makes the read throw.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioProductionDownloadDao_Impl implements AudioProductionDownloadDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AudioProductionBean> __insertionAdapterOfAudioProductionBean;
    private final EntityDeletionOrUpdateAdapter<AudioProductionBean> __updateAdapterOfAudioProductionBean;
    // Each shared statement is compiled once and reused. Every acquire must be paired with a
    // release, which is why each writer releases in its finally block even when the update throws.
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadLength;
    private final SharedSQLiteStatement __preparedStmtOfUpdateTotalLength;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLocalUri;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAudioProduction;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadTaskId;
    private final SharedSQLiteStatement __preparedStmtOfResetDownloadState;

    public AudioProductionDownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insert adapter is shared by insertAudioProduction and backupData, so a change to its
        // query or its binding affects both.
        this.__insertionAdapterOfAudioProductionBean = new EntityInsertionAdapter<AudioProductionBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so SQLite supplies the key, while any
                // non-zero id is written as given. OR ROLLBACK means a constraint conflict throws
                // and undoes the whole enclosing transaction, not just this row. The like column
                // is backquoted because LIKE is an SQL keyword.
                return "INSERT OR ROLLBACK INTO `audio_production` (`id`,`media_id`,`cover`,`is_like`,`like`,`collect`,`is_collect`,`comment_count`,`mins`,`play_count`,`local_uri`,`source_url`,`url`,`title`,`uid`,`share_count`,`label`,`time`,`name`,`vip`,`head`,`total_size`,`load_size`,`tags`,`media_state`,`task_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AudioProductionBean value) {
                // Placeholders are bound in column-list order, from 1 for id to 26 for task_id.
                // Adding or moving a column means changing this query, this method, the update
                // adapter and all three cursor readers together.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMediaId());
                // Nullable strings go through bindNull so they are stored as SQL NULL. The readers
                // check isNull and turn them back into null rather than an empty string.
                if (value.getCover() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCover());
                }
                stmt.bindLong(4, value.getIsLike());
                stmt.bindLong(5, value.getLikeCount());
                stmt.bindLong(6, value.getCollectCount());
                stmt.bindLong(7, value.getIsCollect());
                stmt.bindLong(8, value.getCmtCount());
                // The mins column is filled from getSeconds, and the readers put it back through
                // setSeconds. The stored value is whatever that getter returns, whatever the
                // column name suggests.
                stmt.bindLong(9, value.getSeconds());
                stmt.bindLong(10, value.getPlayCount());
                if (value.getLocalUri() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocalUri());
                }
                if (value.getSourceUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSourceUrl());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTitle());
                }
                stmt.bindLong(15, value.getUid());
                stmt.bindLong(16, value.getShareCount());
                stmt.bindLong(17, value.getLabel());
                if (value.getTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getTime());
                }
                if (value.getName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getName());
                }
                stmt.bindLong(20, value.getVip());
                if (value.getHead() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getHead());
                }
                stmt.bindLong(22, value.getMediaLength());
                stmt.bindLong(23, value.getLoadLength());
                if (value.getTags() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTags());
                }
                stmt.bindLong(25, value.getMediaState());
                if (value.getTaskId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getTaskId());
                }
            }
        };
        // Writes a whole bean over the row whose id matches. Every column is overwritten,
        // including nulls, so a partly filled bean clears the fields it leaves unset.
        this.__updateAdapterOfAudioProductionBean = new EntityDeletionOrUpdateAdapter<AudioProductionBean>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT undoes only this statement on a constraint conflict and throws.
                // A bean whose id matches no row changes nothing and is not an error.
                return "UPDATE OR ABORT `audio_production` SET `id` = ?,`media_id` = ?,`cover` = ?,`is_like` = ?,`like` = ?,`collect` = ?,`is_collect` = ?,`comment_count` = ?,`mins` = ?,`play_count` = ?,`local_uri` = ?,`source_url` = ?,`url` = ?,`title` = ?,`uid` = ?,`share_count` = ?,`label` = ?,`time` = ?,`name` = ?,`vip` = ?,`head` = ?,`total_size` = ?,`load_size` = ?,`tags` = ?,`media_state` = ?,`task_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AudioProductionBean value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMediaId());
                if (value.getCover() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCover());
                }
                stmt.bindLong(4, value.getIsLike());
                stmt.bindLong(5, value.getLikeCount());
                stmt.bindLong(6, value.getCollectCount());
                stmt.bindLong(7, value.getIsCollect());
                stmt.bindLong(8, value.getCmtCount());
                stmt.bindLong(9, value.getSeconds());
                stmt.bindLong(10, value.getPlayCount());
                if (value.getLocalUri() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocalUri());
                }
                if (value.getSourceUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSourceUrl());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTitle());
                }
                stmt.bindLong(15, value.getUid());
                stmt.bindLong(16, value.getShareCount());
                stmt.bindLong(17, value.getLabel());
                if (value.getTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getTime());
                }
                if (value.getName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getName());
                }
                stmt.bindLong(20, value.getVip());
                if (value.getHead() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getHead());
                }
                stmt.bindLong(22, value.getMediaLength());
                stmt.bindLong(23, value.getLoadLength());
                if (value.getTags() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTags());
                }
                stmt.bindLong(25, value.getMediaState());
                if (value.getTaskId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getTaskId());
                }
                // The 27th placeholder is the WHERE id. Position 1 also sets id, to the same
                // value, so the key is rewritten to itself and the row keeps its identity.
                stmt.bindLong(27, value.getId());
            }
        };
        // These single-column updates and the delete select rows by media_id, not id. Every row
        // sharing that media_id is changed, and the returned count reflects how many there were.
        this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE audio_production set media_state = ? WHERE media_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadLength = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE audio_production set load_size = ? WHERE media_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTotalLength = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE audio_production set total_size = ? WHERE media_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLocalUri = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE audio_production set local_uri = ? WHERE media_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAudioProduction = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from audio_production where media_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadTaskId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE audio_production set  task_id = ? WHERE media_id = ?";
                return _query;
            }
        };
        // Selects by state instead of media_id, so one call moves every row in one state to
        // another.
        this.__preparedStmtOfResetDownloadState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE audio_production set media_state = ? WHERE media_state = ?";
                return _query;
            }
        };
    }

    // Inserts the list in one transaction, so either all rows are stored or none are. Under OR
    // ROLLBACK, one conflicting row throws and discards the rows already inserted in this call.
    @Override
    public List<Long> backupData(List<AudioProductionBean> produce) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned ids follow the order of the input list, one per bean. An empty list
            // inserts nothing and returns an empty list.
            List<Long> _result = __insertionAdapterOfAudioProductionBean.insertAndReturnIdsList(produce);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every row with this media_id and returns how many were deleted, 0 if none matched.
    @Override
    public int deleteAudioProduction(long mediaId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioProduction.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mediaId);
        // The statement is bound before the transaction opens. The transaction then covers only
        // the execute, and a throw skips setTransactionSuccessful so endTransaction rolls back.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAudioProduction.release(_stmt);
        }
    }

    // Deferred lookup: nothing is queried until the Single is subscribed, and each subscription
    // runs the query again on the subscribing thread.
    @Override
    public Single<AudioProductionBean> findByMediaId(long mediaId) {
        // limit 1 has no ORDER BY, so if several rows share a media_id, which one comes back is
        // not fixed. mediaIsExist uses the same query and the same rule.
        final String _sql = "SELECT * FROM audio_production WHERE media_id = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mediaId);
        // The bound statement is captured here and reused by every run of the callable, so its
        // argument stays fixed at the mediaId given to this method.
        return RxRoom.createSingle(new Callable<AudioProductionBean>() {
            @Override
            public AudioProductionBean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "is_like");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
                    final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfCmtCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "mins");
                    final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
                    final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "local_uri");
                    final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
                    final int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "head");
                    final int _cursorIndexOfMediaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfLoadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "load_size");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfMediaState = CursorUtil.getColumnIndexOrThrow(_cursor, "media_state");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    final AudioProductionBean _result;
                    if(_cursor.moveToFirst()) {
                        _result = new AudioProductionBean();
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
                        final String _tmpCover;
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _cursor.getString(_cursorIndexOfCover);
                        }
                        _result.setCover(_tmpCover);
                        _result.setIsLike(_cursor.getInt(_cursorIndexOfIsLike));
                        _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                        _result.setCollectCount(_cursor.getInt(_cursorIndexOfCollectCount));
                        _result.setIsCollect(_cursor.getInt(_cursorIndexOfIsCollect));
                        _result.setCmtCount(_cursor.getInt(_cursorIndexOfCmtCount));
                        _result.setSeconds(_cursor.getInt(_cursorIndexOfSeconds));
                        _result.setPlayCount(_cursor.getInt(_cursorIndexOfPlayCount));
                        final String _tmpLocalUri;
                        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                            _tmpLocalUri = null;
                        } else {
                            _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                        }
                        _result.setLocalUri(_tmpLocalUri);
                        final String _tmpSourceUrl;
                        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
                            _tmpSourceUrl = null;
                        } else {
                            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
                        }
                        _result.setSourceUrl(_tmpSourceUrl);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _result.setUrl(_tmpUrl);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmpTitle);
                        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
                        _result.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                        _result.setLabel(_cursor.getInt(_cursorIndexOfLabel));
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        _result.setTime(_tmpTime);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        _result.setVip(_cursor.getInt(_cursorIndexOfVip));
                        final String _tmpHead;
                        if (_cursor.isNull(_cursorIndexOfHead)) {
                            _tmpHead = null;
                        } else {
                            _tmpHead = _cursor.getString(_cursorIndexOfHead);
                        }
                        _result.setHead(_tmpHead);
                        _result.setMediaLength(_cursor.getLong(_cursorIndexOfMediaLength));
                        _result.setLoadLength(_cursor.getLong(_cursorIndexOfLoadLength));
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        _result.setTags(_tmpTags);
                        _result.setMediaState(_cursor.getInt(_cursorIndexOfMediaState));
                        final String _tmpTaskId;
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = null;
                        } else {
                            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                        }
                        _result.setTaskId(_tmpTaskId);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a missing row reaches subscribers as onError
                    // with EmptyResultSetException. Callers that treat absence as normal must
                    // handle that error, or use mediaIsExist instead.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when the callable is garbage collected rather than
            // after the first run. This lets a resubscription rerun the same bound query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns rows newest id first. An empty table yields an empty list rather than an error,
    // unlike findByMediaId.
    @Override
    public Single<List<AudioProductionBean>> getAudioProductionList(int page, int pageSize) {
        // In SQLite, LIMIT a, b means offset a and count b, so page is a row offset, not a page
        // number. For example, page = 20 with pageSize = 10 skips 20 rows and returns the next 10,
        // while page = 2 skips only 2. A negative count removes the upper bound. ID matches the id
        // column because SQLite identifiers are case-insensitive.
        final String _sql = "SELECT * FROM audio_production ORDER BY ID DESC LIMIT ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        return RxRoom.createSingle(new Callable<List<AudioProductionBean>>() {
            @Override
            public List<AudioProductionBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "is_like");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
                    final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfCmtCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "mins");
                    final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
                    final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "local_uri");
                    final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
                    final int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "head");
                    final int _cursorIndexOfMediaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
                    final int _cursorIndexOfLoadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "load_size");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfMediaState = CursorUtil.getColumnIndexOrThrow(_cursor, "media_state");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    // Sized from the cursor count so the list does not grow while filling.
                    final List<AudioProductionBean> _result = new ArrayList<AudioProductionBean>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits every row,
                    // including the first.
                    while (_cursor.moveToNext()) {
                        final AudioProductionBean _item;
                        _item = new AudioProductionBean();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
                        final String _tmpCover;
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _cursor.getString(_cursorIndexOfCover);
                        }
                        _item.setCover(_tmpCover);
                        _item.setIsLike(_cursor.getInt(_cursorIndexOfIsLike));
                        _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                        _item.setCollectCount(_cursor.getInt(_cursorIndexOfCollectCount));
                        _item.setIsCollect(_cursor.getInt(_cursorIndexOfIsCollect));
                        _item.setCmtCount(_cursor.getInt(_cursorIndexOfCmtCount));
                        _item.setSeconds(_cursor.getInt(_cursorIndexOfSeconds));
                        _item.setPlayCount(_cursor.getInt(_cursorIndexOfPlayCount));
                        final String _tmpLocalUri;
                        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                            _tmpLocalUri = null;
                        } else {
                            _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                        }
                        _item.setLocalUri(_tmpLocalUri);
                        final String _tmpSourceUrl;
                        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
                            _tmpSourceUrl = null;
                        } else {
                            _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
                        }
                        _item.setSourceUrl(_tmpSourceUrl);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                        _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                        _item.setLabel(_cursor.getInt(_cursorIndexOfLabel));
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        _item.setTime(_tmpTime);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        _item.setVip(_cursor.getInt(_cursorIndexOfVip));
                        final String _tmpHead;
                        if (_cursor.isNull(_cursorIndexOfHead)) {
                            _tmpHead = null;
                        } else {
                            _tmpHead = _cursor.getString(_cursorIndexOfHead);
                        }
                        _item.setHead(_tmpHead);
                        _item.setMediaLength(_cursor.getLong(_cursorIndexOfMediaLength));
                        _item.setLoadLength(_cursor.getLong(_cursorIndexOfLoadLength));
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.setTags(_tmpTags);
                        _item.setMediaState(_cursor.getInt(_cursorIndexOfMediaState));
                        final String _tmpTaskId;
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = null;
                        } else {
                            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                        }
                        _item.setTaskId(_tmpTaskId);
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

    // Inserts one bean and returns its row id. With an id of 0, this is the key SQLite chose, and
    // callers need it to address the row later by id.
    @Override
    public Long insertAudioProduction(AudioProductionBean audioProduction) {
        // Guards against being called from inside a suspending transaction. The blocking write
        // below would not take part in that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfAudioProductionBean.insertAndReturnId(audioProduction);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Blocking twin of findByMediaId: it queries on the caller's thread and returns null instead
    // of throwing when no row matches.
    @Override
    public AudioProductionBean mediaIsExist(long mediaId) {
        final String _sql = "SELECT * FROM audio_production WHERE media_id = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mediaId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "is_like");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
            final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            final int _cursorIndexOfCmtCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "mins");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
            final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "local_uri");
            final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_url");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
            final int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "head");
            final int _cursorIndexOfMediaLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
            final int _cursorIndexOfLoadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "load_size");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfMediaState = CursorUtil.getColumnIndexOrThrow(_cursor, "media_state");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final AudioProductionBean _result;
            if(_cursor.moveToFirst()) {
                _result = new AudioProductionBean();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
                final String _tmpCover;
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null;
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover);
                }
                _result.setCover(_tmpCover);
                _result.setIsLike(_cursor.getInt(_cursorIndexOfIsLike));
                _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _result.setCollectCount(_cursor.getInt(_cursorIndexOfCollectCount));
                _result.setIsCollect(_cursor.getInt(_cursorIndexOfIsCollect));
                _result.setCmtCount(_cursor.getInt(_cursorIndexOfCmtCount));
                _result.setSeconds(_cursor.getInt(_cursorIndexOfSeconds));
                _result.setPlayCount(_cursor.getInt(_cursorIndexOfPlayCount));
                final String _tmpLocalUri;
                if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                    _tmpLocalUri = null;
                } else {
                    _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                }
                _result.setLocalUri(_tmpLocalUri);
                final String _tmpSourceUrl;
                if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
                    _tmpSourceUrl = null;
                } else {
                    _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
                }
                _result.setSourceUrl(_tmpSourceUrl);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                _result.setUid(_cursor.getLong(_cursorIndexOfUid));
                _result.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                _result.setLabel(_cursor.getInt(_cursorIndexOfLabel));
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                _result.setTime(_tmpTime);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                _result.setVip(_cursor.getInt(_cursorIndexOfVip));
                final String _tmpHead;
                if (_cursor.isNull(_cursorIndexOfHead)) {
                    _tmpHead = null;
                } else {
                    _tmpHead = _cursor.getString(_cursorIndexOfHead);
                }
                _result.setHead(_tmpHead);
                _result.setMediaLength(_cursor.getLong(_cursorIndexOfMediaLength));
                _result.setLoadLength(_cursor.getLong(_cursorIndexOfLoadLength));
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _result.setTags(_tmpTags);
                _result.setMediaState(_cursor.getInt(_cursorIndexOfMediaState));
                final String _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                _result.setTaskId(_tmpTaskId);
            } else {
                _result = null;
            }
            // null means no row with this media_id, so callers must check before use.
            return _result;
        } finally {
            _cursor.close();
            // The statement serves a single synchronous run, so it is released immediately, unlike
            // in the Single-based readers.
            _statement.release();
        }
    }

    // Moves every row whose media_state equals srcState to targetState and returns how many rows
    // matched. If the two are equal, matching rows are still counted.
    @Override
    public int resetDownloadState(int srcState, int targetState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetDownloadState.acquire();
        int _argIndex = 1;
        // The SET value is placeholder 1 and the WHERE value is placeholder 2, so targetState is
        // bound first even though it is the second parameter.
        _stmt.bindLong(_argIndex, targetState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, srcState);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetDownloadState.release(_stmt);
        }
    }

    // Returns the number of rows updated: 1 when a row with the bean's id exists, 0 otherwise.
    @Override
    public int updateAudioProductionBean(AudioProductionBean audioProduction) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle reports rows changed by this bean. The running total exists so the same shape
            // works for several beans.
            _total +=__updateAdapterOfAudioProductionBean.handle(audioProduction);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Sets load_size for every row with this media_id. The return value is the number of rows
    // touched, so 0 means no row with that media_id.
    @Override
    public int updateDownloadLength(long mediaId, long downloadLength) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadLength.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, downloadLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadLength.release(_stmt);
        }
    }

    // Sets media_state for every row with this media_id and returns the number of rows touched.
    @Override
    public int updateDownloadState(long mediaId, int downloadState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, downloadState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadState.release(_stmt);
        }
    }

    // The task id arrives as a long and is bound with bindLong. The insert and update adapters
    // write the same column with bindString from getTaskId.
    @Override
    public int updateDownloadTaskId(long mediaId, long downloadTaskId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadTaskId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, downloadTaskId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadTaskId.release(_stmt);
        }
    }

    // Sets or clears local_uri for every row with this media_id and returns the number of rows
    // touched.
    @Override
    public int updateLocalUri(long mediaId, String localUri) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalUri.acquire();
        int _argIndex = 1;
        // A null localUri is stored as SQL NULL, which the readers return as a null local URI.
        if (localUri == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localUri);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLocalUri.release(_stmt);
        }
    }

    // Sets total_size, which the readers put into setMediaLength, and returns the number of rows
    // touched.
    @Override
    public int updateTotalLength(long mediaId, long totalLength) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalLength.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTotalLength.release(_stmt);
        }
    }

    // Empty because every field is bound as a plain long or string, so no type converter is
    // needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
