/*
 * Binds the first media item of a video moment into a cover image with an optional VIP badge, and
 * opens a video page when tapped. The host calls setData for each moment. Every path sets the
 * visibility of the whole layout, and the click listener is replaced on each call, so a reused
 * view never keeps the previous moment's state.
 */
package com.bralavan.melrevik.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.databinding.LayoutMomentVideoBinding
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.webview.VideoWebViewActivity
import com.dratavan.xchat_android_core.UriProvider

/**
 * 动态-视频
 */
class MomentVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutMomentVideoBinding

    init {
        inflateBinding(context, attrs)
    }

    private fun inflateBinding(context: Context, attrs: AttributeSet?) {
        binding = LayoutMomentVideoBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setData(moment: MomentBean) {
        val dynamicResList = moment.dynamicResList
        val isVideo = moment.isVideo()
        if (!isVideo) {
            visibility = View.GONE
            return
        }
        if (dynamicResList.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Only the first entry is used; the list may hold null entries, hence the safe calls
        // below.
        val media = dynamicResList[0]
        // A missing or blank cover hides the whole layout, even though it was just made visible.
        // The VIP badge and click listener below are still set in that case.
        if (media?.cover.isNullOrBlank()) {
            binding.rivCover.visibility = View.GONE
            visibility = View.GONE
        } else {
            binding.rivCover.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(media.cover, binding.rivCover)

        }
        binding.ivIconVip.visibility = if (media?.vip == true) VISIBLE else GONE
        setOnClickListener {
            AbsNimLog.e("MomentVideoLayout", "click moment video")
            media?.let {
                // refId is narrowed with toInt to build the play URL through UriProvider, and that
                // URL is then opened in VideoWebViewActivity.
                val url = UriProvider.getVideoPlay(it.refId.toInt())
                VideoWebViewActivity.Launcher.startWithTitle(context, url)
            }
        }
    }
}
