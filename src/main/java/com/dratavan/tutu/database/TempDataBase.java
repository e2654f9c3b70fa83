/*
 * Room database stored in the file temp.db with the audio_info table, opened lazily as one
 * process-wide instance. Its AudioInfoDao is built by hand over this database rather than
 * generated by Room.
 */
package com.dratavan.tutu.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import audiodb.AudioInfoDao;
import audiodb.AudioInfoDaoImpl;

/**
 * Holds the global play queue (table audio_info) apart from the main database, so it can be
 * dropped and rebuilt without touching the user's library.
 */
@Database(entities = {AudioInfo.class}, version = 1, exportSchema = false)
public abstract class TempDataBase extends RoomDatabase {

    private static volatile TempDataBase instance;

    // Created on first use by audioInfoDao() and then reused for the life of this database object.
    private volatile AudioInfoDao audioInfoDao;

    public static TempDataBase getInstance() {
        if (instance == null) {
            synchronized (TempDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(BasicConfig.INSTANCE.getAppContext(), TempDataBase.class, "temp.db")
                            .build();
                }
            }
        }
        return instance;
    }

    // Same double-checked pattern as getInstance, but it locks on this instance, so each database
    // object gets exactly one DAO.
    public AudioInfoDao audioInfoDao() {
        if (audioInfoDao == null) {
            synchronized (this) {
                if (audioInfoDao == null) {
                    audioInfoDao = new AudioInfoDaoImpl(this);
                }
            }
        }
        return audioInfoDao;
    }
}
