/*
 * Lists recommended videos in a grid where items of view type 2 share a row two at a time and
 * every other type fills a whole row. New batches load through the adapter's load-more module.
 * initiate builds the adapter, gives the presenter its load parameters and the current user id,
 * and requests the first batch. Each later scroll to the end calls loadData again. Batches arrive
 * in showRecommendVideos, which appends them and stops paging after a short batch;
 * onRecommendRefresh marks a load as failed.
 */
package com.dratavan.erban.home.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.CommonRecyclerViewBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.HomeVideoAdapter
import com.dratavan.erban.home.presenter.VideoMorePresenter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.bean.Video
import home.view.RecommendView
import video.ext.playVideoWithDialog

@CreatePresenter(VideoMorePresenter::class)
class VideoMoreFragment : BaseMvpFragment<RecommendView, VideoMorePresenter>(), RecommendView,
    OnLoadMoreListener {

    private lateinit var binding: CommonRecyclerViewBinding

    /**
     * The adapter is created with the fragment, before any view exists; initAdapter attaches it to
     * the list.
     */
    private val adapter = HomeVideoAdapter()

    /**
     * Built without locking on first access, which is the setOnItemClickListener call in
     * initAdapter.
     */
    private val itemClickListener: OnItemClickListener by lazy(LazyThreadSafetyMode.NONE) {
        OnItemClickListener { _, _, position ->
            val data = this.adapter.data[position] as MultiItemEntity
            when (data) {
                is Video -> context?.let { data.playVideoWithDialog(it, dialogManager) }
            }
        }
    }

    private fun initAdapter() {
        val mLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val spanCount: Int = mLayoutManager.spanCount
                val groupIndex: Int = mLayoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                // Full-width items also get span index 0, so they receive the first-column insets;
                // unlike the history grid, no top gap is added.
                if (groupIndex == 0) {
                    //第一列
                    outRect.left = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                    outRect.right = resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_4)
                } else {
                    //第二列
                    outRect.left = resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_4)
                    outRect.right = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                }
            }
        })
        // With spanCount 2, a view type 2 item takes 1 column and any other type takes 2, so it
        // sits on a row by itself.
        adapter.setGridSpanSizeLookup { _, viewType, _ ->
            if (viewType == 2) 1 else mLayoutManager.spanCount
        }
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setOnItemClickListener(itemClickListener)

        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.item_store_empty)
    }

    override fun showRecommendVideos(data: List<Video>) {
        // Clears the loading state before appending so the module can trigger the next load.
        adapter.loadMoreModule.loadMoreComplete()
        adapter.addData(data)
        // Fewer than 20 videos marks the last batch. loadMoreEnd stops further onLoadMore calls,
        // and true hides the end footer.
        if (data.size < 20) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun showRecommendPage(index: Int) {
        // index must be a valid position in adapter.data, or removeAt fails.
        adapter.removeAt(index)
    }

    override fun onRecommendRefresh() {
        // Puts the module into its failed state instead of complete, so this batch adds nothing.
        adapter.loadMoreModule.loadMoreFail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initiate() {
        initAdapter()
        // Parameters are set before the first loadData call so that this first request uses them.
        mvpPresenter?.setLoadParams(0, AuthModel.get().getCurrentUid(), -1)

        mvpPresenter?.loadData()
    }

    override fun onLoadMore() {
        // No page number is passed because this fragment keeps none of its own.
        mvpPresenter?.loadData()
    }
}
