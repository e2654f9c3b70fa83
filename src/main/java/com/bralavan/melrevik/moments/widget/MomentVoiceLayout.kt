/*
 * Binds the first media item of a voice or recording moment into an optional cover image and a
 * voice bar. setData hides the layout when the moment is neither type, has no media, or has a
 * blank non-null audio URL. Otherwise it fills a LorsaFenInfo with the URL and length and hands it
 * to the voice bar.
 */
package com.bralavan.melrevik.moments.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.solnobex.android.asmr.databinding.LayoutMomentVoiceBinding
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.dratavan.erban.PictureSelectorHelper
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo

import media.MediaCoverConverter

/**
 * 动态-语音
 */
class MomentVoiceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutMomentVoiceBinding

    init {
        inflateBinding(context, attrs)
    }

    private fun inflateBinding(context: Context, attrs: AttributeSet?) {
        binding = LayoutMomentVoiceBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setData(moment: MomentBean) {
        val isVoice = moment.isVoice()
        val isRecording = moment.isRecording()
        if (!isVoice && !isRecording) {
            visibility = View.GONE
            return
        }
        val dynamicResList = moment.dynamicResList
        if (dynamicResList.isEmpty()) {
            visibility = View.GONE
            return
        }
        val media = dynamicResList[0]
        // The cover is handled before the audio URL check, so a cover and its preview listener can
        // be set even when the layout is hidden below.
        if (media == null || media.cover.isNullOrBlank()) {
            binding.ivVoiceCover.visibility = View.GONE
        } else {
            binding.ivVoiceCover.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(binding.ivVoiceCover, media.cover)
            binding.ivVoiceCover.setOnClickListener {
                val coverResList = MediaCoverConverter.convertCover(media)
                // The cast requires this view to sit in an Activity; the preview opens at index 0
                // of the converted cover list.
                PictureSelectorHelper.previewImages(context as Activity, 0, coverResList)
            }
        }

        // A null resUrl makes this comparison false, so the layout still shows, with a null voice
        // URL; only a non-null blank URL hides it.
        if (media?.resUrl?.isBlank() == true) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.voiceBar.visibility = View.VISIBLE
        val lorsaFenInfo = LorsaFenInfo()
        lorsaFenInfo.voiceUrl = media?.resUrl
        // A missing duration falls back to 0; for example, a null resDuration gives a voiceLength
        // of 0.
        lorsaFenInfo.voiceLength = media?.resDuration?.toInt() ?: 0
        binding.voiceBar.setLorsaFenInfo(lorsaFenInfo)

    }
}
