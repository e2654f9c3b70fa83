/*
 * Renders publish-screen topics as chips. A topicId of -1 marks a special entry, drawn with an
 * icon, a transparent background, its raw name and the selected state. Every other topic gets the
 * chip background, no icon, its formatted name and the unselected state.
 */
package com.bralavan.melrevik.moments.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.Topic
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class TopicAdapter : BaseRecyclerViewAdapter<Topic>(R.layout.item_moment_publish_topic) {

    override fun convert(holder: BaseViewHolder, item: Topic) {
        val tvTopic = holder.getView<TextView>(R.id.tv_topic)
        // Both branches set the drawable, background and selection, because a recycled view may
        // still carry the other style.
        if (item.topicId == -1L) {
            tvTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_topic_all,
                0,
                0,
                0
            )
            tvTopic.setBackgroundResource(R.color.transparent)
            tvTopic.text = item.topicName
            tvTopic.isSelected = true
        } else {
            tvTopic.setBackgroundResource(R.drawable.bg_moment_publish_topic)
            tvTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,0, 0,0
            )
            // Regular topics show getTopicNameFormat(), while the special entry above shows
            // topicName unchanged.
            holder.setText(R.id.tv_topic, item.getTopicNameFormat())
            tvTopic.isSelected = false
        }

    }
}
