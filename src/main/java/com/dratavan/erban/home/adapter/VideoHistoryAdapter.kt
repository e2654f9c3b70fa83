/*
 * Binds Video entries into history rows of cover, title, play count and duration. The cover falls
 * back to the default_avatar drawable.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import app.media.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.CountFormatter

class VideoHistoryAdapter : BaseRecyclerViewAdapter<Video>(R.layout.item_home_video) {

    override fun convert(holder: BaseViewHolder, item: Video) {
        ImageLoadUtils.loadImageWithDefault(item.opusCover, holder.getView<ImageView>(R.id.iv_video_cover), R.drawable.default_avatar)
        holder.setText(R.id.tv_title, item.opusTitle)
        // The play count goes through CountFormatter, not a raw toString.
        holder.setText(R.id.tv_point, CountFormatter.format(item.opusPlayNum))
        // formatDurationMs treats opusDuration as milliseconds. The view id comes from the uikit
        // module's R class.
        holder.setText(com.netease.nim.uikit.R.id.tv_duration, TimeUtils.formatDurationMs(item.opusDuration))
    }
}
