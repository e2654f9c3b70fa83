/*
 * Binds one row of a room ranking list for each RoomRankInfo: cover image, nickname, room tag and
 * a formatted score, then a rank badge and a live PK status animation. Rows are recycled, so every
 * branch below sets the visibility of both rank views and all three status views explicitly
 * instead of relying on layout defaults.
 */
package com.dratavan.erban.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.tencent.qgame.animplayer.AnimView
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.room.bean.RoomRankInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.CountFormatter

/**
 * 房间小时榜
 */
class RoomHourRankAdapter : BaseRecyclerViewAdapter<RoomRankInfo>(R.layout.item_room_hour_rank) {
    override fun convert(helper: BaseViewHolder, item: RoomRankInfo) {
        ImageLoader.loadDefaultCover(helper.getView(R.id.avatar_view), item.avatar)
        helper.setText(R.id.tv_title, item.nick)
        helper.setText(R.id.tv_type, item.roomTag)
        helper.setText(R.id.tv_number, CountFormatter.format(item.score))

        val tvRank = helper.getView<TextView>(R.id.tv_rank)
        val ivRankPosition = helper.getView<AppCompatImageView>(R.id.iv_rank_position)

        // Ranks 1 to 3 show a medal drawable in place of the number. Any other value, including 0
        // or a negative one, shows the number as text, so ranking 7 shows "7".
        when (item.ranking) {
            1 -> {
                tvRank.visibility = View.GONE
                ivRankPosition.visibility = View.VISIBLE
                ivRankPosition.setImageResource(R.drawable.ic_pk_rank_top_1)
            }
            2 -> {
                tvRank.visibility = View.GONE
                ivRankPosition.visibility = View.VISIBLE
                ivRankPosition.setImageResource(R.drawable.ic_pk_rank_top_2)
            }
            3 -> {
                tvRank.visibility = View.GONE
                ivRankPosition.visibility = View.VISIBLE
                ivRankPosition.setImageResource(R.drawable.ic_pk_rank_top_3)
            }
            else -> {
                tvRank.visibility = View.VISIBLE
                ivRankPosition.visibility = View.GONE
                tvRank.text = item.ranking.toString()
            }
        }

        val tvState = helper.getView<TextView>(R.id.tv_state)
        val imgMark = helper.getView<ImageView>(R.id.img_mark)
        val animView = helper.getView<AnimView>(R.id.img_live_icon)
        // The state text, mark and animation appear only when the user is in a room (inRoomId
        // above zero) and an animation source is present. Otherwise all three are hidden together.
        if (item.inRoomId > 0 && item.pkStatusIconV2.isNotEmpty()) {
            imgMark.visibility = View.VISIBLE
            tvState.visibility = View.VISIBLE
            animView.visibility = View.VISIBLE
            animView.loadAndPlay(item.pkStatusIconV2)
            // A loop count of Int.MAX_VALUE keeps the animation repeating with no practical end.
            animView.setLoop(Int.MAX_VALUE)
        } else {
            tvState.visibility = View.GONE
            imgMark.visibility = View.GONE
            animView.visibility = View.GONE
        }
    }
}
