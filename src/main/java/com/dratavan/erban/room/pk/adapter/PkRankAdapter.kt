/*
 * Binds one row of the PK ranking list: the room cover, tier icon, room name and bold total
 * integral, plus the top user's nick and circular avatar. The avatar and its mark are shown or
 * hidden together depending on whether userAvatar is blank. The live indicator and tag follow
 * pkStatus. Ranks 1 to 3 show a medal drawable in place of the number, and every other rank,
 * including 0 or negative values, shows its number as text.
 */
package com.dratavan.erban.room.pk.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.pk.bean.PkRankInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

/***
 * PK排名适配器
 * */
class PkRankAdapter : BaseRecyclerViewAdapter<PkRankInfo>(R.layout.item_pk_rank) {

    override fun convert(holder: BaseViewHolder, item: PkRankInfo?) {
        super.convert(holder, item)
        // A null item leaves the holder as the base binding left it.
        item ?: return

        // 房间封面
        ImageLoadUtils.loadRoomCover(item.avatar, holder.getView(R.id.iv_cover), 7f)
        // 段位图标
        ImageLoadUtils.loadImage(item.danIcon, holder.getView(R.id.iv_pk_room_icon))
        // 大神信息
        val ivMvpAvatar = holder.getView<ImageView>(R.id.iv_mvp_avatar)
        val ivMvpMark = holder.getView<ImageView>(R.id.iv_mvp_mark)
        // Visibility is set in both branches because a recycled holder may still be showing the
        // previous row's avatar.
        if (item.userAvatar.isBlank()) {
            ivMvpAvatar.isVisible = false
            ivMvpMark.isVisible = false
        } else {
            ivMvpAvatar.isVisible = true
            ivMvpMark.isVisible = true
            // default_user_head is passed to the circular loader alongside the avatar URL.
            ImageLoadUtils.loadCircleImage(item.userAvatar, ivMvpAvatar, R.drawable.default_user_head)
        }

        (holder.getView<TextView>(R.id.tv_pk_value)).paint.isFakeBoldText = true

        // 房间名称
        holder.setText(R.id.tv_room_name, item.roomName)
        .setText(R.id.tv_room_mvp_name, item.userNick)
        .setVisible(R.id.view_avatar_live, item.pkStatus)
        .setVisible(R.id.tv_live_tag, item.pkStatus)
        // 榜单总积分
        .setText(R.id.tv_pk_value, item.integral.toString())

        // 排名名次
        val tvRankPosition = holder.getView<TextView>(R.id.tv_pk_rank_position)
        val ivRankPosition = holder.getView<ImageView>(R.id.iv_rank_position)
        // Each branch sets both views, so a reused holder never shows the medal and the number at
        // once; for example, rank 3 shows ic_pk_rank_top_3 and rank 4 shows the text "4".
        when (item.rank) {
            1 -> {
                ivRankPosition.isVisible = true
                tvRankPosition.isVisible = false
                ivRankPosition.setImageResource(R.drawable.ic_pk_rank_top_1)
            }
            2 -> {
                ivRankPosition.isVisible = true
                tvRankPosition.isVisible = false
                ivRankPosition.setImageResource(R.drawable.ic_pk_rank_top_2)
            }
            3 -> {
                ivRankPosition.isVisible = true
                tvRankPosition.isVisible = false
                ivRankPosition.setImageResource(R.drawable.ic_pk_rank_top_3)
            }
            else -> {
                ivRankPosition.isVisible = false
                tvRankPosition.isVisible = true
                tvRankPosition.text = item.rank.toString()
            }
        }
    }
}
