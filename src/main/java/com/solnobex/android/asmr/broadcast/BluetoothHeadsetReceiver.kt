/*
 * Reacts to wired-headset plug broadcasts and to Bluetooth headset audio and connection
 * broadcasts. A disconnect pauses the music player and a connect resumes it. While a silence
 * session is active, a disconnect also mutes the music output and a connect restores it.
 * beginSilence records whether output was already muted in mutedBefore and sets silencing.
 * endSilence clears silencing and restores the recorded state through silentSwitch. Both flags are
 * held per receiver instance, so beginSilence, endSilence and the broadcasts must reach the same
 * instance for muting to happen.
 */
package com.solnobex.android.asmr.broadcast

import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.audio.MusicPlayerManager
import com.dratavan.xchat_android_core.utils.k_TAG
import logging.AppLogger

class BluetoothHeadsetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return

        intent ?: return
        when (intent.action) {
            AudioManager.ACTION_HEADSET_PLUG -> {
                // The plug broadcast reports 0 for unplugged and 1 for plugged. Other values, and
                // null extras, are ignored, but extras without a "state" key read as 0 and count
                // as unplugged.
                when (intent.extras?.getInt("state")) {
                    0 -> onHeadsetDisconnected(context)
                    1 -> onHeadsetConnected(context)
                    else -> {
                    }
                }
            }

            BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                // This action tracks the headset's audio link. Only the connected and disconnected
                // states act; intermediate states fall through.
                when (intent.extras?.getInt(BluetoothHeadset.EXTRA_STATE)) {
                    BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> onHeadsetDisconnected(context)
                    BluetoothHeadset.STATE_AUDIO_CONNECTED -> onHeadsetConnected(context)
                    else -> {
                    }
                }
            }

            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                when (intent.extras?.getInt(BluetoothHeadset.EXTRA_STATE)) {
                    BluetoothHeadset.STATE_DISCONNECTED -> onHeadsetDisconnected(context)
                    BluetoothHeadset.STATE_CONNECTED -> onHeadsetConnected(context)
                    else -> {
                    }
                }
            }
        }
    }

    private fun onHeadsetConnected(context: Context) {
        // Resumes only when the app-level paused flag is set, so a headset connecting never starts
        // playback that was not already paused.
        if (VoiceApplication.instance.isPaused) {
            MusicPlayerManager.getInstance().play()
        }
        // Unmutes only inside a silence session; outside one the system volume is left alone.
        if (silencing) {
            silentSwitch(context, false)
        }
    }

    /**
     * True between beginSilence and endSilence; the headset handlers only touch volume while this
     * is set.
     */
    private var silencing = false
    /**
     * Mute state recorded by beginSilence. It stops silentSwitch(false) from unmuting output that
     * was already muted before the session.
     */
    private var mutedBefore = false

    /**
     * 记录当前的静音状态并进入静音控制, 由 endSilence 恢复
     */
    fun beginSilence(context: Context?) {
        context ?: return
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).run {
            // From Android 6.0 this reads the music stream's mute flag. Earlier versions count any
            // ringer mode other than normal, silent or vibrate, as muted.
            mutedBefore = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isStreamMute(AudioManager.STREAM_MUSIC)
            } else {
                ringerMode != AudioManager.RINGER_MODE_NORMAL
            }
            silencing = true
        }
    }

    fun endSilence(context: Context?) {
        silencing = false
        context ?: return
        // Restores the recorded state: mutedBefore true calls silentSwitch(true) and keeps output
        // muted; false calls silentSwitch(false) and unmutes if muted.
        silentSwitch(context, mutedBefore)
    }

    /**
     * 将切换系统音量静音 api 兼容了 android6.0
     */
    fun silentSwitch(context: Context?, silent: Boolean) {
        context ?: return
        try {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .also {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val isMuted = it.isStreamMute(AudioManager.STREAM_MUSIC)
                        if (silent) {
                            if (!isMuted) {
                                it.adjustStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_MUTE,
                                    0
                                )
                            }
                        } else {
                            // Example: the stream was not muted at beginSilence and a disconnect
                            // muted it, so isMuted is true and mutedBefore is false, and it is
                            // unmuted here. Had it been muted beforehand, it stays muted.
                            if (isMuted && !mutedBefore) {
                                it.adjustStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_UNMUTE,
                                    0
                                )
                            }
                        }
                    } else {
                        // 兼容android6.0之前的版本
                        val isMuted = it.ringerMode != AudioManager.RINGER_MODE_NORMAL
                        if (silent) {
                            if (!isMuted) {
                                // Before 6.0 muting is done through the ringer mode, not through
                                // the music stream volume.
                                it.ringerMode = AudioManager.RINGER_MODE_SILENT
                            }
                        } else {
                            if (isMuted && !mutedBefore) {
                                it.ringerMode = AudioManager.RINGER_MODE_NORMAL
                            }
                        }
                        it.getStreamVolume(AudioManager.STREAM_RING)
                    }
                }
        } catch (e: Exception) {
            // Any exception is logged and the audio state is left as it was.
            AppLogger.info(k_TAG, "silentSwitch: $e")
        }
    }

    private fun onHeadsetDisconnected(context: Context) {
        // Pauses only when something is playing, so a disconnect while idle changes nothing.
        if (VoiceApplication.instance.isPlaying) {
            MusicPlayerManager.getInstance().pause()
        }
        if (silencing) {
            silentSwitch(context, true)
        }
    }
}
