/*
 * Lists mic users by avatar so one can be picked as a gift recipient. Selection is stored in two
 * places. Each item's select flag drives the ring, badge and corner icon drawn in convert.
 * selectedPosition is what getSelectedUid reads. selectPosition updates both together, then
 * redraws the whole list.
 */
package com.dratavan.erban.room.match_room.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomMicLampUser
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.DensityUtils

class SendGiftAvatarAdapter : BaseRecyclerViewAdapter<MatchRoomMicLampUser>(R.layout.item_match_room_send_gift_dialog_avatar) {

    /**
     * -1 means no recipient has been chosen yet.
     */
    private var selectedPosition = -1

    fun getSelectedUid(): Long {
        // This bound check covers the initial -1 and also an index left over after the list
        // shrinks. For example, selectedPosition 3 with only 2 users returns 0 instead of
        // throwing.
        return if (selectedPosition < 0 || selectedPosition >= data.size) {
            0
        } else {
            data[selectedPosition].uid
        }
    }

    fun selectPosition(position: Int) {
        //可能会超出范围
        if (position >= data.size) return

        // Clears every user's flag and sets only the one at position, so at most one item is
        // marked selected.
        for (i in data.indices) {
            val user = data[i]
            user.select = false
            if (i == position) {
                user.select = true
                selectedPosition = position
            }
        }
        // All rows are refreshed because the previously selected row could be anywhere in the
        // list.
        notifyItemRangeChanged(0, data.size)
    }

    override fun convert(holder: BaseViewHolder, item: MatchRoomMicLampUser?) {
        super.convert(holder, item)
        item ?: return
        val avatar = holder.getView<AppCompatImageView>(R.id.avatar)
        // A rounded default cover is drawn first, then the circular avatar load replaces it, with
        // default_cover as its placeholder.
        ImageLoadUtils.loadDrawableIntoView(R.drawable.default_cover, 0, avatar, DensityUtils.dpToPx(4.0f))
        ImageLoadUtils.loadCircleImage(item.avatar, avatar, R.drawable.default_cover)

        val avatarSelect = holder.getView<AppCompatImageView>(R.id.avatar_select)
        val leftTopImg = holder.getView<AppCompatTextView>(R.id.left_top_img)
        val rightBottomImg = holder.getView<AppCompatImageView>(R.id.right_bottom_img)
        // The corner badge shows a 1-based index, so the first row reads "1".
        leftTopImg.text = (holder.layoutPosition + 1).toString()
        if (item.select) {
            avatarSelect.visibility = View.VISIBLE
            leftTopImg.setBackgroundResource(R.mipmap.match_room_send_gift_left_top_avatar_selected)
            rightBottomImg.visibility = View.VISIBLE
        } else {
            avatarSelect.visibility = View.GONE
            leftTopImg.setBackgroundResource(R.mipmap.match_room_send_gift_left_top_avatar)
            rightBottomImg.visibility = View.GONE
        }
    }

}
