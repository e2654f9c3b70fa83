/*
 * Binds the bubble part of a dress row. The inherited convert sets the selection, use button,
 * state label and days text, then calls this bindContent to load the bubble image and product
 * name.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.decoration.bean.BaseDress

class MyChatBubbleAdapter : MyDressAdapter(R.layout.item_my_chat_bubbles) {
    override fun bindContent(holder: BaseViewHolder, item: BaseDress) {
        ImageLoader.loadDefaultCover(holder.getView<ImageView>(R.id.iv_bubble), item.picUrl)
        holder.setText(R.id.tv_name, item.prodName)
    }
}
