/*
 * Renders anchor ranking rows with avatar, nickname, rank badge, fan count and a follow button.
 * Each row also shows a count of either videos or audio pieces, chosen by setVideoMode. The rank
 * comes from the row's bindingAdapterPosition, so list order is the ranking. setVideoMode only
 * stores the flag, so rows already bound keep their text until they are bound again.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class HomeAnchorRankAdapter : BaseRecyclerViewAdapter<HomeRankAnchorInfo>(R.layout.item_home_anchor_rank) {
    private var videoMode = false
    /**
     * Badges for positions 0 to 2, that is, ranks 1 to 3.
     */
    private val rankIcons = intArrayOf(R.drawable.ic_home_rank_top1, R.drawable.ic_home_rank_top2, R.drawable.ic_home_rank_top3)
    override fun convert(holder: BaseViewHolder, info: HomeRankAnchorInfo?) {
        super.convert(holder, info)
        info ?: return
        val adapterPosition = holder.bindingAdapterPosition
        val cri_img: ImageView = holder.getView(R.id.cri_img)
        val tv_attention: TextView = holder.getView(R.id.tv_attention)
        val tv_audio_count: TextView = holder.getView(R.id.tv_audio_count)
        ImageLoader.loadDefaultCover(cri_img, info.avatar)
        holder.setText(R.id.tv_nick, info.nick)
        // Positions 0 to 2 show a badge with empty text. From position 3 on, the background is
        // cleared with 0 and the text is position + 1, so position 3 shows 4.
        holder.setBackgroundResource(R.id.tv_ranking, if (adapterPosition < rankIcons.size) rankIcons[adapterPosition] else 0)
        holder.setText(R.id.tv_ranking, if (adapterPosition < rankIcons.size) "" else (adapterPosition + 1).toString())
        holder.setText(R.id.tv_attention_count, context.getString(R.string.audio_player_brief_fans_count, info.fansNum.toString()))
        if (videoMode) {
            tv_audio_count.text = info.videoNum.toString() + AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_0fa72c3b383fa3510ca15f32822fdc16)
        } else {
            tv_audio_count.text = info.audioNum.toString() + AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_2bd4199fd721a0b06cb067bce37d29e4)
        }
        tv_attention.isSelected = info.isFansLike
        if (info.isFansLike) {
            tv_attention.text = context.getString(R.string.already_attention)
        } else {
            tv_attention.text = context.getString(R.string.follow)
        }
        // Visibility is set in both branches because rows are recycled. Hiding it in one branch
        // only would leave the button hidden on other users' rows.
        if (info.uid == AuthModel.get().currentUid) {
            //自己
            tv_attention.visibility = View.GONE
        } else {
            tv_attention.visibility = View.VISIBLE
        }
    }

    fun setVideoMode(isVideoMode: Boolean) {
        this.videoMode = isVideoMode
    }
}
