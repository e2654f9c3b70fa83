package checker;

import java.io.File;

import pkg.FileCheckCallback;

/**
 * A further check of a downloaded package after its md5 matched, e.g. of a signature under key.
 */
public interface Md5Checker {
    void check(File file, String md5, String key, FileCheckCallback callback);
}
