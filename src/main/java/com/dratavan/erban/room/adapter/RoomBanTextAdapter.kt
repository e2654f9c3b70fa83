/*
 * Renders a single-choice list of BanDialogItem options; each row has a text and a check box
 * driven by the item's isSelected flag.
 */
package com.dratavan.erban.room.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import app.noble.BanDialogItem

class RoomBanTextAdapter : BaseRecyclerViewAdapter<BanDialogItem>(R.layout.item_dialog_room_ban_text) {

    override fun convert(holder: BaseViewHolder, item: BanDialogItem?) {
        super.convert(holder, item)
        holder.setText(R.id.tv_text, item?.text)
        holder.getView<ImageView>(R.id.check_box).isSelected = item?.isSelected ?: false
    }

    fun selectById(id: Long) {
        // Every item is rewritten, so the matching one is set and all others are cleared. An id
        // that matches nothing leaves every item unselected, and duplicate ids would all be
        // selected.
        data.forEach { it.isSelected = it.id == id }
        notifyDataSetChanged()
    }
}
