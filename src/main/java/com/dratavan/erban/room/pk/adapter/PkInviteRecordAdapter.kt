/*
 * Binds one PK invite record row: it loads the room cover and title, enables the action only when
 * both pkSwitch and pkStatus are false, and shows the status label and a looping animation only
 * while pkStatus is true and pkStatusIconV2 is non-empty.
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

class PkInviteRecordAdapter : BaseRecyclerViewAdapter<PkInviteRoomInfo>(R.layout.item_pk_record_user_list) {
    override fun convert(holder: BaseViewHolder, item: PkInviteRoomInfo?) {
        super.convert(holder, item)
        // 用户列表
        if (item == null) return
        ImageLoadUtils.loadRoomCover(item.avatar, holder.getView(R.id.iv_avatar), 7f)
        holder.setText(R.id.tv_nick, item.title)
        (holder.getView<TextView>(R.id.tv_nick)).paint.isFakeBoldText = true
        // pkSwitch 与 pkStatus 都为 false 时才可以发起邀请
        holder.setEnabled(R.id.tv_action, !(item.pkSwitch || item.pkStatus))
        // The same condition picks the text colour, so a disabled action is drawn grey.
        holder.setTextColorRes(R.id.tv_action, if (!(item.pkSwitch || item.pkStatus)) R.color.color_1a1a1a else R.color.color_b2b2b2)
        // 显示状态图标
        val tvPkStatus = holder.getView<TextView>(R.id.tv_pk_status)
        val vapView = holder.getView<AnimView>(R.id.vap_view)
        if (item.pkStatus && item.pkStatusIconV2.isNotEmpty()) {
            tvPkStatus.isVisible = true
            vapView.isVisible = true
            vapView.loadAndPlay(item.pkStatusIconV2)
            // Int.MAX_VALUE keeps the animation repeating for as long as the row shows it.
            vapView.loop = Int.MAX_VALUE
        } else {
            // Both views are hidden explicitly because holders are recycled, and a reused row
            // would otherwise keep the previous item's animation.
            tvPkStatus.isVisible = false
            vapView.isVisible = false
        }
    }
}
