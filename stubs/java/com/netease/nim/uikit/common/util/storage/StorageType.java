// Stand-in for com.netease.nim.uikit.common.util.storage.StorageType of the NetEase IM UI kit: the
// folders StorageUtil keeps files in.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_TEMP("temp/"),
    TYPE_IMAGE("image/"),
    TYPE_THUMB_IMAGE("thumb/");

    private final String storageDirectoryPath;

    StorageType(String storageDirectoryPath) {
        this.storageDirectoryPath = storageDirectoryPath;
    }

    public String getStoragePath() {
        return storageDirectoryPath;
    }
}
