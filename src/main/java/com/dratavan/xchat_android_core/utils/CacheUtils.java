package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * A small key-value cache kept in its own shared preferences file.
 */
public class CacheUtils {

    private static final CacheUtils INSTANCE = new CacheUtils();

    private SharedPreferences preferences;

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        if (preferences == null) {
            preferences = BasicConfig.INSTANCE.getAppContext().getSharedPreferences("cache_utils", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public void clear() {
        preferences().edit().clear().apply();
    }
}
