/*
 * Binds a list of Video items into rows showing the cover, uploader avatar, like and collect
 * counts, point value, duration, title and nickname, plus an optional choice indicator. A caller
 * switches the whole list between normal and select mode through setSelectMode, which redraws
 * every row. On each bind, convert reads that shared mode flag and the item's isSelect to decide
 * whether the choice image shows and whether it is marked.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.home.bean.formatPoint
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class OpusVideoListAdapter : BaseRecyclerViewAdapter<Video>(R.layout.item_opus_video_list) {
    /**
     * Shared by all rows and read on every bind. Change it only through setSelectMode so rows
     * already on screen are redrawn.
     */
    private var selectMode = false

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Video) {
        val imgChoice = holder.getView<ImageView>(R.id.img_choice)
        if (selectMode) {
            imgChoice.visibility = View.VISIBLE
            // In select mode the indicator mirrors the item's own isSelect, so the selection state
            // lives in the data, not in the view.
            imgChoice.isSelected = item.isSelect
        } else {
            // GONE rather than INVISIBLE, so outside select mode the indicator takes no layout
            // space.
            imgChoice.visibility = View.GONE
        }
        val ivVideoCover = holder.getView<RoundedImageView>(R.id.iv_video_cover)
        ImageLoader.loadDefaultCover(ivVideoCover, item.opusCover)
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ImageLoader.loadCover(ivAvatar, item.userAvatar)
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        val tvCollect = holder.getView<TextView>(R.id.tv_collect)
        tvLike.text = item.opusLikeCount.toString()
        tvCollect.text = item.opusCollectNum.toString()
        // The selected state on these TextViews follows the item's isLike and isCollect flags, set
        // fresh on each bind of a recycled row.
        tvLike.isSelected = item.isLike
        tvCollect.isSelected = item.isCollect
        holder.setText(R.id.tv_point, item.opusPoint.formatPoint())
        holder.setText(com.netease.nim.uikit.R.id.tv_duration, TimeUtils.formatDurationMs(item.opusDuration))
        holder.setText(R.id.tv_title, item.opusTitle)
        holder.setText(R.id.tv_name, item.userNick)

    }
}
