/*
 * Binds the online-follow strip, where each HomeRecommendAnchorInfo is either an anchor or one of
 * two fixed entries picked by uid. Anchors get an avatar, nickname, room status text and
 * gender-tinted pulsing state views. The fixed entries hide the state group and show a bundled
 * icon and a string resource. The SVGA live icon follows a tag-guarded cycle: convert tags and
 * clears the view, attach loads the URL, detach stops playback, and the callbacks drop results
 * whose URL no longer matches the tag. The icon's visibility is changed only by the load
 * callbacks, not by convert.
 */
package com.dratavan.erban.home.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.face.FaceAnimations
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo
import com.dratavan.xchat_android_core.user.UserNickHelper
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import logging.AppLogger
import app.svga.SvgaLoader
import com.solnobex.android.asmr.app.AppContextHolder

class OnlineFollowAnchorListAdapter : BaseRecyclerViewAdapter<HomeRecommendAnchorInfo>(R.layout.item_online_follow_anchor) {

    @SuppressLint("CheckResult")
    private fun loadRoomStatusPic(roomStatusPic: String, svgaImageView: SVGAImageView) {
        if (roomStatusPic.isBlank()) {
            return
        }

        SvgaLoader.getInstance()
            .createObservable(roomStatusPic)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                // Guards against recycled views: a result for a URL the view is no longer tagged
                // with is discarded.
                if (svgaImageView.getTag(R.id.img_live_icon) != roomStatusPic) return@subscribe
                val drawable = SVGADrawable(it)
                svgaImageView.visibility = View.VISIBLE
                svgaImageView.loops = -1
                svgaImageView.clearAnimation()
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }, {
                it.printStackTrace()
                AppLogger.error("UI", "load svga for roomStatusPic error: ${it.message}")
                // A failed load hides the icon. A later successful load sets it visible again.
                if (svgaImageView.getTag(R.id.img_live_icon) == roomStatusPic) {
                    svgaImageView.visibility = View.GONE
                }
            })
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        super.onViewAttachedToWindow(holder)
        holder?.let {
            // The header count is subtracted to reach the data index, and a null item skips the
            // load.
            val item = getItem(it.layoutPosition - headerLayoutCount)
            if (item != null && !item.roomStatusPic.isBlank()) {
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

    /**
     * A null info leaves the row's views as they were from their previous bind.
     */
    override fun convert(helper: BaseViewHolder, info: HomeRecommendAnchorInfo?) {
        info ?: return
        val svgaImageView: SVGAImageView = helper.getView(R.id.img_live_icon)
        // The tag must equal what onViewAttachedToWindow passes to the loader, because both read
        // roomStatusPic from the same item.
        svgaImageView.setTag(R.id.img_live_icon, info.roomStatusPic)
        svgaImageView.stopAnimation()
        svgaImageView.setImageDrawable(null)
        val ivAvatar: CircleImageView = helper.getView(R.id.cv_image)
        val groupUserState: Group = helper.getView(R.id.group_user_state)
        val tvNick: TextView = helper.getView(com.netease.nim.uikit.R.id.tv_content)
        val viewUserStateIcon: View = helper.getView(R.id.view_state)
        val viewUserStateIconFlush: View = helper.getView(R.id.view_live_animation)
        val viewUserStateIconBg: View = helper.getView(R.id.view_background)

        // Negative uids mark fixed entry items rather than anchors
        if (info.uid == -1L) {
            groupUserState.visibility = View.GONE
            ImageLoadUtils.loadDefaultImage(ivAvatar, R.drawable.icon_my_game_room)
            tvNick.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_e70ba1642da69c10b548d1ee7ffd75b0)
        } else if (info.uid == -2L) {
            groupUserState.visibility = View.GONE
            ImageLoadUtils.loadDefaultImage(ivAvatar, R.drawable.icon_play_game_together)
            tvNick.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_14641e375354fef668e3dbc10573fc15)
        } else {
            groupUserState.visibility = View.VISIBLE
            // Gender 1 counts as male and sets isSelected on the state icon, its background and
            // the pulse view.
            val isMale = info.gender == 1
            viewUserStateIcon?.isSelected = isMale
            viewUserStateIconBg?.isSelected = isMale
            viewUserStateIconFlush?.isSelected = isMale
            FaceAnimations.startPulse(viewUserStateIconFlush)
            ImageLoadUtils.loadAvatarByType(info.avatar, ivAvatar, animate = info.isDynamicAvatarFlag)
            tvNick.text = UserNickHelper.getNick(info.nick, info.uid)
            helper.setText(R.id.tv_state, info.roomStatusDesc)
        }
    }
}
