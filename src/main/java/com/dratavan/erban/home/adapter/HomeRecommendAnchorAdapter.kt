/*
 * Binds recommended-anchor rows: avatar, nickname, room status text, gender-tinted state views
 * with a pulse animation, and an SVGA live icon. The icon goes through three steps. convert tags
 * the SVGAImageView with the row's roomStatusPic and clears it, onViewAttachedToWindow starts
 * loading that animation, and onViewDetachedFromWindow stops playback. The load callbacks compare
 * the view's tag with the URL they were started for, so a recycled view that now shows another row
 * ignores a late result.
 */
package com.dratavan.erban.home.adapter

import android.annotation.SuppressLint
import android.view.View
import app.face.FaceAnimations
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo
import com.dratavan.xchat_android_core.user.UserNickHelper
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import app.svga.SvgaLoader

class HomeRecommendAnchorAdapter : BaseRecyclerViewAdapter<HomeRecommendAnchorInfo>(R.layout.item_recommend_anchor) {

    @SuppressLint("CheckResult")
    private fun loadRoomStatusPic(roomStatusPic: String, svgaImageView: SVGAImageView) {
        if (roomStatusPic.isBlank()) {
            return
        }

        SvgaLoader.getInstance()
            .createObservable(roomStatusPic)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                // Example: a view bound to URL A is recycled and re-tagged with B before A
                // arrives, so A's result is dropped here and B's row never shows A's animation.
                if (svgaImageView.getTag(R.id.img_live_icon) != roomStatusPic) return@subscribe
                val drawable = SVGADrawable(it)
                svgaImageView.loops = -1
                svgaImageView.clearAnimation()
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }, {
                it.printStackTrace()
                AbsNimLog.e("HomeRecommendAnchorAdapter", "load svga for roomStatusPic error: ${it.message}")
                // A failed load hides the icon until the row is bound again.
                if (svgaImageView.getTag(R.id.img_live_icon) == roomStatusPic) {
                    svgaImageView.visibility = View.GONE
                }
            })
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        super.onViewAttachedToWindow(holder)
        holder?.let {
            // layoutPosition counts header views, so the header count is subtracted to get the
            // data index: with one header, layout position 3 maps to item 2.
            val item = getItem(it.layoutPosition - headerLayoutCount)
            if (!item.roomStatusPic.isBlank()) {
                val svgaImageView = it.getView<SVGAImageView>(R.id.img_live_icon)
                loadRoomStatusPic(item.roomStatusPic, svgaImageView)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val svgaImageView = holder.getView<SVGAImageView>(R.id.img_live_icon)
        svgaImageView.stopAnimation()
    }

    override fun convert(helper: BaseViewHolder, item: HomeRecommendAnchorInfo) {
        ImageLoadUtils.loadAvatarByType(item.avatar, helper.getView(R.id.cv_image), animate = item.isDynamicAvatarFlag)
        helper.setText(com.netease.nim.uikit.R.id.tv_content, UserNickHelper.getNick(item.nick, item.uid))
        helper.setText(R.id.tv_state, item.roomStatusDesc)
        val svgaImageView: SVGAImageView = helper.getView(R.id.img_live_icon)
        // The load callbacks compare against this tag. Setting VISIBLE below undoes a GONE left by
        // a failed load for an earlier row in this view.
        svgaImageView.setTag(R.id.img_live_icon, item.roomStatusPic)
        svgaImageView.stopAnimation()
        svgaImageView.setImageDrawable(null)
        svgaImageView.visibility = View.VISIBLE
        val viewState: View = helper.getView(R.id.view_state)
        val viewBackground: View = helper.getView(R.id.view_background)
        val viewLiveAnimator: View = helper.getView(R.id.view_live_animation)
        // Gender 1 sets isSelected on all three state views, and any other value clears it.
        val male = item.gender == 1
        viewState.isSelected = male
        viewBackground.isSelected = male
        viewLiveAnimator.isSelected = male
        FaceAnimations.startPulse(viewLiveAnimator)
    }
}
