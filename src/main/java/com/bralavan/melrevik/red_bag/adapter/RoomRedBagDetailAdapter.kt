/*
 * Fills each row of a red bag's receiver list with the avatar, nickname and received amount from
 * one RedBagDetailInfo.
 */
package com.bralavan.melrevik.red_bag.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.red_bag.bean.RedBagDetailInfo
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RoomRedBagDetailAdapter : BaseRecyclerViewAdapter<RedBagDetailInfo>(R.layout.item_red_bag_people_cal_result) {
    override fun convert(holder: BaseViewHolder, item: RedBagDetailInfo?) {
        super.convert(holder, item)
        ImageLoadUtils.loadAvatarOrHead(
            item?.avatar,
            holder.getView<ImageView>(R.id.iv_avatar),
            true
        )
        holder.setText(R.id.tv_nick, item?.nick)

        // receiveAmount is turned into a string before it is formatted into text_income_notes; for
        // a null item this yields the text "null".
        holder.setText(R.id.tv_amount, context.getString(R.string.text_income_notes, item?.receiveAmount.toString()))
    }

}
