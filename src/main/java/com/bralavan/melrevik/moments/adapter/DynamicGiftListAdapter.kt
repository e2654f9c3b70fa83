/*
 * Binds GiftInfo items into fixed-size cells showing a currency icon, the cover image, the name
 * and the gold price, and highlights one cell as selected. Selection is held in selectedPosition
 * and compared with each holder's adapter position during binding. Because the setter redraws the
 * whole list, the old highlight is cleared and the new one drawn in the same pass.
 */
package com.bralavan.melrevik.moments.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class DynamicGiftListAdapter : BaseRecyclerViewAdapter<GiftInfo>(R.layout.item_dynamic_gift) {
    /**
     * The default of 0 highlights the first gift. A value outside the list range matches no cell,
     * so nothing is highlighted.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: GiftInfo) {
        // Overwrites the layout size on every bind, so each cell is 79 by 101 dp from dimens,
        // whatever the item layout declares.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            width = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_79)
            height = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_101)
        }
        val imgReward = holder.getView<ImageView>(R.id.img_reward)
        // A consumeType of 1 shows the money icon. Any other value, including unknown ones, falls
        // through to the other icon.
        if (item.consumeType == 1) {
            ImageLoadUtils.loadDefaultImage(imgReward, R.drawable.icon_money_mark)
        } else {
            ImageLoadUtils.loadDefaultImage(imgReward, R.drawable.icon_meng_dou)
        }
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        ImageLoadUtils.loadImage(item.giftUrl, imgCover)
        // A null gift name is shown as empty text.
        holder.setText(R.id.tv_name, item.giftName ?: "")
        holder.setText(R.id.tv_number, item.goldPrice.toString())
        // Set on every bind because holders are recycled. Otherwise a reused view could keep an
        // old highlight.
        holder.itemView.isSelected = selectedPosition == holder.adapterPosition
    }
}
