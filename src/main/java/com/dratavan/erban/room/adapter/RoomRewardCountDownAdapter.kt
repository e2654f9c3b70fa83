/*
 * Binds each RoomRewardInfo to a row of the countdown reward list, showing its icon through the
 * default-cover loader and its description as text.
 */
package com.dratavan.erban.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.room.bean.RoomRewardInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RoomRewardCountDownAdapter : BaseRecyclerViewAdapter<RoomRewardInfo>(R.layout.item_room_reward_count_down) {
    override fun convert(holder: BaseViewHolder, info: RoomRewardInfo?) {
        super.convert(holder, info)
        // A null item binds nothing after the base call, so the row keeps whatever the view holder
        // last displayed.
        if (info == null) return
        val imgReward = holder.getView<ImageView>(R.id.img_reward)
        val tvReward = holder.getView<TextView>(R.id.tv_reward)
        ImageLoader.loadDefaultCover(imgReward, info.rewardIcon)
        tvReward.text = info.rewardDesc
    }
}
