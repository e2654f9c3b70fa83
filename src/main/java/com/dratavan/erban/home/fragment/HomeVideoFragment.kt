/*
 * Shows the home video feed as a four-span grid of tag, title, video and change items with
 * pull-to-refresh, and turns item clicks into navigation, playback and statistics events. The
 * presenter supplies data through showMultiItems, showVideoPage and onFailed, and the fragment
 * calls it back through loadHomeVideoData and loadTagVideos. initiate must run before the first
 * load: setUserVisibleHint loads once, after initiate and when the fragment is first visible.
 * After that, a LoginSuccessEvent reloads the feed. The binding exists only between onCreateView
 * and onDestroyView.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentHomeVideoBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.audio.MediaRankListActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.activity.UpdateTodayActivity
import com.dratavan.erban.home.adapter.HomeVideoAdapter
import com.dratavan.erban.home.presenter.HomeVideoFragmentPresenter
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent
import com.dratavan.xchat_android_core.home.bean.HomeVideo
import com.dratavan.xchat_android_core.home.bean.ItemChange
import com.dratavan.xchat_android_core.home.bean.Tag
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import home.view.HomeVideoListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.ext.playVideoWithDialog

@CreatePresenter(HomeVideoFragmentPresenter::class)
class HomeVideoFragment : BaseMvpFragment<HomeVideoListView, HomeVideoFragmentPresenter>(), HomeVideoListView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding throws if it is called
     * outside that window.
     */
    private var binding: FragmentHomeVideoBinding? = null
    private val adapter = HomeVideoAdapter()

    /**
     * Set by initiate so that setUserVisibleHint does not trigger a load before the RecyclerView
     * and adapter are wired.
     */
    private var initiated = false

    private fun getBinding(): FragmentHomeVideoBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeVideoBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    /**
     * Stops the refresh indicator, then replaces the whole adapter list with the presenter's
     * items.
     */
    override fun showMultiItems(multiItems: MutableList<MultiItemEntity>) {
        getBinding().smartRefreshLayout.finishRefresh()
        adapter.setList(multiItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initiate, so events stop reaching a fragment whose
        // binding is about to be cleared.
        EventBus.getDefault().unregister(this)
        binding = null
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the whole feed; the result arrives through showMultiItems, or through onFailed,
        // which also ends the refresh.
        mvpPresenter?.loadHomeVideoData()
    }

    private val itemClickListener: OnItemClickListener by lazy(LazyThreadSafetyMode.NONE) {
        OnItemClickListener { _, _, position ->
            val multiItemEntity = adapter.data[position]
            if (multiItemEntity.itemType == HomeVideo.ITEM_TYPE_TAG) {
                if (multiItemEntity is Tag) {
                    StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_VIDEO_CLASSIFICATION,
                        mapOf(
                            "tagName" to multiItemEntity.tagName,
                        )
                    )
                    // A tag id of -100 opens the rank list instead of the tag's video list and
                    // records an extra event; the return skips the video-list navigation below.
                    // The classification event above is recorded in both cases.
                    if (multiItemEntity.tagId == -100) {
                        MediaRankListActivity.start(mContext, 1)
                        StatisticManager.Instance().onEvent(
                            StatisticsProtocol.Event.EVENT_VIDEO_ANCHOR_POPULARITY_LIST,
                            mapOf(
                                "tagName" to multiItemEntity.tagName,
                            )
                        )
                        return@OnItemClickListener
                    }

                    ActivityNavigator.startOpusVideoList(context, multiItemEntity.tagId)
                }
            }
            // Video items play in a dialog, and the click is reported with its offset in its
            // column.
            if (multiItemEntity is Video) {
                multiItemEntity.playVideoWithDialog(mContext, dialogManager)
                reportColumnClick(position)

            }
        }
    }

    private val itemChildClickListener: OnItemChildClickListener by lazy(LazyThreadSafetyMode.NONE) {
        OnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            // The change button asks for another page of this tag's videos; the presenter answers
            // through showVideoPage.
            if (item is ItemChange) {
                mvpPresenter?.loadTagVideos(item.tagId)
            }
            if (view.id == R.id.tv_more) {
                if (item is Tag) {
                    // A tag id of -1 opens the today-update screen with the tag name, but only
                    // while the fragment still has a context.
                    if (item.tagId == -1) {
                        context?.also {
                            UpdateTodayActivity.start(it, item.tagName, 1)
                        }
                    }else {
                        ActivityNavigator.startOpusVideoList(context, item.tagId)
                    }
                }
            }
        }
    }

    // Reports the clicked video's offset within its column, counting columns by title items (first two only)
    private fun reportColumnClick(position: Int) {
        if (position >= 0) {
            var columnIndex = 0
            var titleIndex = 0
            var i = 0

            // Walks from the top up to the clicked position. columnIndex keeps the index of the
            // latest title and titleIndex counts the titles seen. With titles at 0 and 5, a click
            // at 7 gives titleIndex 2 and reports position 2. A third title stops the walk without
            // reporting.
            while (i <= position) {
                val item = adapter.data[i]
                if (item.itemType == HomeVideo.ITEM_TYPE_TITLE) {
                    columnIndex = i
                    titleIndex++
                }
                if (titleIndex > 2) return
                i++
            }

            if (titleIndex == 1) {
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_VIDEO_FIRST_COLUMN_CLICK,
                    mapOf(
                        "position" to (position - columnIndex).toString(),
                    )
                )

            }

            if (titleIndex == 2) {
                StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_VIDEO_SECOND_COLUMN_CLICK,
                    mapOf(
                        "position" to (position - columnIndex).toString(),
                    )
                )
            }

        }
    }

    /**
     * Splits the four-span grid by view type: type 2 takes half a row, so two fit side by side;
     * types 1, 3 and 4 fill the row; the rest take one span.
     */
    private fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
        return when(viewType) {
            0 -> 1
            1 -> gridLayoutManager.spanCount
            2 -> 2
            3 -> gridLayoutManager.spanCount
            4 -> gridLayoutManager.spanCount
            else -> 1
        }
    }

    override fun initiate() {
        initiated = true
        adapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position -> getSpanSize(gridLayoutManager, viewType, position) }
        val manager = GridLayoutManager(mContext, 4)
        getBinding().recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemViewType = manager.getItemViewType(view)
                // Only half-width items get offsets. The left item (span index 0) gets dp_16
                // outside and dp_4 inside, and the right item gets the mirror, so the pair has
                // equal outer margins.
                if (itemViewType == 2) {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    // An item leaving the adapter, for example during a remove animation, has no
                    // position, so it gets no offsets.
                    if (itemPosition == RecyclerView.NO_POSITION) return
                    if (manager.spanSizeLookup.getSpanIndex(itemPosition, manager.spanCount) == 0) {
                        outRect.left = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                        outRect.right = resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_4)
                    }  else {
                        outRect.left = resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_4)
                        outRect.right = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                    }
                }
            }
        })
        getBinding().recyclerView.layoutManager = manager
        getBinding().recyclerView.adapter = adapter
        getBinding().smartRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        // Only these two child views reach itemChildClickListener; taps on other parts of an item
        // go to itemClickListener.
        adapter.addChildClickViewIds(R.id.tv_change, R.id.tv_more)
        adapter.setOnItemChildClickListener(itemChildClickListener)
        adapter.setOnItemClickListener(itemClickListener)
        adapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        // The subscription is sticky, so a LoginSuccessEvent posted earlier is delivered on
        // registration. It does not reload until hasLoaded is set.
        EventBus.getDefault().register(this)
    }

    override fun onFailed() {
        getBinding().smartRefreshLayout.finishRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        if (hasLoaded) mvpPresenter?.loadHomeVideoData()
    }

    // Replaces the videos between the tag's title and its change item with the new page
    override fun showVideoPage(tagId: Int, data: List<Video>) {
        val list = adapter.data
        var findTop = -1
        var findBottom = -1
        // Scans the whole list. findTop is the index just after the tag's title and findBottom the
        // index just before its change item, so together they bound the current videos.
        for ((index, item) in list.withIndex()) {
            if (item.itemType == HomeVideo.ITEM_TYPE_TITLE && item is Tag && item.tagId == tagId) {
                findTop = index + 1
            }
            if (item.itemType == HomeVideo.ITEM_TYPE_VIDEO_CHANGE && item is ItemChange && item.tagId == tagId) {
                findBottom = index - 1
            }
        }

        // Example: title at 3 and change at 8 give findTop 4 and findBottom 7, so four old videos
        // are removed. Removing in descending order keeps the remaining indexes valid.
        var removeCount = findBottom - findTop + 1
        if (findTop <= findBottom) {
            for (i in findBottom downTo findTop) {
                list.removeAt(i)
            }
        }
        // adapter.data is edited in place, so the notify calls below are needed to keep the
        // RecyclerView in sync.
        list.addAll(findTop, data)
        val oldCount = removeCount
        removeCount -= data.size
        // The overlap of the old and new counts is reported as changed. With four old videos and
        // six new, the range is 4..7 and two items are inserted at 8. With two new videos, items 6
        // and 7 are reported removed.
        adapter.notifyItemRangeChanged(findTop, oldCount.coerceAtMost(data.size))
        if (removeCount > 0) {
            adapter.notifyItemRangeRemoved(findBottom - removeCount + 1, removeCount)
        } else if (removeCount < 0) {
            adapter.notifyItemRangeInserted(findBottom + 1, -removeCount)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only once: the first time the fragment becomes visible after initiate.
        if (initiated && isVisibleToUser && !hasLoaded) {
            hasLoaded = true
            mvpPresenter?.loadHomeVideoData()
        }

    }

    /**
     * Also gates the login reload, so a sticky login event before the first visible load does not
     * fetch twice.
     */
    private var hasLoaded = false
}
