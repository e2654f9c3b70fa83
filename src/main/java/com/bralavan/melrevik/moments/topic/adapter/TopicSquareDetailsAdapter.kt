/*
 * Binds topics for the topic square with a title, a formatted browse count and a background cover.
 * CP topics can also show a rank and a heart icon, and any topic can show an optional tag image.
 * The rank block appears only when the item is a CP topic and setShowCpRank(true) has been called.
 * Unlike the other adapters here, convert takes a non-null Topic and does not call super.
 */
package com.bralavan.melrevik.moments.topic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.Topic
import com.dratavan.erban.ext.formatCountInW
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class TopicSquareDetailsAdapter :
    BaseRecyclerViewAdapter<Topic>(R.layout.item_topic_square_details) {
    /**
     * Read on each bind; changing it does not refresh rows already shown.
     */
    private var showCpRank = false

    override fun convert(
        holder: BaseViewHolder,
        item: Topic
    ) {
        holder.setText(R.id.tv_title, item.topicName)
        holder.setText(
            R.id.tv_number,
            context.getString(R.string.browse_count, item.browseNum.formatCountInW())
        )
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ImageLoadUtils.loadImageWithDefault(
            item.topicBackground, ivAvatar, R.drawable.icon_default_topic
        )
        val tvTips = holder.getView<TextView>(R.id.tv_tips)
        val imgHeart = holder.getView<ImageView>(R.id.img_heart)
        val imgTag = holder.getView<ImageView>(R.id.img_tag)
        // Both conditions must hold. Otherwise the rank and heart are hidden, so recycled rows do
        // not keep them.
        if (item.isCpTopic() && showCpRank) {
            tvTips.visibility = View.VISIBLE
            imgHeart.visibility = View.VISIBLE
            // The rank is the row's adapter position plus one, so the first row reads 1. It
            // follows list order, not any value in the topic.
            tvTips.text = (holder.bindingAdapterPosition + 1).toString()
            // cpPublish 1 and 2 each show one grey half, 3 shows two red hearts, and any other
            // value shows two grey hearts.
            when (item.cpPublish) {
                1 -> {
                    imgHeart.setImageResource(R.drawable.icon_right_grey_left_heart)
                }

                2 -> {
                    imgHeart.setImageResource(R.drawable.icon_left_grey_right_heart)
                }

                3 -> {
                    imgHeart.setImageResource(R.drawable.icon_two_red_heart)
                }

                else -> {
                    imgHeart.setImageResource(R.drawable.icon_two_grey_heart)
                }
            }
        } else {
            tvTips.visibility = View.GONE
            imgHeart.visibility = View.GONE
        }

        // Any non-empty showTag is loaded. Unlike the isBlank check in
        // RecommendMomentsTopicAdapter, a whitespace-only tag is still loaded here.
        if (item.showTag.isNotEmpty()) {
            imgTag.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(item.showTag, imgTag)
        } else {
            imgTag.visibility = View.GONE
        }
    }

    fun setShowCpRank(showCpRank: Boolean) {
        this.showCpRank = showCpRank
    }
}
