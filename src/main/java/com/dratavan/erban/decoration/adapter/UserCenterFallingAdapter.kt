/*
 * Binds store items for item type 7 to the same card layout the chat background adapter uses, and
 * fills it the same way. When a holder is created, it also changes the preview view's visibility
 * and adds left padding to the name. Each item is treated as a BaseDress and shows days, picture,
 * name, and either a grey remark or a price with a coin icon.
 */
package com.dratavan.erban.decoration.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.decoration.bean.BaseDress

class UserCenterFallingAdapter : StoreAdapter<MultiItemEntity>() {

    init {
        addItemType(
            7,
            R.layout.item_store_chat_background_user_center_falling
        )
    }

    /**
     * This runs once for each new holder, not on every bind, so these layout changes stay in place
     * across rebinds.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        if (viewType == 7) {
            // In this holder API, passing false means visible rather than gone.
            viewHolder.setGone(R.id.iv_preview, false)
            (viewHolder.getView<View>(R.id.tv_name))
                .setPadding(
                    context.resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_10),
                    0,
                    0,
                    0
                )
        }
    }

    override fun convertItem(helper: BaseViewHolder, item: MultiItemEntity) {
        // Any item that is not a BaseDress makes this cast throw.
        val contentItem = item as BaseDress
        helper.setText(
            R.id.tv_days,
            if (contentItem.isNobleLabel) context.getString(R.string.forever) else context.getString(
                R.string.sign_in_day,
                contentItem.validDays
            )
        )
        ImageLoader.loadDefaultCover(
            helper.getView<ImageView>(R.id.iv_pic),
            contentItem.picUrl
        )
        helper.setText(R.id.tv_name, contentItem.prodName)
        val tv = helper.getView<TextView>(R.id.tv_value)
        // Each branch sets the text, icon and colour. Without that, a recycled card could keep the
        // coin icon next to a remark, or the grey colour on a price.
        if (contentItem.isActivityLimit) {
            tv.text = contentItem.remark
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_b2b2b2))
        } else {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coin_note, 0, 0, 0)
            tv.text = contentItem.price.toString()
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_FFC807))
        }
    }
}
