/*
 * A horizontal row of topic chips shown under a moment. For tab types 0, 1, 2 and 5, it lists the
 * moment's topics. When aitRelationUid is positive, it also appends one extra entry labelled with
 * the intimate-space string that carries the relation fields. In every other case the view hides
 * itself. tabType must be set before setData, because setData reads it to choose a branch.
 */
package com.bralavan.melrevik.moments.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutMomentTopicBinding
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.topic.adapter.MomentTopicAdapter

class MomentTopicLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutMomentTopicBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val adapter = MomentTopicAdapter()

    init {
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * The default of 1 is one of the types that shows topics, so a layout whose tab is never
     * assigned still shows them.
     */
    var tabType = 1

    fun setData(item: MomentBean) {
        when (tabType) {
            // Tab types that show topics
            0, 1, 2, 5 -> {
                if (item.topicList.isEmpty() && item.aitRelationUid <= 0) {
                    visibility = GONE
                    return
                }
                visibility = VISIBLE
                // A new list is built here, so the extra relation entry never ends up in the
                // moment's own topicList.
                val list = mutableListOf<Topic>()
                list.addAll(item.topicList)
                if (item.aitRelationUid > 0) {
                    val topic = Topic()
                    topic.relationUid = item.aitRelationUid
                    topic.aitRelationType = item.aitRelationType
                    topic.uid = item.uid
                    topic.topicName = context.getString(R.string.intimate_space)
                    list.add(topic)
                }
                adapter.setList(list)
            }
            else -> {
                visibility = GONE
            }
        }
    }

}
