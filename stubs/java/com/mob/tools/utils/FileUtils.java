// Stand-in for MobSDK's FileUtils (com.mob.tools.utils, not served by any registry): file helpers.
package com.mob.tools.utils;

import java.io.File;

public class FileUtils {

    /** Deletes everything inside dir, keeping dir itself; true when all of it went. */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return dir == null || !dir.exists();
        }
        boolean all = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    all &= deleteAllInDir(child);
                }
                all &= child.delete();
            }
        }
        return all;
    }
}
