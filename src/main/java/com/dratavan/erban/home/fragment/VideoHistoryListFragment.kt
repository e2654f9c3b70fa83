/*
 * Shows the user's video play history in a two-column grid, with pull-to-refresh, paged load-more
 * and a way to clear the history. Refresh and load-more ask the presenter for a page number.
 * Results come back through showVideoList, which replaces the list for page 1 and appends any
 * other page, then stores the next page number for the following load-more. Clearing starts in
 * loadHistory, which opens a progress dialog; showVideoListMessage and showVideoListNotice close
 * it. Tapping an item plays that video in a dialog.
 */
package com.dratavan.erban.home.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.CommonRefreshRecyclerViewBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.VideoHistoryAdapter
import com.dratavan.erban.home.presenter.VideoHistoryListPresenter
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_library.utils.ToastUtils
import home.view.VideoListView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import video.ext.playVideoWithDialog

@CreatePresenter(VideoHistoryListPresenter::class)
class VideoHistoryListFragment : BaseMvpFragment<VideoListView, VideoHistoryListPresenter>(), VideoListView {

    private lateinit var binding: CommonRefreshRecyclerViewBinding

    private lateinit var mVideoAdapter: VideoHistoryAdapter

    /**
     * Next page to request. Refresh resets it to 1 and each successful result sets it to index +
     * 1, so a failed load-more asks for the same page again.
     */
    private var page = 1

    override fun showVideoList(list: List<Video>, index: Int) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Page 1 replaces the adapter contents so a refresh drops old items; any other index
        // appends to what is shown.
        if (index == 1) {
            mVideoAdapter.setList(list)
        } else {
            mVideoAdapter.addData(list)
        }
        page = index + 1
        // A page with fewer than 20 items is treated as the last one: 20 items keep load-more on,
        // while 7 turn it off until a later result brings it back.
        binding.refreshLayout.setEnableLoadMore(list.size >= 20)
    }

    /**
     * Both finish calls are made because the failed request could have come from either gesture;
     * page is left unchanged.
     */
    override fun showVideoListError(message: String?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        ToastUtils.show(message)
    }

    override fun showVideoListMessage(message: String?) {
        dialogManager?.dismissDialog()
        ToastUtils.show(message)
    }

    /**
     * The progress dialog opened here stays until showVideoListMessage or showVideoListNotice
     * dismisses it.
     */
    fun loadHistory() {
        dialogManager?.showProgressDialog(activity)
        mvpPresenter?.clearOpusVideoPlayList()
    }

    override fun showVideoListNotice(message: String?) {
        dialogManager?.dismissDialog()
        // Passing null empties the adapter so the empty view appears. The toast uses a fixed
        // string and ignores message.
        mVideoAdapter.setList(null)
        ToastUtils.show(getString(R.string.toast_delete_success))
    }

    override fun initiate() {
        mVideoAdapter = VideoHistoryAdapter()
        val mLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val spanCount: Int = mLayoutManager.spanCount
                // The span index is 0 for the left column, so single-span items alternate:
                // position 4 gets 0 and takes the first branch, while position 5 gets 1 and takes
                // the second.
                val groupIndex: Int = mLayoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                if (groupIndex == 0) {
                    //第一列
                    outRect.top = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_13)
                    outRect.left = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                    outRect.right = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_3_5)
                } else {
                    //第二列
                    outRect.top = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_13)
                    outRect.left = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_3_5)
                    outRect.right = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                }
            }
        })
        binding.recyclerView.adapter = mVideoAdapter
        // This layout shows whenever the list is empty, including right after the history is
        // cleared.
        mVideoAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        mVideoAdapter.setOnItemClickListener { adapter, view, position ->
            val any = adapter.data[position]
            if (any is Video) {
                // context is null once the fragment is detached, and then the tap is ignored.
                context?.let { any.playVideoWithDialog(it, dialogManager) }
            }
        }

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at page 1, so its result replaces the whole list in
                // showVideoList.
                page = 1
                mvpPresenter?.getOpusVideoPlayList(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more asks for the page that the last successful result stored.
                mvpPresenter?.getOpusVideoPlayList(page)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonRefreshRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any progress dialog from loadHistory that is still open when the view is
        // destroyed.
        dialogManager?.dismissDialog()
    }
}
