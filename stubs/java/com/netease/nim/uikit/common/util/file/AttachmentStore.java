// Stand-in for com.netease.nim.uikit.common.util.file.AttachmentStore of the NetEase IM UI kit: copies a
// file; returns the bytes copied, or -1 when it fails.
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentStore {
    public static long copy(String srcPath, String dstPath) {
        if (srcPath == null || dstPath == null || srcPath.equals(dstPath)) return -1;
        File parent = new File(dstPath).getParentFile();
        if (parent != null) parent.mkdirs();
        long total = 0;
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
        } catch (IOException e) {
            return -1;
        }
        return total;
    }
}
