/*
 * Binds each gift-record row of a ranked list: the avatar, the nickname, the gift value formatted
 * as a number, and a rank cell. The rank cell shows a medal background for the top positions and a
 * 1-based number for every later row. Tapping the avatar opens that user's profile page.
 */
package com.bralavan.melrevik.moments.sendgift.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.GiftRecordItemInfo
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import rank.RankNumberUtil

class SendGiftRankListAdapter : BaseRecyclerViewAdapter<GiftRecordItemInfo>(R.layout.item_send_gift_rank) {

    private val rankIcons = intArrayOf(
        R.drawable.icon_send_gift_rank_one,
        R.drawable.icon_send_gift_rank_two,
        R.drawable.icon_send_gift_rank_three
    )

    override fun convert(helper: BaseViewHolder, item: GiftRecordItemInfo) {
        val cirImg = helper.getView<CircleImageView>(R.id.cir_img)
        ImageLoadUtils.loadImage(item.avatar, cirImg)
        helper.setText(R.id.tv_nick, item.nick)
        helper.setText(R.id.tv_gold, RankNumberUtil.formatNumber(item.giftValue.toLong()))

        // The position is 0-based, so position 0 takes rankIcons[0], and position 3 falls past the
        // three icons and is shown as "4".
        var position = helper.adapterPosition

        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        // The first ranks show a medal icon instead of a number
        if (position < rankIcons.size) {
            tvNumber.setBackgroundResource(rankIcons[position])
            tvNumber.text = ""
        } else {
            // Rows are recycled, so both branches reset the background and the text. Without this,
            // a numbered row could keep a medal left over from an earlier item.
            tvNumber.setBackgroundResource(0)
            tvNumber.text = (++position).toString()
        }
        cirImg.setOnClickListener { openUserProfile(item) }
    }

    private fun openUserProfile(item: GiftRecordItemInfo) {
        ActivityNavigator.startUserCenter(context, item.uid)
    }
}
