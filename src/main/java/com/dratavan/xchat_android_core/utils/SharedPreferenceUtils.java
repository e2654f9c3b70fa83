/*
 * Stores and reads simple app settings in one private SharedPreferences file, held in a single
 * static field. init sets that field, and put and get also create it from the app context when it
 * is still null. contains and remove use the field directly, so they need init or an earlier put
 * or get to have run first. Values are written with the editor method that matches their runtime
 * type and are read back by the type of the default passed in. The gold exchange rate is stored as
 * a string and converted to and from double.
 */
package com.dratavan.xchat_android_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

@Deprecated
public class SharedPreferenceUtils {

    public static final String KEY_EXCHANGE_GOLD_RATE = "key_exchange_gold_rate";
    public static final String KEY_SHARE_PREFERENCE_HAD_CHARGED = "key_share_preference_had_charged";
    public static final String KEY_SHARE_PREFERENCE_MEDAL_URL = "key_share_preference_medal_url";
    public static final String KEY_SIGN_IN_STATE = "key_sign_in_state";
    public static final String KEY_FIRST_MATCH = "key_first_match";
    public static final String KEY_FIRST_PUBLISH_JOURNAL = "key_first_publish_journal";
    public static final String KEY_FIRST_CP_CLICK_TOPIC = "key_first_cp_click_topic";
    public static final String KEY_FIRST_SELECT_TOPIC = "key_first_select_topic";
    public static final String KEY_MATCH_AGREE_RENEW = "key_match_agree_renew";
    public static final String KEY_ROOM_COUPLE_MATCHING_GUIDE = "key_room_couple_matching_guide";
    public static final String KEY_VERSION_CODE_FOR_BATTERY_OPTIMIZATIONS = "key_version_code_for_battery_optimizations";
    public static final String KEY_VERSION_CODE_FOR_MSG_NOTIFICATION = "key_version_code_for_msg_notification";
    public static final String KEY_ALI_PAY_ACCOUNT = "key_ali_pay_account";
    public static final String KEY_YOUTH_MODEL_STATE = "key_youth_model_state";

    /**
     * This field is null until init, put or get runs; every method afterwards shares it.
     */
    private static SharedPreferences preferences;

    private SharedPreferenceUtils() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("bumo_share_data", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Any other type, such as Double, is stored as its toString() text, so reading it later needs
     * a String default. A null value reaches the else branch and throws at toString(). apply()
     * commits the change asynchronously.
     */
    public static void put(String key, Object value) {
        if (null == preferences) {
            preferences = BasicConfig.INSTANCE.getAppContext().getSharedPreferences("bumo_share_data", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The default's runtime type chooses the getter, so it must match the type stored under the
     * key, or SharedPreferences throws ClassCastException. A null or unsupported default returns
     * null without reading anything.
     */
    public static Object get(String key, Object defaultObject) {
        if (null == preferences) {
            preferences = BasicConfig.INSTANCE.getAppContext().getSharedPreferences("bumo_share_data", Context.MODE_PRIVATE);
        }
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * For example, after setExchangeGoldRate(1.5) the stored "1.5" parses back to 1.5, and with
     * nothing stored the default "0" gives 0.0.
     */
    public static double getExchangeGoldRate() {
        return Double.parseDouble((String) get(KEY_EXCHANGE_GOLD_RATE, "0"));
    }

    public static void setExchangeGoldRate(double rate) {
        put(KEY_EXCHANGE_GOLD_RATE, Double.toString(rate));
    }

    public static final String KEY_VOICE_MATCH_FILTER_GENDER = "voice_match_filter_gender_";
    public static final String KEY_VOICE_MUST_LIMIT = "voice_must_limit_";
}
