// Stand-in for com.netease.nim.uikit.common.util.storage.StorageUtil of the NetEase IM UI kit: where a
// file of a StorageType is written (the app's external files folder, else its files folder).
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class StorageUtil {
    public static String getWritePath(Context context, String fileName, StorageType fileType) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        File dir = new File(root, "nim/" + fileType.getStoragePath());
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }

    public static String getWritePath(String fileName, StorageType fileType) {
        return getWritePath(NimUIKit.getContext(), fileName, fileType);
    }
}
