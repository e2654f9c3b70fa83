package com.dratavan.xchat_android_library.utils;

import java.io.File;

/**
 * File checks that tolerate missing paths.
 */
public class FileUtils {

    /** Whether a file or folder exists at the path; null or empty is no file. */
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static long length(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }
}
