/*
 * Binds each RoomContributeInfo to a contribution row: circular avatar, nickname, time and a
 * contribution value.
 */
package com.dratavan.erban.room.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.room.bean.RoomContributeInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RoomTimeContributeAdapter : BaseRecyclerViewAdapter<RoomContributeInfo>(R.layout.item_room_time_contribute) {
    override fun convert(holder: BaseViewHolder, info: RoomContributeInfo?) {
        super.convert(holder, info)
        // Null items are skipped after the base binding, leaving the row's views unchanged.
        if (info == null) return
        val cirAvatar = holder.getView<CircleImageView>(R.id.cir_avatar)
        ImageLoader.loadDefaultCover(cirAvatar, info.avatar)
        holder.setText(R.id.tv_nick, info.nick)
        holder.setText(R.id.tv_time, info.time)
        // The value text is a localized prefix string read from the application context, followed
        // directly by fireNum with no separator added here.
        holder.setText(R.id.tv_contribute_value, AppContextHolder.context.getString(R.string.md5_f500fb510f7355d56f0c60a4eedf8900) + info.fireNum)
    }
}
