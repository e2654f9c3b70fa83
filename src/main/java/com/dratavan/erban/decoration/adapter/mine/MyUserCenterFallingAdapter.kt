/*
 * Reuses the chat-background layout for user-center falling items. When each holder is created, it
 * shows iv_preview and gives tv_name a dp_10 left padding. Binding then goes through the base
 * convert, which calls this bindContent for the picture, name and days text.
 */
package com.dratavan.erban.decoration.adapter.mine

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.decoration.bean.BaseDress

class MyUserCenterFallingAdapter : MyDressAdapter(R.layout.item_my_chat_background_user_center_falling) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // setGone with false makes iv_preview visible. It is done once per holder, since this hook
        // does not run on each bind.
        viewHolder.setGone(R.id.iv_preview, false)
        // This replaces all of tv_name's padding, so the top, right and bottom become 0.
        viewHolder.getView<View>(R.id.tv_name).setPadding(
            context.resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_10),
            0,
            0,
            0
        )
    }

    override fun bindContent(holder: BaseViewHolder, item: BaseDress) {
        ImageLoader.loadDefaultCover(holder.getView<ImageView>(R.id.iv_pic), item.picUrl)
        holder.setText(R.id.tv_name, item.prodName)
        // Noble items show a fixed string instead of remainTime, matching the text the base
        // convert already set.
        holder.setText(
            R.id.tv_days,
            if (item.isNobleLabel) AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_86ea44fd46ad3ebb66074e969ebb600e) else item.remainTime
        )
    }
}
