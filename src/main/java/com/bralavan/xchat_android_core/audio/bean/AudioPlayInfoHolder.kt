/*
 * Holds the audio message to play; only this class can assign it.
 */
package com.bralavan.xchat_android_core.audio.bean

class AudioPlayInfoHolder() {
    /**
     * 需要播放的音频消息
     */
    var audioPlayInfo: AudioPlayInfo? = null
        private set
}
