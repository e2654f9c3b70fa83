/*
 * Static entry point that forwards engine creation and teardown to AudioEngine's single shared
 * instance. A second createAudioEngine call returns the existing engine until destroyAudioEngine
 * runs.
 */
package com.evveza.wy;

import android.content.Context;

import com.evveza.wy.audio.AudioEngine;
import com.evveza.wy.audio.AudioEngineHandler;

public class WJMediaEngine {

    private static final String TAG = "WJMediaEngine";

    public static String getVersion() {
        return "3.0.1";
    }


    public static AudioEngine createAudioEngine(Context context, String appId, AudioEngineHandler audioEngineHandler) throws Exception {
        return AudioEngine.create(context, appId, audioEngineHandler);
    }

    public static void destroyAudioEngine() {
        AudioEngine.destroy();
    }
}
