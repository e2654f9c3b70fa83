/*
 * Success action for starting playback: appends the given media to the play list, then opens the
 * audio page.
 */
package com.bralavan.melrevik.audio.player.activity

import android.content.Context
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.bean.MediaInfo

class StartPlayAction(private val context: Context) : (MediaInfo) -> Unit {

    override fun invoke(info: MediaInfo) {
        VoiceApplication.getInstance().addToPlayList(info)
        AudioPlayingActivity.openAudioPage(context)
    }
}
