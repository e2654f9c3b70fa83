/*
 * Binds HomeRoom entries into history rows. Each row shows the room picture, title, formatted ID,
 * an optional tag icon, a mark for rooms with hasPrettyErbanNo, and a live-state overlay, and
 * opens the room when tapped. Each visibility is set in both branches of its check, so a recycled
 * row never keeps a view shown for a previous room.
 */
package com.dratavan.erban.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.game.bean.RoomGameTag
import com.dratavan.xchat_android_core.home.bean.HomeRoom
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RoomHistoryListAdapter : BaseRecyclerViewAdapter<HomeRoom>(R.layout.item_room_history) {

    override fun convert(holder: BaseViewHolder, item: HomeRoom) {
        // 加载房间图像
        val imgRound = holder.getView<RoundedImageView>(R.id.img_round)
        ImageLoader.loadDefaultCover(imgRound, item.roomPic)
        // A null title becomes an empty string, so the row never keeps the previous room's name.
        holder.setText(R.id.tv_nick, item.title ?: "")
        // erbanNo is inserted into the me_user_id format string.
        holder.setText(R.id.tv_id, context.getString(R.string.me_user_id, item.erbanNo))
        // 加载标签图标/标记图标
        val imgTag = holder.getView<ImageView>(R.id.img_tag)
        val imgMark = holder.getView<ImageView>(R.id.img_mark)
        val viewMask = holder.getView<View>(R.id.view_mask)
        // 加载标签图标
        if (!TextUtils.isEmpty(item.gameId)) {
            // 游戏标签
            imgTag.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(imgTag, RoomGameTag.get(item.gameId))
        } else if (!TextUtils.isEmpty(item.tag)) {
            // 普通标签
            imgTag.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(imgTag, item.tag)
        } else {
            // 默认不展示
            imgTag.visibility = View.GONE
        }
        // 加载标记图标
        if (item.hasPrettyErbanNo) {
            imgMark.visibility = View.VISIBLE
        } else {
            imgMark.visibility = View.GONE
        }
        // 加载播放标记
        val tvState = holder.getView<TextView>(R.id.tv_state)
        val progress = holder.getView<ProgressBar>(R.id.playing_progress)
        // The state text, progress bar and mask are toggled together, so all three are either
        // shown or hidden as one.
        if (item.isLiveStatus) {
            tvState.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            viewMask.visibility = View.VISIBLE
        } else {
            tvState.visibility = View.GONE
            progress.visibility = View.GONE
            viewMask.visibility = View.GONE
        }
        // 进入房间
        holder.itemView.setOnClickListener {
            AVRoomActivity.enterRoom(context, item.roomId)
        }
    }

}
