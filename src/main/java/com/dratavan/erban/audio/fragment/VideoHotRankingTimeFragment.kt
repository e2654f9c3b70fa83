/*
 * Shows one paged ranking list of videos for a single period, whose key arrives in the fragment
 * arguments. newInstance stores the key under "type", and onInitArguments reads it back with "day"
 * as the fallback. loadData sends the key with a page number and a page size of 20 to
 * VideoModel.videoRank and hands the results to appendVideos, which drives the adapter's load-more
 * state. Reaching the list end calls onLoadMore, which advances the shared page counter. Tapping a
 * row plays its video, and tapping a tag label opens VideoMoreActivity for that tag.
 */
package com.dratavan.erban.audio.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentVideoHotRankingTimeBinding
import com.dratavan.erban.audio.adapter.VideoHotRankingAdapter
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.home.activity.VideoMoreActivity
import com.dratavan.erban.home.model.VideoModel
import com.dratavan.xchat_android_core.home.bean.Video
import video.ext.playVideoWithDialog
import kotlin.LazyThreadSafetyMode

class VideoHotRankingTimeFragment : BaseFragment(), OnLoadMoreListener {
    private var _binding: FragmentVideoHotRankingTimeBinding? = null
    private var type: String = "day"
    private val binding get() = _binding!!
    private var adapter = VideoHotRankingAdapter()
    /**
     * Last page requested; load-more raises it and a failed load lowers it again.
     */
    private var page = 1

    companion object {
        fun newInstance(type: String): VideoHotRankingTimeFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = VideoHotRankingTimeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoHotRankingTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getNoDataBgColorNightModeWhite(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onInitArguments(bundle: Bundle) {
        type = bundle.getString("type", "day")
    }

    override fun initiate() {
        loadData(page)
    }

    override fun onFindViews() {
        var linearLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setEmptyView(R.layout.fragment_no_data)
        // Only these three views report child clicks, and the listener below maps them to tags 0,
        // 1 and 2.
        adapter.addChildClickViewIds(R.id.tv_tag_1, R.id.tv_tag_2, R.id.tv_tag_3)
        adapter.setOnItemChildClickListener(itemChildClickListener)
        adapter.setOnItemClickListener(itemClickListener)
    }

    override fun onLoadMore() {
        // Pre-increment keeps the request and the field in step: after page 1, this requests page
        // 2 and leaves page at 2.
        loadData(++page)
    }

    /**
     * The parameter shadows the page field. On error the field drops to one below the failed page,
     * so a failed page 3 leaves page at 2 and the next scroll asks for 3 again. A failed page 1 is
     * not rolled back.
     */
    @SuppressLint("CheckResult")
    fun loadData(page: Int) {
        VideoModel.videoRank(type, page, 20)
            .subscribe({
                appendVideos(it.list, page)
            }) {
                adapter.loadMoreModule.loadMoreFail()
                if (page > 1) this@VideoHotRankingTimeFragment.page = page - 1
                toast(it.message)
                it.printStackTrace()
            }
    }

    // A page with fewer than 20 videos is the last one
    fun appendVideos(videos: List<Video>, currPage: Int) {
        adapter.loadMoreModule.loadMoreComplete()
        if (currPage == 1) {
            // An empty first page shows the no-data state and stops paging without adding rows. An
            // empty later page falls through to the size check, which stops paging.
            if (videos.size == 0) {
                showNoData()
                adapter.loadMoreModule.loadMoreEnd(true)
                return
            }
        }
        // A page of 20 keeps load-more open and a page of 7 closes it. A final page of exactly 20
        // therefore leaves load-more open until a later page comes back short.
        if (videos.size < 20) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
        adapter.addData(videos)
    }

    private val itemChildClickListener: OnItemChildClickListener by lazy(LazyThreadSafetyMode.NONE) {
        OnItemChildClickListener { _, view, position ->
            val video = adapter.data[position]
            when (view.id) {
                R.id.tv_tag_1 -> {
                    // A null tag list makes the tap do nothing. Otherwise the tag's name and id
                    // open the more-videos screen.
                    video.tags?.get(0)?.run {
                        VideoMoreActivity.launch(
                            mContext,
                            tagName,
                            0,
                            tagId = this.tagId
                        )
                    }
                }
                R.id.tv_tag_2 -> {
                    video.tags?.get(1)?.run {
                        VideoMoreActivity.launch(
                            mContext,
                            tagName,
                            0,
                            tagId = this.tagId
                        )
                    }
                }
                R.id.tv_tag_3 -> {
                    video.tags?.get(2)?.run {
                        VideoMoreActivity.launch(
                            mContext,
                            tagName,
                            0,
                            tagId = this.tagId
                        )
                    }
                }
                else -> {}
            }
        }
    }

    private val itemClickListener: OnItemClickListener by lazy(LazyThreadSafetyMode.NONE) {
        OnItemClickListener { _, view, position ->
            val video = adapter.data[position]
            // The tapped row's video is played through the dialog-based playback extension, using
            // this fragment's dialogManager.
            video.playVideoWithDialog(mContext, dialogManager)
        }
    }

}
