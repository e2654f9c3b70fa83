/*
 * Recycler adapter that fills the attention-moments topic item with each topic's name and nothing
 * else.
 */
package com.bralavan.melrevik.moments.topic.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.Topic
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class AttentionMomentTopicAdapter :
    BaseRecyclerViewAdapter<Topic>(R.layout.item_attention_moments_topic) {
    override fun convert(
        holder: BaseViewHolder,
        topic: Topic?
    ) {
        super.convert(holder, topic)
        // A null topic is not skipped; its null name goes straight to setText.
        holder.setText(R.id.tv_content, topic?.topicName)
    }


}
