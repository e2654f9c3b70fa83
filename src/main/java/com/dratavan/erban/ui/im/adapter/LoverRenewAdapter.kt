/*
 * Binds each renewal gift row and tracks which row is selected. Every row shows the gift name, a
 * lover-day label, the price and the gift image. A positive discount price replaces the shown
 * price, and the original price then appears in a separate discount field with its line view. A
 * single selected index drives the background selection state of every row, and changing it
 * redraws the whole list.
 */
package com.dratavan.erban.ui.im.adapter

import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.relationship.bean.RenewGift
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class LoverRenewAdapter : BaseRecyclerViewAdapter<RenewGift>(R.layout.item_lover_renew) {

    /**
     * Starts at 0, so the first gift is preselected. It is an index into the adapter data and is
     * never checked against the list size.
     */
    private var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, item: RenewGift?) {
        super.convert(helper, item)
        item?:return
        helper.setText(R.id.tvGiftName, item.giftName)
        helper.setText(R.id.tvDays, "情侣${item.loverDay}天")
        // The full price is written first and overwritten only when discounted. For example,
        // giftPrice 100 with discountPrice 80 shows 80 here and 100 in tvGiftDiscount, while
        // discountPrice 0 keeps 100 and hides both discount views.
        helper.setText(R.id.tvGiftPrice, item.giftPrice.toString())
        if (item.discountPrice > 0) {
            helper.setText(R.id.tvGiftPrice, item.discountPrice.toString())
            helper.setText(R.id.tvGiftDiscount, item.giftPrice.toString())
            helper.setVisible(R.id.tvGiftDiscount, true)
            helper.setVisible(R.id.discountLine, true)
        } else {
            helper.setGone(R.id.tvGiftDiscount, true)
            helper.setGone(R.id.discountLine, true)
        }
        val ivGiftImg = helper.getView<ImageView>(R.id.giftImg)
        ImageLoadUtils.loadImage(item.giftUrl, ivGiftImg)
        // Highlight is recomputed on every bind, so only rebound rows reflect a new selection.
        helper.getView<ViewGroup>(R.id.bgItem).isSelected = selectedPosition == helper.absoluteAdapterPosition
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // A full refresh rebinds all rows, so the old row loses its highlight and the new one
        // gains it.
        this.notifyDataSetChanged()
    }

}
