package com.dratavan.tutu.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import audiodb.AudioInfoDao;

/**
 * Database of data kept only as a local copy of what the server has (the cached audio list),
 * apart from AppDataBase's user data. A schema change simply rebuilds it, since everything in it
 * can be fetched again.
 */
@Database(entities = {AudioInfo.class}, version = 1, exportSchema = false)
public abstract class TempDataBase extends RoomDatabase {

    public abstract AudioInfoDao audioInfoDao();

    private static volatile TempDataBase instance;

    public static TempDataBase getInstance() {
        if (instance == null) {
            synchronized (TempDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(BasicConfig.INSTANCE.getAppContext(), TempDataBase.class, "temp.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
