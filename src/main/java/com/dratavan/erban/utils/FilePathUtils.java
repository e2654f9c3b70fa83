package com.dratavan.erban.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the app saves pictures the user keeps (screenshots, photos, match cards): the shared
 * Pictures folder, so they show up in the gallery.
 */
public class FilePathUtils {

    private static final FilePathUtils INSTANCE = new FilePathUtils();

    private FilePathUtils() {
    }

    public static FilePathUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The folder's absolute path; it is created when missing.
     */
    public String getSaveDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
