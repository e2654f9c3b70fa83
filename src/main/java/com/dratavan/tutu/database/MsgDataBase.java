/*
 * Room database stored in the file msg.db with the recent-contacts table. It is opened lazily as
 * one process-wide instance built on the application context, and getMsgDao provides its queries.
 */
package com.dratavan.tutu.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dratavan.xchat_android_core.bean.MsgRecentContactsInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Keeps the recent private-chat contacts of each user on this device.
 */
@Database(entities = {MsgRecentContactsInfo.class}, version = 1, exportSchema = false)
public abstract class MsgDataBase extends RoomDatabase {

    private static volatile MsgDataBase instance;

    public abstract MsgDao getMsgDao();

    // Double-checked locking: the volatile field plus the second null check inside the lock make
    // threads racing on the first call build only one database.
    public static MsgDataBase getInstance() {
        if (instance == null) {
            synchronized (MsgDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(BasicConfig.INSTANCE.getAppContext(), MsgDataBase.class, "msg.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
