/*
 * Lists users waiting to go on mic, showing a one-based queue number, nickname and avatar, with
 * the name colour and circle state chosen by gender.
 */
package com.dratavan.erban.room.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class WaitUpMicAdapter : BaseRecyclerViewAdapter<UserInfo>(R.layout.item_wait_up_mic_info) {

    override fun convert(holder: BaseViewHolder, info: UserInfo?) {
        // The adapter position is zero-based, so the first row shows "1".
        holder.setText(R.id.tvIndex, (holder.bindingAdapterPosition + 1).toString())
        holder.setText(R.id.tvUserName, info?.nick ?: "")
        // Female users get one name colour and a selected circle background. Every other user, and
        // a null item, falls to the second branch.
        if (info != null && info.isFemale) {
            holder.setTextColor(R.id.tvUserName, context.resources.getColor(R.color.color_FFA0E7))
            holder.getView<ImageView>(R.id.bgCircle).isSelected = true
        } else {
            holder.setTextColor(R.id.tvUserName, context.resources.getColor(R.color.color_86DBFB))
            holder.getView<ImageView>(R.id.bgCircle).isSelected = false
        }

        // A null user passes an empty avatar URL, with default_avatar supplied as the fallback
        // drawable.
        ImageLoadUtils.loadAvatarByType(info?.avatar ?: "", holder.getView<ImageView>(R.id.userAvatar), R.drawable.default_avatar)
    }
}
