/*
 * A header view that shows topics in a single horizontally scrolling row and opens the topic
 * detail screen for the tapped item. The layout is inflated and attached in the property
 * initializer, so the binding exists before init connects the adapter to it.
 */
package com.bralavan.melrevik.moments.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.databinding.HeaderAttentionMomentsTopicBinding
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.topic.adapter.AttentionMomentTopicAdapter

class AttentionMomentTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = HeaderAttentionMomentsTopicBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val adapter = AttentionMomentTopicAdapter()

    init {
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The cast relies on every item being a Topic. This holds because the adapter is private
        // and setData is the only place that gives it data.
        adapter.setOnItemClickListener { itemAdapter, _, position ->
            val topic = itemAdapter.getItem(position) as Topic
            TopicDetailActivity.start(context, topic.topicId)
        }
    }

    fun setData(data: MutableList<Topic>) {
        // setList replaces the adapter's whole list rather than appending to it.
        adapter.setList(data)
    }

}
