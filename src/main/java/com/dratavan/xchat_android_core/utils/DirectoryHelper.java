/*
 * Provides storage directories through a single lazily created instance: an album directory that
 * falls back from the public Pictures folder to the app cache, and a moment cache directory made
 * through StorageDirs. Each is cached in a field after the first successful lookup.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.os.Environment;

import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import app.storage.StorageDirs;

import java.io.File;

/**
 * 创建一些必要的目录
 */

public class DirectoryHelper {
    private File appAlbumDir;

    private File dynamicDir;

    /**
     * The holder class is initialised only on the first get(), so by the class-loading rules the
     * instance is created lazily and exactly once.
     */
    private static final class Helper {
        public static final DirectoryHelper INSTANCE = new DirectoryHelper();

    }

    public static DirectoryHelper get() {
        return Helper.INSTANCE;
    }

    /**
     * 获取App的相册目录
     */
    public File getAppAlubmDir() {
        if (appAlbumDir == null) {
            Context context = BasicConfig.INSTANCE.getAppContext();

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                    StorageDirs.hasStoragePermission(context)) {
                appAlbumDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
            }

            if (appAlbumDir == null) {
                appAlbumDir = context.getCacheDir();
            }

            if (!appAlbumDir.exists()) {
                appAlbumDir.mkdirs();
            }
            // If the directory still cannot be created, the field is reset so the next call tries
            // again.
            if (!appAlbumDir.exists()) {
                appAlbumDir = null;
                return null;
            }
        }

        return appAlbumDir;
    }

    public static File createDir(String tag) {
        try {
            Context context = BasicConfig.INSTANCE.getAppContext();
            File dir = StorageDirs.getAppDir(context, tag);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Returned even when mkdirs failed; the result is null only when an exception is
            // thrown.
            return dir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public File getDynamicDir() {
        // A null result is not cached, so a failed creation is retried on the next call.
        if (dynamicDir == null) {
            dynamicDir = createDir(Constants.MOMENT_CACHE_DIR);
        }
        return dynamicDir;
    }
}
