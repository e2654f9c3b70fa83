/*
 * Keeps the app's environment (Debug, Staging or Release) and a separate real-debug flag in static
 * state, set by initEnv and read by the query methods. initEnv must run before getCurrentEnv,
 * which throws while no environment is set; before that, the other checks compare against null and
 * return false. A saved environment code takes precedence over the flavor. changeEnv only stores a
 * code, so a change takes effect at the next initEnv. A first-open flag in shared preferences is
 * wrapped here too.
 */
package com.dratavan.xchat_android_core;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;

/**
 * 主要是记录app的环境
 *
 */

public class Env {

    public static final String KEY_ENVIRONMENT = "environment";
    /**
     * Stays null until initEnv succeeds.
     */
    private static EnvType mEnvType;
    private static boolean mRealDebug;

    private Env() {
    }

    public static void changeEnv(EnvType envType) {
        SpUtilExt.saveEnv(envType.code);
    }

    private static String firstChar2Up(final String str) {
        if (str == null || str.length() < 1) {
            return null;
        }
        // Capitalizes only the first letter, so "debug" becomes "Debug" and matches the enum
        // constant name.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    public static EnvType getCurrentEnv() {
        if (mEnvType == null) {
            throw new RuntimeException(AppContextHolder.getContext()
                    .getString(R.string.md5_92dff9d3c41bec483654658a75cc187f));
        }
        return mEnvType;
    }

    /**
     * Uses the saved environment if there is one, otherwise derives it from the flavor and saves it.
     *
     * @param flavor    the flavor name, matched against {@link EnvType} after capitalizing its first letter
     * @param realDebug the real debug flag
     */
    public static void initEnv(String flavor, boolean realDebug) {
        if (flavor == null || flavor.isEmpty()) {
            throw new RuntimeException(AppContextHolder.getContext().getString(R.string.md5_7426df171b96442fa3043be9cb98383f));
        }

        EnvType innerEnv;

        // -1 is treated as meaning no environment has been saved yet.
        int innerType = SpUtilExt.loadEnv();
        if (innerType == -1) {
            // valueOf throws IllegalArgumentException for a flavor that matches no constant, so
            // the null check below only catches an unknown saved code.
            innerEnv = EnvType.valueOf(firstChar2Up(flavor));
            // Saving the environment here means later launches read it back and ignore the flavor.
            changeEnv(innerEnv);
        } else {
            innerEnv = EnvType.create(innerType);
        }
        if (innerEnv == null) {
            throw new RuntimeException(AppContextHolder.getContext()
                    .getString(R.string.md5_7426df171b96442fa3043be9cb98383f));
        }
        mEnvType = innerEnv;
        mRealDebug = realDebug;
    }


    public static boolean isDebug() {
        // Both must hold: a Debug environment in a build whose realDebug flag was false still
        // reports false.
        return mEnvType == EnvType.Debug && mRealDebug;
    }


    public static boolean isFirstOpen() {
        return (boolean) SharedPreferenceUtils.get("is_first_open_app", true);
    }

    public static boolean isRealDebug() {
        return mRealDebug;
    }

    public static boolean isRealRelease() {
        return mEnvType == EnvType.Release && !mRealDebug;
    }

    public static boolean isRelease() {
        return mEnvType == EnvType.Release;
    }

    public static void setFirstOpen() {
        SharedPreferenceUtils.put("is_first_open_app", false);
    }

    /**
     * 枚举环境
     */
    public enum EnvType {
        /**
         * Debug 调试环境
         */
        Debug(0),
        /**
         * Staging 预发布环境
         */
        Staging(1),
        /**
         * Release 正式环境
         */
        Release(2);

        public int code;

        EnvType(int code) {
            this.code = code;
        }

        /**
         * Maps a stored code back to its constant: 1 gives Staging, and any code other than 0, 1
         * or 2 gives null.
         */
        public static EnvType create(int code) {
            if (code == Debug.code) {
                return Debug;
            } else if (code == Staging.code) {
                return Staging;
            } else if (code == Release.code) {
                return Release;
            } else {
                return null;
            }
        }
    }
}
