/*
 * Binds a moment to an audio card that is shown only for a single audio or an audio album with at
 * least one resource. The card takes its cover, title, author and album badge from the first
 * resource. A tap opens the audio player for a single audio, or the album detail screen for an
 * album. The binding is inflated in init, so setData can be called any number of times, and each
 * call rebinds the card to the moment passed in.
 */
package com.bralavan.melrevik.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.bean.MediaInfo
import com.solnobex.android.asmr.databinding.LayoutMomentAudioBinding
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentMedia
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.ui.utils.ImageLoader

class MomentAudioLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Assigned during construction by initBinding, so it is always set before setData can run.
     */
    private lateinit var binding: LayoutMomentAudioBinding

    init {
        initBinding(context, attributeSet)
    }

    private fun initBinding(
        context: Context,
        attributeSet: AttributeSet?
    ) {
        // Passing true for attachToParent adds the inflated views as children of this
        // ConstraintLayout itself.
        binding = LayoutMomentAudioBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(momentBean: MomentBean) {
        val resList = momentBean.dynamicResList
        // Both the hidden and the shown paths set visibility, so a reused view always matches the
        // moment currently bound.
        if (!momentBean.isAudio() && !momentBean.isAudioAlbum()) {
            visibility = GONE
            return
        }

        if (resList.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Only the first resource is shown; the list is known to be non-empty here, and later uses
        // of resBean guard against a null element.
        val resBean = resList[0]
        if (resBean != null && !resBean.cover.isNullOrBlank()) {
            binding.coverImage.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(binding.coverImage, resBean?.cover)
        } else {
            // The fallback drawable depends on the moment type: an album gets the list icon,
            // anything else gets the default cover.
            binding.coverImage.setImageResource(if (momentBean.isAudioAlbum()) R.drawable.icon_audio_list_default else R.drawable.default_cover)
        }
        binding.titleText.setText(resBean?.title)
        binding.authorText.setText(resBean?.author)
        binding.albumText.visibility = if (momentBean.isAudioAlbum()) View.VISIBLE else View.GONE
        // Each call replaces the previous listener, so a tap always uses the momentBean and
        // resBean from the latest setData.
        setOnClickListener {
            AbsNimLog.e("MomentVideoLayout", "click moment audio")
            if (momentBean.isAudio()) {
                val mediaInfo = MediaInfo()
                if (resBean != null) {
                    mediaInfo.mediaId = resBean.refId
                    mediaInfo.sourceUrl = resBean.resUrl
                    mediaInfo.seconds = resBean.resDuration.toInt()
                    mediaInfo.cover = resBean.cover
                    mediaInfo.title = resBean.title
                }
                AudioPlayingActivity.startWithInfoOf(context, mediaInfo)
            }
            // The two checks are independent: an album-only moment skips the player and opens
            // album detail with the moment's uid and the resource's refId.
            if (momentBean.isAudioAlbum() && resBean != null) {
                ActivityNavigator.startAlbumDetail(context, momentBean.uid, resBean.refId)
            }
        }
    }
}
