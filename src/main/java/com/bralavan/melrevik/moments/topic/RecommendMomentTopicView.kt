/*
 * A recommended-topics header that lays topics out in a two-column grid, with a "more" entry
 * always placed first. The binding and adapter are lateinit and are assigned in initViews, which
 * init calls during construction, so both are set before setData can run.
 */
package com.bralavan.melrevik.moments.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.solnobex.android.asmr.databinding.HeaderRecommendMomentsTopicBinding
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.topic.adapter.RecommendMomentsTopicAdapter

class RecommendMomentTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: HeaderRecommendMomentsTopicBinding

    private lateinit var adapter: RecommendMomentsTopicAdapter

    init {
        initViews(context, attrs)
    }


    private fun initViews(context: Context, attrs: AttributeSet?) {
        binding = HeaderRecommendMomentsTopicBinding
            .inflate(LayoutInflater.from(context), this, true)
        adapter = RecommendMomentsTopicAdapter()
        adapter.setDimmed()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
    }

    fun setData(data: MutableList<Topic>) {
        // This inserts into the caller's list itself. Passing the same list again therefore adds a
        // second "more" entry. For 4 topics, the grid shows 5 cells.
        data.add(0, Topic.createTopicMoreItem())
        adapter.setList(data)
    }


}
