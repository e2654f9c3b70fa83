/*
 * Constants shared by the audio engine code: the Handler message codes, an app ID picked from
 * Env.isDebug() at class load, and mutable log-directory and business-uid settings.
 */
package com.dratavan.xchat_android_core.audio_engine.wj;

import com.dratavan.xchat_android_core.Env;

public class WJAudioConstant {
    public static final int MESSAGE_ENTER_CHANNEL_SUCCESS = 0;
    public static final int MESSAGE_ENTER_CHANNEL_FAIL = 1;
    public static final int MESSAGE_AUDIO_VOLUME_INDICATION = 2;

    public static final String APPID = Env.isDebug() ? "YOUR_WJ_DEBUG_APP_ID" :
            "YOUR_WJ_RELEASE_APP_ID";

    /**
     * Volatile and written from outside; each value is read only when the engine code next uses
     * it.
     */
    public static volatile String LOG_DIR = "";
    public static volatile String BUSINESS_UID = "";
}
