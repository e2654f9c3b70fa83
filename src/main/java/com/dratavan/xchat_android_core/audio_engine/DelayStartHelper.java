/*
 * Holds the static hook that BaseEngine.delayStartPlay forwards to; it ignores both arguments.
 */
package com.dratavan.xchat_android_core.audio_engine;

public final class DelayStartHelper {

    // 空实现，不做任何处理
    public static void delayStart(IAudioEngine iAudioEngine, long delay){
    }

}
