/*
 * Shows a list of gift cards for binding a relationship, with a highlight on one of them. Each
 * card's look depends on its relationType: 7 gets the confidant drawables and any other value gets
 * the lover ones. Each card also shows a days label, a price and an optional struck-through
 * original price. The highlight follows selectedPosition, which is compared with each holder's
 * position whenever a row is bound. Changing it through setSelectedPosition rebinds every row.
 */
package com.dratavan.erban.room.match_room.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.match_room.bean.BindCoupleCardInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class CoupleBindCardAdapter : BaseRecyclerViewAdapter<BindCoupleCardInfo.Gift>(R.layout.item_couple_bind_card) {

    /**
     * Starts at 0, so the first card is highlighted before any click. It is an index into the
     * adapter's data, not a gift id.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: BindCoupleCardInfo.Gift?) {
        super.convert(holder, item)
        item ?: return
        holder.getView<AppCompatTextView>(R.id.tvDays).setBackgroundResource(
            if (item.relationType == 7) R.drawable.bg_bind_card_confidant_time
            else R.drawable.bg_bind_card_lover_time
        )
        holder.setText(R.id.tvGiftName, item.giftName)
        holder.setText(R.id.tvDays, buildDaysText(item.relationType, item.loverDay))
        holder.setText(R.id.tvGiftPrice, item.giftPrice.toString())
        // With a discount, the main price is overwritten with discountPrice and the original
        // giftPrice moves to tvGiftDiscount. For example, giftPrice 520 with discountPrice 399
        // shows 399 beside 520. With no discount, both discount views are gone.
        if (item.discountPrice > 0) {
            holder.setText(R.id.tvGiftPrice, item.discountPrice.toString())
            holder.setText(R.id.tvGiftDiscount, item.giftPrice.toString())
            holder.setVisible(R.id.tvGiftDiscount, true)
            holder.setVisible(R.id.discountLine, true)
        } else {
            holder.setGone(R.id.tvGiftDiscount, true)
            holder.setGone(R.id.discountLine, true)
        }
        ImageLoadUtils.loadAvatarByType(item.giftUrl, holder.getView<ImageView>(R.id.giftImg))
        holder.getView<ViewGroup>(R.id.bgItem).apply {
            setBackgroundResource(
                if (item.relationType == 7) R.drawable.bg_item_bind_card_confidant
                else R.drawable.bg_item_bind_card_lover
            )
            // The selected state is recomputed on every bind, so recycled views never keep a stale
            // highlight.
            isSelected = (selectedPosition == holder.absoluteAdapterPosition)
        }
    }

    // relationType 1: lover, 7: confidant
    private fun buildDaysText(relationType: Int, value: Int): String {
        // Any relationType other than 1 or 7 leaves the days label empty.
        return when (relationType) {
            1 -> context.getString(R.string.bind_card_gift_days_lover, value)
            7 -> context.getString(R.string.bind_card_gift_days_confidant, value)
            else -> ""
        }
    }

    fun getSelectedPosition() = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinding every row clears the old highlight and draws the new one, wherever either sits
        // in the list.
        notifyDataSetChanged()
    }

}
