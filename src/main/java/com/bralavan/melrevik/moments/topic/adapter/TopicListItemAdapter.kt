/*
 * Binds topics into list rows with a name, a tag image and, depending on constructor flags, a CP
 * publish icon and a browse count. type decides whether the publish icon is set. isShowMomentCount
 * both shows the count and is the only case where a tap opens the topic's detail page.
 */
package com.bralavan.melrevik.moments.topic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.topic.TopicDetailActivity
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class TopicListItemAdapter(
    private val type: Int,
    private val isShowMomentCount: Boolean
) :
    BaseRecyclerViewAdapter<Topic>(R.layout.item_topic_list) {
    override fun convert(
        holder: BaseViewHolder,
        topic: Topic?
    ) {

        super.convert(holder, topic)
        holder.setText(R.id.tv_topic_name, topic?.topicName)
        // The tag loads with placeholder 0; a null topic passes a null showTag.
        ImageLoader.loadWithPlaceholder(holder.getView<ImageView>(R.id.iv_tag), topic?.showTag, 0)
        // type 2 shows the CP publish state icon
        if (type == 2) {
            val cpPublish = topic?.cpPublish
            // cpPublish 1 and 2 pick the half and complete icons. Any other value, or a null
            // topic, gives the empty icon.
            val topicResId = when (cpPublish) {
                1 -> {
                    R.drawable.ic_cp_topic_half
                }

                2 -> {
                    R.drawable.ic_cp_topic_complete
                }

                else -> {
                    R.drawable.ic_cp_topic_empty
                }
            }
            // When type is not 2, iv_topic is not touched here, so it keeps whatever the layout or
            // a previous bind set.
            holder.setImageResource(R.id.iv_topic, topicResId)
        }

        // The count uses browseNum.toString() with no formatting; a null topic passes null to the
        // format string.
        if (isShowMomentCount) {
            holder.setText(
                R.id.tv_topic_moment_count,
                context.getString(
                    R.string.browse_count,
                    topic?.browseNum?.toString()
                )
            )
            // Clicks are wired only in this branch; with the count hidden, no listener is set
            // here.
            holder.itemView.setOnClickListener {
                topic?.let { topicInfo ->
                    TopicDetailActivity.start(context, topicInfo.topicId)
                }
            }
        } else {
            holder.getView<TextView>(R.id.tv_topic_moment_count).visibility = View.GONE
        }
    }
}
