/*
 * Wraps the in-memory store so specs survive a restart. The constructor loads every spec and its
 * blocks from SQLite into the SparseArray handed to the parent. update writes a spec through after
 * storing it in memory, and taskEnd deletes the rows of a completed download. Snapshots and path
 * keys start empty on each start, so after a restart ids are matched through the loaded specs.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import download.info.PkgFile;
import sdk.core.runtime.download.status.DownloadState;

/**
 * The memory database written through to SQLite, so an unfinished download resumes after the
 * process restarts.
 */
public class SqliteDatabase extends MemoryDatabase {

    private static final String SPEC_TABLE = "download_spec";
    private static final String BLOCK_TABLE = "download_block";

    private final SQLiteOpenHelper helper;

    public SqliteDatabase(Context context) {
        this(new Helper(context));
    }

    private SqliteDatabase(Helper helper) {
        // load is static and runs inside the super call, because the parent constructor needs the
        // loaded specs and no statement may run before super.
        super(load(helper.getReadableDatabase()), new ArrayList<>(), new HashMap<>());
        this.helper = helper;
    }

    private static SparseArray<DownloadSpec> load(SQLiteDatabase db) {
        SparseArray<DownloadSpec> specs = new SparseArray<>();
        try (Cursor cursor = db.rawQuery("SELECT id, url, parent, key, etag, total FROM " + SPEC_TABLE, null)) {
            while (cursor.moveToNext()) {
                DownloadSpec spec = new DownloadSpec(cursor.getInt(0), cursor.getString(1),
                        new File(cursor.getString(2)), cursor.getString(3));
                spec.etag = cursor.getString(4);
                spec.totalLength = cursor.getLong(5);
                specs.put(spec.id, spec);
            }
        }
        // Ordering by spec_id and idx puts each spec's blocks back in the order update saved them.
        // Block rows whose spec row is missing are skipped.
        try (Cursor cursor = db.rawQuery("SELECT spec_id, start, length, offset FROM " + BLOCK_TABLE + " ORDER BY spec_id, idx", null)) {
            while (cursor.moveToNext()) {
                DownloadSpec spec = specs.get(cursor.getInt(0));
                if (spec != null) {
                    spec.blocks.add(new PkgFile(cursor.getLong(1), cursor.getLong(2), cursor.getLong(3)));
                }
            }
        }
        return specs;
    }

    @Override
    public synchronized void update(DownloadSpec spec) {
        super.update(spec);
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction keeps the spec row and its block rows in step: readers see either the
        // old block set or the new one, never a half-rewritten list.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", spec.id);
            values.put("url", spec.url);
            values.put("parent", spec.parentDir.getAbsolutePath());
            values.put("key", spec.key);
            values.put("etag", spec.etag);
            values.put("total", spec.totalLength);
            // id is the INTEGER PRIMARY KEY, so a second update of the same spec replaces its row
            // instead of adding another.
            db.insertWithOnConflict(SPEC_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Block rows have no key of their own, so the old rows are deleted and the current
            // list is rewritten with its index each time.
            db.delete(BLOCK_TABLE, "spec_id = ?", new String[]{String.valueOf(spec.id)});
            for (int i = 0; i < spec.blocks.size(); i++) {
                PkgFile block = spec.blocks.get(i);
                ContentValues blockValues = new ContentValues();
                blockValues.put("spec_id", spec.id);
                blockValues.put("idx", i);
                blockValues.put("start", block.startOffset);
                blockValues.put("length", block.contentLength);
                blockValues.put("offset", block.currentOffset);
                db.insert(BLOCK_TABLE, null, blockValues);
            }
            // Without this mark, endTransaction rolls every write back, as happens when an insert
            // throws before this line.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized void taskEnd(int id, DownloadState state, Exception exception) {
        super.taskEnd(id, state, exception);
        // Downloads that stopped for any other reason keep their rows for a later resume.
        if (state == DownloadState.COMPLETED) {
            SQLiteDatabase db = helper.getWritableDatabase();
            String[] args = {String.valueOf(id)};
            db.delete(BLOCK_TABLE, "spec_id = ?", args);
            db.delete(SPEC_TABLE, "id = ?", args);
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "download_spec.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + SPEC_TABLE + " (id INTEGER PRIMARY KEY, url TEXT NOT NULL, parent TEXT NOT NULL, key TEXT, etag TEXT, total INTEGER)");
            db.execSQL("CREATE TABLE " + BLOCK_TABLE + " (spec_id INTEGER NOT NULL, idx INTEGER NOT NULL, start INTEGER, length INTEGER, offset INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
