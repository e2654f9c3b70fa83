/*
 * Displays a local-video moment as a sized cover image that opens the video preview on tap.
 * MediaSizeCalculator sizes the cover against a maximum width of the screen width minus two dp_15
 * margins. A blank cover makes Glide decode the video's first frame instead; both paths fall back
 * to the video error drawable. getCoverWidth and getCoverHeight report the image's laid-out size.
 */
package com.bralavan.melrevik.moments.widget

import media.MediaSizeCalculator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import screen.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.resource.R
import com.solnobex.android.asmr.databinding.LayoutMomentLocalVideoBinding
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentMedia
import com.bralavan.melrevik.moments.preview.VideoPreviewActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils

class MomentLocalVideoLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private lateinit var binding: LayoutMomentLocalVideoBinding
    /**
     * Computed once at construction; for example, a 1080px screen with dp_15 at 45px gives 1080 -
     * 90 = 990.
     */
    private val mediaMaxWidth: Int = ScreenUtils.getScreenWidth(context) -
            context.resources.getDimensionPixelOffset(R.dimen.dp_15) * 2

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        binding = LayoutMomentLocalVideoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(momentBean: MomentBean) {
        if (!momentBean.isLocalVideo()) {
            visibility = GONE
            return
        }
        if (momentBean.dynamicResList.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        // The list is known to be non-empty here, but the !! still throws if its first element is
        // null.
        val media: MomentMedia = momentBean.dynamicResList[0]!!
        val size = MediaSizeCalculator.calculate(media, mediaMaxWidth)
        // The calculated size is written into the cover's existing layout params before the image
        // is loaded.
        binding.ivCover.layoutParams.width = size.width
        binding.ivCover.layoutParams.height = size.height
        if (media.cover.isBlank()) {
            // frame(0) makes Glide decode the video frame at time 0 as a bitmap, and that bitmap
            // stands in for the missing cover.
            Glide.with(binding.ivCover).asBitmap().load(media.resUrl)
                .error(com.solnobex.android.asmr.R.drawable.icon_video_error_default)
                .apply(RequestOptions().frame(0))
                .into(binding.ivCover)
        } else {
            ImageLoadUtils.loadImageWithDefault(media.cover, binding.ivCover, com.solnobex.android.asmr.R.drawable.icon_video_error_default)
        }

        // The click captures this call's resUrl, and a later setData replaces it.
        binding.ivCover.setOnClickListener { VideoPreviewActivity.start(context, media.resUrl) }
    }


    /**
     * View.getHeight returns 0 until the cover has been laid out, so call this only after layout.
     */
    fun getCoverHeight(): Int {
        return binding.ivCover.height
    }

    fun getCoverWidth(): Int {
        return binding.ivCover.width
    }
}
