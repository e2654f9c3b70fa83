/*
 * Shows timbre cards in a horizontal list, each with a cover, a tag image and a VoiceBar for the
 * card's voice clip. selectedPosition marks one card as highlighted, and setSelectedPosition
 * changes it and redraws the list. Each time a card is attached, its VoiceBar's SVGA view is given
 * a heart-beat animation decoded from a fixed URL through SvgaLoader's parser. Detaching the card
 * stops that view's animation.
 */
package com.dratavan.erban.room.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.R
import com.dratavan.erban.audio.widget.VoiceBar
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo
import com.dratavan.xchat_android_core.room.bean.TimbreInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import app.svga.SvgaLoader
import java.net.URL

class RoomHorizontalCardAdapter : BaseRecyclerViewAdapter<TimbreInfo>(R.layout.item_room_horizontal_card) {

    /**
     * Starts at 0, so the first card is highlighted before any call to setSelectedPosition.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, info: TimbreInfo?) {
        super.convert(holder, info)
        ImageLoader.loadDefaultCover(holder.getView(R.id.img_avatar), info?.conver)
        val voiceBar = holder.getView<VoiceBar>(R.id.voice_bar)
        // A new LorsaFenInfo is built on every bind from the card's voice link and length; a null
        // info gives a null URL and a length of 0.
        val lorsaFenInfo = LorsaFenInfo()
        lorsaFenInfo.setVoiceUrl(info?.voiceLink)
        lorsaFenInfo.setVoiceLength(info?.voiceLength ?: 0)
        voiceBar.setLorsaFenInfo(lorsaFenInfo)

        ImageLoadUtils.loadImage(info?.timbrePic, holder.getView(R.id.img_tag))

        val vForeGround = holder.getView<View>(R.id.view_fore_ground)
        val vBackground = holder.getView<View>(R.id.view_background)
        // The selected card gets no dark overlay in front and the card background image behind.
        // Every other card gets the dark foreground and no background.
        if (selectedPosition == holder.bindingAdapterPosition) {
            vForeGround.setBackgroundResource(0)
            vBackground.setBackgroundResource(R.drawable.icon_horizontal_card_bg)
        } else {
            vForeGround.setBackgroundResource(R.drawable.bg_66000000_8)
            vBackground.setBackgroundResource(0)
        }
    }

    fun setSelectedPosition(position: Int) {
        // Skips the redraw when the position is unchanged. Otherwise the whole list is refreshed,
        // because the previously selected row is not tracked separately.
        if (selectedPosition != position) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        super.onViewAttachedToWindow(holder)
        // getSVGAView may return null, and then no animation is loaded.
        holder?.getView<VoiceBar>(R.id.voice_bar)?.getSVGAView()?.let {
            loadHeartBeat(it)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val svgaImageView = holder.getView<VoiceBar>(R.id.voice_bar).getSVGAView()
        svgaImageView?.stopAnimation()
    }

    private fun loadHeartBeat(imageView: SVGAImageView?) {
        if (imageView == null) return
        // Catches exceptions from building the URL or starting the decode, so a failure leaves the
        // card without the animation instead of breaking the attach.
        try {
            val url = URL("https://img.assets.example/svga_heart_beat.svga")
            // The file is decoded again on every attach. The callback only sets the drawable and
            // does not start playback.
            SvgaLoader.getInstance().getParser().decodeFromURL(url, SvgaLoadCallback(imageView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the target view and puts the decoded animation into it as an SVGADrawable.
     */
    class SvgaLoadCallback(
            private val imageView: SVGAImageView
    ) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            imageView.setImageDrawable(drawable)
        }

        override fun onError() {
        }
    }
}
