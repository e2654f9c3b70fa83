/*
 * Binds chat background store items to a single card layout registered as item type 6. Each item
 * is treated as a BaseDress and fills the days, picture and name. The value line shows either the
 * remark in grey with no icon, or the price with a coin icon.
 */
package com.dratavan.erban.decoration.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.decoration.bean.BaseDress

class ChatBackgroundAdapter : StoreAdapter<MultiItemEntity>() {
    init {
        // This is the only item type registered here.
        addItemType(6, R.layout.item_store_chat_background_user_center_falling)
    }

    override fun convertItem(helper: BaseViewHolder, item: MultiItemEntity) {
        // Any item that is not a BaseDress makes this cast throw.
        val contentItem = item as BaseDress
        // Items with a noble label show the "forever" text instead of a day count.
        helper.setText(R.id.tv_days, if (contentItem.isNobleLabel) context.getString(R.string.forever) else context.getString(R.string.sign_in_day, contentItem.validDays))
        ImageLoader.loadDefaultCover(helper.getView<ImageView>(R.id.iv_pic), contentItem.picUrl)
        helper.setText(R.id.tv_name, contentItem.prodName)
        val tv = helper.getView<TextView>(R.id.tv_value)
        if (contentItem.isActivityLimit) {
            tv.text = contentItem.remark
            // Both branches set the icon, text and colour, so a recycled view never keeps the
            // other branch's look.
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_b2b2b2))
        } else {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coin_note, 0, 0, 0)
            tv.text = contentItem.price.toString()
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_FFC807))
        }
    }
}
