/*
 * Binds a grid of gift senders, ranked by adapter position. Positions 0 to 2 get a rank badge and
 * a colored avatar border, and rows flagged emptyView show a placeholder avatar and a highlighted
 * nick. getDefItemCount is overridden to report 5. emptyGiftIconEnabled, set only through
 * enableEmptyGiftIcon, changes the placeholder image for an empty row at position 4 and nothing
 * else.
 */
package com.bralavan.melrevik.moments.moment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.GiftRecordItemInfo
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class GridSendGiftRankAdapter : BaseRecyclerViewAdapter<GiftRecordItemInfo>(R.layout.item_dynamic_gift_detail_rank) {

    /**
     * Read only for empty rows at position 4; once enabled it stays on for the adapter's life.
     */
    private var emptyGiftIconEnabled: Boolean = false

    fun enableEmptyGiftIcon() {
        emptyGiftIconEnabled = true
    }

    override fun getDefItemCount(): Int {
        return 5
    }

    /**
     * Indexed by adapter position, and its size of 3 is the cut-off for both badges and border
     * colors.
     */
    private val rankBadges = intArrayOf(
        R.drawable.icon_gift_rank_one,
        R.drawable.icon_gift_rank_two,
        R.drawable.icon_gift_rank_three
    )

    override fun convert(helper: BaseViewHolder, item: GiftRecordItemInfo) {
        val cirImg = helper.getView<CircleImageView>(R.id.cir_img)
        val imgHead = helper.getView<ImageView>(R.id.img_head)
        val tvNick = helper.getView<TextView>(R.id.tv_nick)
        tvNick.text = item.nick
        val position = helper.adapterPosition
        // Example: position 1 shows the second badge, while position 3 hides the badge view
        // entirely.
        if (position < rankBadges.size) {
            imgHead.visibility = View.VISIBLE
            imgHead.setBackgroundResource(rankBadges[position])
        } else {
            imgHead.visibility = View.GONE
        }
        // Only ranked, non-empty rows get a border color here; empty rows get a transparent border
        // in the placeholder branch below.
        if (position < rankBadges.size && !item.emptyView) {
            when (position) {
                0 -> cirImg.setBorderColor(ContextCompat.getColor(context, R.color.color_FFE42E))
                1 -> cirImg.setBorderColor(ContextCompat.getColor(context, R.color.color_CED4E6))
                2 -> cirImg.setBorderColor(ContextCompat.getColor(context, R.color.color_F0C08D))
            }
        }
        // Each branch undoes the other's nick background and text color, so a recycled holder
        // switching between a real and an empty row looks right.
        if (!item.emptyView) {
            ImageLoadUtils.loadAvatarByType(item.avatar, cirImg)
            tvNick.setBackgroundResource(0)
            tvNick.setTextColor(ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
        } else {
            // Example: an empty row at position 4 with enableEmptyGiftIcon called shows
            // icon_empty_gift; an empty row at position 2 shows icon_gift_rank_empty.
            if (position == 4 && emptyGiftIconEnabled) {
                ImageLoadUtils.loadDefaultImage(cirImg, R.drawable.icon_empty_gift)
            } else {
                ImageLoadUtils.loadDefaultImage(cirImg, R.drawable.icon_gift_rank_empty)
            }
            cirImg.setBorderColor(ContextCompat.getColor(context, R.color.transparent))
            tvNick.setBackgroundResource(R.drawable.bg_ffc14a_8)
            tvNick.setTextColor(ContextCompat.getColor(context, R.color.color_FFC14A))
        }
    }
}
