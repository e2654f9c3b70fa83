/*
 * Wraps a PlayerView, a progress bar and a sound toggle image, and exposes the first two so
 * callers can attach a player and show loading. The toggle's selected state records whether sound
 * is on and sets the attached player's volume.
 */
package com.bralavan.melrevik.moments.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.exoplayer2.ui.PlayerView
import com.solnobex.android.asmr.databinding.LayoutVideoPlayerBinding

@SuppressLint("ClickableViewAccessibility")
class VideoPlayer @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context) {

    private lateinit var binding: LayoutVideoPlayerBinding

    init {
        binding = LayoutVideoPlayerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // Returning false leaves the touch unconsumed, so the PlayerView's own touch handling
        // still runs.
        binding.playView.setOnTouchListener{ v, event ->
            false
        }
        binding.playImage.setOnClickListener {
            val wasSoundOn = binding.playImage.isSelected
            val isSoundOn = !wasSoundOn
            binding.playImage.isSelected = isSoundOn
            val playerView = binding.playView
            // The selection flips even when no player is attached, and the volume then stays as it
            // was. For example, an unselected image is tapped, becomes selected, and the volume is
            // set to 1f.
            val player =playerView.player?:return@setOnClickListener
            // selected state means sound on
            if (isSoundOn){
                player.setVolume(1f)
            }else{
                player.setVolume(0f)
            }
        }
    }

    val playView: PlayerView
        get() = binding.playView
    val progressBarView: ProgressBar
        get() = binding.progress

}
