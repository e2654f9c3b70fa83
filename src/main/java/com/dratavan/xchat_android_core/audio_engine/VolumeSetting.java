/*
 * Reads and writes the music and recording volumes as ints in the app's preferences, under the
 * keys "volume" and "recordingVolume".
 */
package com.dratavan.xchat_android_core.audio_engine;

import prefs.PrefsHelper;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 *      音乐、录音音量设置
 */
public class VolumeSetting {

    /**
     * Falls back to 100 for voice and 25 for music when nothing is stored; the put methods enforce
     * no range.
     */
    public static int getVoiceVolume(){
        return PrefsHelper.getPrefs(BasicConfig.INSTANCE.getAppContext())
                .getInt( "recordingVolume", 100);
    }

    public static int getMusicVolume(){
        return PrefsHelper.getPrefs(BasicConfig.INSTANCE.getAppContext())
                        .getInt( "volume", 25);
    }

    public static void putMusicVolume(int volume){
        PrefsHelper.getPrefs(BasicConfig.INSTANCE.getAppContext())
                .putInt( "volume", volume);
    }

    public static void putVoiceVolume(int volume){
        PrefsHelper.getPrefs(BasicConfig.INSTANCE.getAppContext())
                .putInt( "recordingVolume", volume);
    }
}
