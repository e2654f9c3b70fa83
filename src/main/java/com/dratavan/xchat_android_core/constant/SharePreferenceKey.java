/*
 * String keys for SharedPreferences entries, shared so that readers and writers use the same
 * names.
 */
package com.dratavan.xchat_android_core.constant;

public class SharePreferenceKey {
    public static final String KEY_SHOW_HOME_COVER = "SHOW_HOME_COVER";
    // 发现页最后一个游标存储
    public static final String KEY_DYNAMIC_SHOW_POSITION = "dynamic_show_position";

}
