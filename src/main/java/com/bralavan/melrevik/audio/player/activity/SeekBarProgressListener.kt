/*
 * Sends a seek to the player when the user releases the seek bar, so dragging alone never seeks.
 */
package com.bralavan.melrevik.audio.player.activity

import android.widget.SeekBar
import com.solnobex.android.asmr.app.VoiceApplication
import com.dratavan.xchat_android_library.utils.OnSeekBarChangeAdapter

class SeekBarProgressListener : OnSeekBarChangeAdapter() {

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Progress is scaled by 1000 before the call, e.g. progress 42 passes 42000.
        VoiceApplication.getInstance().seekToSecond(seekBar.progress * 1000)
    }
}
