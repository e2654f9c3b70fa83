/*
 * Binds one row of the PK invite user list: it shows the avatar, the bold title and the formatted
 * erbanNo, enables the action only when both pkSwitch and pkStatus are false, and shows the status
 * label with a looping animation only for rooms in a PK that have a pkStatusIconV2.
 */
package com.dratavan.erban.room.pk.adapter

import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.tencent.qgame.animplayer.AnimView
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRoomInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class PkInviteUserListAdapter : BaseRecyclerViewAdapter<PkInviteRoomInfo>(R.layout.item_pk_invite_user_list) {
    override fun convert(holder: BaseViewHolder, item: PkInviteRoomInfo?) {
        super.convert(holder, item)
        if (item == null) return
        ImageLoadUtils.loadImage(item.avatar, holder.getView(R.id.iv_avatar))
        holder.setText(R.id.tv_nick, item.title)
        (holder.getView<TextView>(R.id.tv_nick)).paint.isFakeBoldText = true
        // erbanNo is turned into a string and put into the text_user_id format.
        holder.setText(R.id.tv_room_id, context.getString(R.string.text_user_id, item.erbanNo.toString()))
        // For example, pkSwitch false with pkStatus true disables the action and turns it grey.
        holder.setEnabled(R.id.tv_action, !(item.pkSwitch || item.pkStatus))
        holder.setTextColorRes(R.id.tv_action, if (!(item.pkSwitch || item.pkStatus)) R.color.color_1a1a1a else R.color.color_b2b2b2)
        // 显示状态图标
        val tvPkStatus = holder.getView<TextView>(R.id.tv_pk_status)
        val vapView = holder.getView<AnimView>(R.id.vap_view)
        if (item.pkStatus && item.pkStatusIconV2.isNotEmpty()) {
            tvPkStatus.isVisible = true
            vapView.isVisible = true
            vapView.loadAndPlay(item.pkStatusIconV2)
            vapView.loop = Int.MAX_VALUE
        } else {
            // These views are reset in this branch so a recycled holder drops the previous item's
            // status.
            tvPkStatus.isVisible = false
            vapView.isVisible = false
        }
    }
}
