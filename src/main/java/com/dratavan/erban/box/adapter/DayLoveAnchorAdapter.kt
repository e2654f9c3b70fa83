/*
 * Shows up to six anchor cards. Each card is either a placeholder with a default background and
 * fixed text, or a filled card with avatar, charm rank, region and timbre, nickname, voice clip
 * and online dot. An SVGA animation for the voice bar is fetched from a remote file whenever a
 * card is attached to the window and stopped when the card is detached, so only attached cards
 * animate. Parsing runs through the shared SvgaLoader parser, and the result goes to
 * SvgaLoadCallback, which places the decoded drawable on the view.
 */
package com.dratavan.erban.box.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.audio.widget.VoiceBar
import com.dratavan.erban.box.bean.AnchorVo
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import java.net.URL
import app.svga.SvgaLoader

class DayLoveAnchorAdapter : BaseRecyclerViewAdapter<AnchorVo>(R.layout.item_day_love_anchor) {
    /**
     * Caps the count at six: with 9 anchors only the first 6 are shown, and with 4 the base count
     * is used.
     */
    override fun getDefItemCount(): Int {
        if (data.size > 6) {
            return 6
        }
        return super.getDefItemCount()
    }

    /**
     * The animation is loaded again on every attach, because detaching stops it.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        super.onViewAttachedToWindow(holder)
        holder?.getView<VoiceBar>(R.id.voice_bar)?.let {
            loadSvgaAnimation(it.svgaView)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val voiceBar = holder.getView<VoiceBar>(R.id.voice_bar)
        voiceBar.svgaView?.stopAnimation()
    }

    override fun convert(helper: BaseViewHolder, item: AnchorVo) {
        val imgBg = helper.getView<ImageView>(R.id.img_bg)
        val imgLevel = helper.getView<ImageView>(R.id.img_level)
        val tvLevel = helper.getView<TextView>(R.id.tv_level)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val imgAvatar = helper.getView<RoundedImageView>(R.id.round_img)
        val voiceBar = helper.getView<VoiceBar>(R.id.voice_bar)

        val viewTitle = helper.getView<View>(R.id.view_title)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val viewAvatarBg = helper.getView<View>(R.id.view_avatar_bg)//头像背景

        val onlineState = helper.getView<View>(R.id.online_state)//在线

        // Both branches set each view's visibility because holders are recycled. A placeholder
        // bound into a holder that last showed an anchor must hide what that anchor made visible.
        if (item.isEmpty) {
            imgLevel.visibility = View.GONE
            tvLevel.visibility = View.GONE
            imgAvatar.visibility = View.GONE
            voiceBar.visibility = View.GONE
            viewTitle.visibility = View.GONE
            tvTitle.visibility = View.GONE
            viewAvatarBg.visibility = View.GONE
            onlineState.visibility = View.GONE
            ImageLoadUtils.loadDefaultImage(imgBg, R.drawable.icon_match_box_default_bg)
            tvType.text =
                AppContextHolder.context.getString(R.string.md5_c3d12bafc4311cdd82a1800259ee0ab6)
        } else {
            imgLevel.visibility = View.VISIBLE
            tvLevel.visibility = View.VISIBLE
            imgAvatar.visibility = View.VISIBLE
            voiceBar.visibility = View.VISIBLE
            viewTitle.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            viewAvatarBg.visibility = View.VISIBLE

            //加载背景图
            ImageLoadUtils.loadDefaultImage(imgBg, R.drawable.icon_match_anchor_item_background)

            //加载头像
            ImageLoadUtils.loadImage(item.avatar, imgAvatar)

            //加载魅力排行
            tvLevel.text = item.charmSeq.toString()
            //加载地域和音色
            tvType.text = "${item.province}·${item.timbre}"
            //加载昵称
            tvTitle.text = item.nick

            //加载音频
            val lorsaFenInfo = LorsaFenInfo()
            // The voice bar gets its clip as a LorsaFenInfo built fresh from the anchor's link and
            // length on each bind.
            lorsaFenInfo.voiceUrl = item.voiceLink
            lorsaFenInfo.voiceLength = item.voiceLength
            voiceBar.setLorsaFenInfo(lorsaFenInfo)

            // The online dot shows only when online() is true; the placeholder branch always hides
            // it.
            onlineState.visibility = if (item.online()) View.VISIBLE else View.GONE
        }

    }

    /**
     * Does nothing for a null view. Any exception thrown while building the URL or starting the
     * decode is caught and printed, leaving the view without the animation.
     */
    private fun loadSvgaAnimation(imageView: SVGAImageView?) {
        if (imageView == null) return
        try {
            val parser = SvgaLoader.getInstance().parser
            parser.decodeFromURL(URL("https://img.cdn.example/svga_heart_beat.svga"),SvgaLoadCallback(imageView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the decoded animation on the view as an SVGADrawable. Parse errors are ignored, so the
     * view keeps whatever it showed before.
     */
    internal class SvgaLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
        }
        override fun onError() = Unit
    }
}
