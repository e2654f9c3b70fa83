package com.dratavan.xchat_android_core;

/**
 * Names shared across the app: storage folders, IM contact prefixes and the customer service label.
 */
public class Constants {
    public static final String MEDIA_DOWNLOAD_DIR = "download";
    public static final String SAY_HELLO_DIR = "say_hello";
    public static final String MOMENT_CACHE_DIR = "moment_cache";
    public static final String FLAG_ASSISTANT = "assistant_";
    public static final String FLAG_NOTIFICATION = "notification_";
    public static final String LABEL_KF = "kf";
}
