package com.dratavan.xchat_android_core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.initial.SplashComponent;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.noble.NobleConfig;
import com.dratavan.xchat_android_core.noble.NobleRight;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import java.util.Map;

/**
 * Keeps in the shared preferences what the app reuses at the next start: the client init info
 * and when it was saved, the splash screen and its downloaded picture, and the noble resources.
 * Objects are stored as JSON.
 */
public class DemoCache {

    private static final String KEY_INIT_INFO = "demo_cache_init_info";
    private static final String KEY_INIT_INFO_SAVING_TIME = "demo_cache_init_info_saving_time";
    private static final String KEY_SPLASH_INFO = "demo_cache_splash_info";
    private static final String KEY_SPLASH_PICTURE = "demo_cache_splash_picture";
    private static final String KEY_NOBLE_VERSION = "demo_cache_noble_version";
    private static final String KEY_NOBLE_RIGHTS = "demo_cache_noble_rights";
    private static final String KEY_NOBLE_CONFIGS = "demo_cache_noble_configs";

    public static void saveInitInfo(InitInfo info) {
        SharedPreferenceUtils.put(KEY_INIT_INFO, new Gson().toJson(info));
    }

    public static InitInfo readInitInfo() {
        return fromJson(readString(KEY_INIT_INFO), InitInfo.class);
    }

    public static void saveInitInfoSavingTime(long time) {
        SharedPreferenceUtils.put(KEY_INIT_INFO_SAVING_TIME, time);
    }

    public static long readInitInfoSavingTime() {
        return (Long) SharedPreferenceUtils.get(KEY_INIT_INFO_SAVING_TIME, 0L);
    }

    public static void saveSplashInfo(SplashComponent splashInfo) {
        SharedPreferenceUtils.put(KEY_SPLASH_INFO, new Gson().toJson(splashInfo));
    }

    public static SplashComponent readSplashInfo() {
        return fromJson(readString(KEY_SPLASH_INFO), SplashComponent.class);
    }

    /**
     * The local path of the downloaded splash picture; "" when there is none.
     */
    public static void saveSplashPicture(String path) {
        SharedPreferenceUtils.put(KEY_SPLASH_PICTURE, path);
    }

    public static String readSplashPicture() {
        return readString(KEY_SPLASH_PICTURE);
    }

    public static void saveNobleVersion(String version) {
        SharedPreferenceUtils.put(KEY_NOBLE_VERSION, version);
    }

    public static String readNobleVersion() {
        return readString(KEY_NOBLE_VERSION);
    }

    /**
     * The noble rights as the JSON of their map, keyed like the server's.
     */
    public static void saveNobleRights(String json) {
        SharedPreferenceUtils.put(KEY_NOBLE_RIGHTS, json);
    }

    public static Map<String, NobleRight> readNobleRights() {
        String json = readString(KEY_NOBLE_RIGHTS);
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, new TypeToken<Map<String, NobleRight>>() {}.getType());
    }

    /**
     * The noble resource config as the JSON the server sent.
     */
    public static void saveNobleConfigs(String json) {
        SharedPreferenceUtils.put(KEY_NOBLE_CONFIGS, json);
    }

    public static Map<String, NobleConfig> readNobleConfigs() {
        String json = readString(KEY_NOBLE_CONFIGS);
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, new TypeToken<Map<String, NobleConfig>>() {}.getType());
    }

    private static String readString(String key) {
        return (String) SharedPreferenceUtils.get(key, "");
    }

    private static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, clazz);
    }
}
