package util;

import java.io.File;

/**
 * Removes a downloaded file that failed its check.
 */
public final class FileDeleter {

    private FileDeleter() {
    }

    /**
     * Deletes the file at path; an empty path or a missing file is left alone.
     */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
