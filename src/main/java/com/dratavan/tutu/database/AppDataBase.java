/*
 * Room database for local music, songs, downloaded audio productions, search words and moment
 * drafts. getInstance lazily builds one process-wide instance on the application context. Each
 * migration moves the schema up one version, and Room runs them in sequence so an old install can
 * reach version 5.
 */
package com.dratavan.tutu.database;

import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dratavan.xchat_android_core.audio.db.bean.AudioProductionBean;
import com.dratavan.xchat_android_core.audio.db.dao.AudioProductionDownloadDao;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.db.bean.SongBean;
import com.dratavan.xchat_android_core.music.db.dao.LocalMusicDao;
import com.dratavan.xchat_android_core.search.db.bean.SearchWordBean;
import com.dratavan.xchat_android_core.search.db.dao.SearchWordDao;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import moment.publish.MomentPublishTempData;
import moment.publish.MomentPublishTempDao;

/**
 * Raising this version requires adding a matching migration to the builder. Without one, Room
 * throws when it opens an older database.
 */
@Database(entities = {LocalMusicBean.class, SongBean.class, AudioProductionBean.class, SearchWordBean.class, MomentPublishTempData.class}, version = 5, exportSchema = true
)
public abstract class AppDataBase extends RoomDatabase {
    public abstract LocalMusicDao getLocalMusicDao();

    public abstract AudioProductionDownloadDao getAudioProductionDownloadDao();

    public abstract SearchWordDao getSearchWordDao();

    public abstract MomentPublishTempDao getMomentPublishTempDao();

    // volatile makes the instance fully visible to other threads once assigned, so the
    // double-checked lock below works.
    private static volatile AppDataBase instance;

    public static AppDataBase getInstance() {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // All migrations must be registered here. Room picks the chain needed from the
                    // installed version, for example 3→4→5.
                    instance = Room.databaseBuilder(BasicConfig.INSTANCE.getAppContext(), AppDataBase.class, "bumo.db")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                            .build();
                }
            }
        }
        return instance;
    }


    private static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // After migrating, Room checks each table against its entity, so column names, types
            // and NOT NULL flags here must match AudioProductionBean exactly.
            database.execSQL("CREATE TABLE IF NOT EXISTS `audio_production` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_id` INTEGER NOT NULL, `cover` TEXT, `is_like` INTEGER NOT NULL, `like` INTEGER NOT NULL, `collect` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `mins` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `local_uri` TEXT, `source_url` TEXT, `url` TEXT, `title` TEXT, `uid` INTEGER NOT NULL, `share_count` INTEGER NOT NULL, `label` INTEGER NOT NULL, `time` TEXT, `name` TEXT, `vip` INTEGER NOT NULL, `head` TEXT, `total_size` INTEGER NOT NULL, `load_size` INTEGER NOT NULL, `tags` TEXT, `media_state` INTEGER NOT NULL);");
            // The index name follows Room's index_<table>_<column> pattern, which Room's schema
            // check expects.
            database.execSQL("CREATE INDEX \"main\".\"index_audio_production_media_id\"\n" +
                    "ON \"audio_production\" (\n" +
                    "  \"media_id\" ASC\n" +
                    ");");
            database.execSQL("CREATE TABLE IF NOT EXISTS `search_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `words` TEXT);");
            database.execSQL("CREATE INDEX \"main\".\"index_search_word_words\"\n" +
                    "ON \"search_word\" (\n" +
                    "  \"words\" ASC\n" +
                    ");");
        }
    };

    // The schema is unchanged from version 2 to 3, so this migration is empty. It exists only so
    // Room has a path between those versions.
    private static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // If adding the column throws, for example because it already exists, the exception is
            // printed and the upgrade continues instead of failing.
            try {
                database.execSQL("alter table audio_production add column task_id varchar");
            }catch (SQLiteException e){
                e.printStackTrace();
            }
        }
    };
    private static Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF NOT EXISTS lets this statement run harmlessly when the table is already present.
            // The columns must still match MomentPublishTempData, with uid as the primary key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `MomentPublishTempData` (`uid` INTEGER PRIMARY KEY NOT NULL,`content` TEXT,`selectedTopics` TEXT,`aitMap` TEXT,`photos` TEXT,`voice` TEXT,`shareInfo` TEXT)");

        }
    };

}
