/*
 * Binds recommended topics into cards with a name, an optional tag image, a tips line and a cover.
 * Taps go to the topic list or to a topic's detail page. A positive topicId decides what the tips
 * and cover show, while isTopicMoreItem decides where a tap leads. setDimmed sets a flag that
 * later binds read to apply alternative colors.
 */
package com.bralavan.melrevik.moments.topic.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.topic.TopicDetailActivity
import com.bralavan.melrevik.moments.topic.TopicListActivity
import com.dratavan.erban.ext.formatCountInW
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RecommendMomentsTopicAdapter :
    BaseRecyclerViewAdapter<Topic>(R.layout.item_recommend_moments_topic) {
    /**
     * Starts false, and only setDimmed changes it; nothing sets it back to false. Rows bound
     * before the call keep their colors until they are rebound.
     */
    private var dimmed = false
    override fun convert(
        holder: BaseViewHolder,
        topic: Topic?
    ) {
        super.convert(holder, topic)
        if (topic == null) return
        // A blank showTag, including a whitespace-only one, hides the tag image and skips loading
        // it.
        holder.setText(R.id.tv_content, topic.topicName)
            .setGone(R.id.iv_tag, topic.showTag.isBlank())
        if (!topic.showTag.isBlank()) {
            ImageLoadUtils.loadImage(
                topic.showTag, holder.getView<ImageView>(R.id.iv_tag)
            )
        }
        val tvTips = holder.getView<TextView>(R.id.tv_tips)
        // Colors are set only when dimmed; otherwise the layout's own colors stay.
        if (dimmed) {
            tvTips.setTextColor(ContextCompat.getColor(context, R.color.color_b2b2b2))
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_1a1a1a))
        }
        val ivCover = holder.getView<RoundedImageView>(R.id.iv_cover)
        // A positive topicId shows the browse count formatted by formatCountInW and loads
        // topicBackground with a default image. Zero or below shows a fixed string and only the
        // default cover.
        if (topic.topicId > 0) {
            tvTips.text =
                context.getString(
                    R.string.browse_count, topic.browseNum.formatCountInW()
                )
            ImageLoadUtils.loadImageWithDefault(
                topic.topicBackground,
                ivCover,
                R.drawable.icon_default_topic
            )
        } else {
            tvTips.text =
                AppContextHolder.context.getString(R.string.md5_0c6c13fc172c642d28c4dbba9bcab1b5)
            ImageLoadUtils.loadDefaultImage(ivCover, R.drawable.icon_default_topic)
        }
        holder.itemView.setOnClickListener {
            // The more-item logs a topic-square statistics event and opens the topic list. Any
            // other topic opens its detail page by topicId.
            if (topic.isTopicMoreItem()) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_TOPIC_SQUARE)
                TopicListActivity.start(context)
            } else {
                TopicDetailActivity.start(context, topic.topicId)
            }
        }
    }

    /** Switches the tips and title texts to the alternative colors. */
    fun setDimmed() {
        dimmed = true
    }
}
