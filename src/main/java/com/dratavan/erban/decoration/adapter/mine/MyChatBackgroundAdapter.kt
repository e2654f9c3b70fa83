/*
 * Fills a row of the chat-background and user-center layout with a picture, product name and days
 * text. Only when built operable does it run MyDressAdapter's full convert, with its use button
 * and state label. Otherwise it sets just the root's selected state before binding the content.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.decoration.bean.BaseDress

class MyChatBackgroundAdapter @JvmOverloads constructor(private val operable: Boolean = false) :
    MyDressAdapter(R.layout.item_my_chat_background_user_center_falling) {
    override fun convert(helper: BaseViewHolder, item: BaseDress) {
        if (operable) {
            super.convert(helper, item)
        } else {
            // In this branch the use button and state label are not touched, so only the selection
            // highlight follows the item.
            helper.getView<View>(R.id.cl_root).isSelected = item.isSelected
        }
        bindContent(helper, item)
    }

    override fun bindContent(holder: BaseViewHolder, item: BaseDress) {
        ImageLoader.loadDefaultCover(holder.getView<ImageView>(R.id.iv_pic), item.picUrl)
        holder.setText(R.id.tv_name, item.prodName)
        // Noble items show a fixed string in place of remainTime.
        holder.setText(
            R.id.tv_days,
            if (item.isNobleLabel) AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_86ea44fd46ad3ebb66074e969ebb600e) else item.remainTime
        )
        // Item 10000 shows no use button while it is in use
        if (item.id.toInt() == 10000) {
            // For id 10000 in use, this hides tv_use after any button state set by the base
            // convert. Nothing here shows it again.
            if (item.isUsed()) {
                holder.setGone(R.id.tv_use, true)
            }
        }
    }
}
