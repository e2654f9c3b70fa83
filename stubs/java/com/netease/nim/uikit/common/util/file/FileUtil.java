// Stand-in for com.netease.nim.uikit.common.util.file.FileUtil of the NetEase IM UI kit.
package com.netease.nim.uikit.common.util.file;

public class FileUtil {
    /** The text after the last dot of the file name; "" when there is none. */
    public static String getExtensionName(String filename) {
        if (filename == null) return "";
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        return dot > slash && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }
}
