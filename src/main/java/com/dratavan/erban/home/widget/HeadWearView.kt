/*
 * Shows a user's headwear in one of three stacked layers: a looping MP4 player, a looping SVGA
 * animation or a static image. bind and bindUrls both call reset first, which stops and hides
 * every layer, and then show only one layer, chosen in the order MP4, then SVGA, then static
 * picture. An SVGA file is decoded asynchronously from its URL and only shown once decoding
 * finishes. Detaching the view from its window also calls reset, so playback stops when the view
 * leaves the screen.
 */
package com.dratavan.erban.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.databinding.ViewUserHeadwearBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.dratavan.erban.ext.playAfterCurrent
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.utils.ActivityUtil

import app.svga.SvgaLoader

import java.net.URL

class HeadWearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's three headwear views become children of this
     * FrameLayout as soon as it is constructed.
     */
    private val binding = ViewUserHeadwearBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    @SuppressLint("CheckResult")
    private fun loadSvga(url: String) {
        // Decoding finishes later through the ParseCompletion callback, so the SVGA layer stays
        // empty until onComplete runs.
        SvgaLoader.getInstance().parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.svgaHeadwear.loops = -1
                // Any leftover view animation is cleared before the new drawable is set and
                // started.
                binding.svgaHeadwear.clearAnimation()
                binding.svgaHeadwear.setImageDrawable(drawable)
                binding.svgaHeadwear.startAnimation()
            }

            override fun onError() {
                // The other two layers were already hidden by reset, so a failed decode leaves no
                // headwear visible.
                binding.svgaHeadwear.visibility = GONE
            }
        })
    }

    /**
     * Stops both animated layers, empties the static image and hides all three layers. Glide.with
     * rejects a destroyed activity, so the pending image load is cleared only while the activity
     * is alive.
     */
    fun reset() {
        binding.svgaHeadwear.stopAnimation()
        binding.svgaHeadwear.clear()
        binding.mp4HeadWear.stopPlay()
        binding.mp4HeadWear.clearAnimation()
        binding.normalHeadwear.setImageDrawable(null)
        binding.svgaHeadwear.visibility = GONE
        binding.mp4HeadWear.visibility = GONE
        binding.normalHeadwear.visibility = GONE
        if (ActivityUtil.isActivityAlive(context)) {
            Glide.with(context).clear(binding.normalHeadwear)
        }
    }

    /**
     * A null info makes the view INVISIBLE without calling reset. It keeps its layout space, and
     * the old layers stay underneath.
     */
    fun bind(info: HeadWearInfo?) {
        if (info == null) {
            visibility = INVISIBLE
            return
        }
        visibility = VISIBLE

        reset()

        val mp4Url = info.mp4Url
        val svgaUrl = info.svgaUrl

        // For example, with mp4Url "" and svgaUrl set, the blank MP4 URL is skipped and the SVGA
        // layer is shown. If all three URLs are blank, no layer is shown.
        if (!mp4Url.isNullOrBlank()) {
            binding.mp4HeadWear.visibility = VISIBLE
            // Int.MAX_VALUE is used as the loop count, so the MP4 keeps repeating.
            binding.mp4HeadWear.setLoop(Int.MAX_VALUE)
            binding.mp4HeadWear.setScaleType(ScaleType.FIT_XY)
            binding.mp4HeadWear.playAfterCurrent(mp4Url)
        } else if (!svgaUrl.isNullOrBlank()) {
            binding.svgaHeadwear.visibility = VISIBLE
            loadSvga(svgaUrl!!)
        } else if (!info.pic.isNullOrBlank()) {
            binding.normalHeadwear.visibility = VISIBLE
            NobleUtil.loadHeadWear(info.pic, binding.normalHeadwear)
        }
    }

    /**
     * Works like bind but takes the URLs directly and never hides the whole view. If all three
     * URLs are blank, the view stays visible with every layer hidden.
     */
    fun bindUrls(picUrl: String?, mp4Url: String?, svgaUrl: String?) {
        visibility = VISIBLE
        reset()
        // 优先 mp4 > svga > 静图
        if (!mp4Url.isNullOrBlank()) {
            binding.mp4HeadWear.visibility = VISIBLE
            binding.mp4HeadWear.setLoop(Int.MAX_VALUE)
            binding.mp4HeadWear.setScaleType(ScaleType.FIT_XY)
            binding.mp4HeadWear.playAfterCurrent(mp4Url!!)
        } else if (!svgaUrl.isNullOrBlank()) {
            binding.svgaHeadwear.visibility = VISIBLE
            loadSvga(svgaUrl!!)
        } else if (!picUrl.isNullOrBlank()) {
            binding.normalHeadwear.visibility = VISIBLE
            NobleUtil.loadHeadWear(picUrl, binding.normalHeadwear)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * Acts only on null, where it clears the content of all three layers without changing their
     * visibility. A non-null drawable is ignored.
     */
    fun setImageDrawable(settingView: Drawable?) {
        if (settingView == null) {
            binding.svgaHeadwear.clear()
            binding.mp4HeadWear.stopPlay()
            binding.normalHeadwear.setImageDrawable(null)
        }
    }
}
