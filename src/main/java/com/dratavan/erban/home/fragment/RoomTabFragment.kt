/*
 * Shows one tab's rooms in a six-span grid whose rows mix full-width, two-across and three-across
 * items. Paging is driven by the adapter's load-more module, and pull-to-refresh belongs to an
 * outer RoomTabView callback. The first page comes from RoomTabPresenter.loadPage and later pages
 * from loadTabRoomList, both answered through showRooms, showLoadError or onError. Those callbacks
 * update the shared page counter and close the indicators. A TabChangeEvent carrying this tab's id
 * reloads from page 1. On the home tab only, scrolling posts AppBarExpandedEvent to collapse or
 * expand the app bar, debounced by the flag and timestamp fields.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.resource.R
import com.solnobex.android.asmr.databinding.FragmentRoomTabBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.HomeTabRoomAdapter
import com.dratavan.erban.home.presenter.RoomTabPresenter
import com.dratavan.xchat_android_core.home.bean.HomeItem
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import event.AppBarExpandedEvent
import event.TabChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import home.view.RoomTabView
import home.view.RoomTabView2

/**
 * Tab 的房间的列表界面
 */
@CreatePresenter(RoomTabPresenter::class)
class RoomTabFragment : BaseMvpFragment<RoomTabView2?, RoomTabPresenter?>(), RoomTabView2 {

    private lateinit var binding: FragmentRoomTabBinding
    private lateinit var adapter: HomeTabRoomAdapter

    /**
     * Read from the arguments in onInitArguments; it selects which tab's rooms load and which
     * TabChangeEvent triggers a reload.
     */
    private var tabId = 0
    /**
     * When true, the presenter is put in home mode, and the scroll listener that drives the app
     * bar is installed.
     */
    private var isHomeTab = false

    /** 防抖动：滑动状态标记 */
    private var scrolledDown = false
    private var scrolledUp = false
    /**
     * Wall-clock time of the last app-bar event or of the last scroll stop. Scroll deltas within
     * 100 ms of it are ignored.
     */
    private var lastScrollTime = 0L

    /**
     * Until this is called, refreshLayout is null and every finishRefresh call is skipped.
     */
    fun setCallback(refreshLayout: RoomTabView?) {
        this.refreshLayout = refreshLayout
    }

    private var refreshLayout: RoomTabView? = null

    /**
     * Next page for load-more. showRooms sets it to the loaded page plus one.
     */
    private var page = 1

    /**
     * Goes through loadPage, whereas load-more goes through loadTabRoomList.
     */
    private fun reloadFromFirstPage() {
        page = 1
        mvpPresenter?.loadPage(tabId, page)
    }

    /**
     * The keys must match the ones newInstance writes; a missing "type" gives false.
     */
    override fun onInitArguments(bundle: Bundle) {
        tabId = bundle.getInt("tabId")
        isHomeTab = bundle.getBoolean("type", false)
    }

    /**
     * Closes both indicators so neither keeps spinning, and leaves the items and page unchanged.
     */
    override fun showLoadError(error: Throwable) {
        ToastUtils.show(error.message)
        refreshLayout?.finishRefresh()
        adapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * The indicators are stopped before the null check, so a null list still ends loading but
     * leaves the items and page untouched.
     */
    override fun showRooms(list: List<HomeItem<*>>?, loadedPage: Int) {
        adapter.loadMoreModule.loadMoreComplete()
        refreshLayout?.finishRefresh()
        list?:return
        // Resynced from the result before incrementing, so the counter follows the page that
        // actually arrived.
        page = loadedPage
        if (loadedPage == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // Page 1 with 20 items makes page 2. If page 2 then brings 12 items, they are appended,
        // page becomes 3, and the short page ends load-more.
        page++
        if (list.size < 20) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentRoomTabBinding.inflate(getLayoutInflater())
        return binding.root
    }

    override fun initiate() {
        // Set before reloadFromFirstPage so the mode is already in place for the first request.
        mvpPresenter?.setHomeMode(isHomeTab)
        // Six spans allow both two-across (3 spans each) and three-across (2 spans each) rows.
        binding.tabList.setLayoutManager(GridLayoutManager(context, 6))

        adapter = HomeTabRoomAdapter()
        // The second parameter is the item view type. Unknown types take all 6 spans, a full row.
        adapter.setGridSpanSizeLookup { _, i, _ ->
            when (i) {
                HomeItem.TYPE_GRID_TWO_COLUMN -> 3
                HomeItem.TYPE_GRID_THREE_COLUMN -> 2
                else -> 6
            }
        }
        binding.tabList.setAdapter(adapter)

        // 底部留出50dp
        val footerView = View(getContext())
        footerView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.dp_50)))
        // Added as the adapter's footer, so the spacer scrolls after the last item.
        adapter.setFooterView(footerView)

        adapter.setEmptyView(com.solnobex.android.asmr.R.layout.layout_home_empty_no_header)
        // Requests page, which the last showRooms already advanced past the loaded page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            mvpPresenter?.loadTabRoomList(tabId, page)
        }
        reloadFromFirstPage()

        /** 仅首页 tab 监听 RecyclerView 滚动，通知 AppBar 展开或收起 */
        if (isHomeTab) {
            // The minimum dy in pixels for a scroll step to count, so small jitters post nothing.
            val threshold = DensityUtils.dpToPx(6f)
            binding.tabList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A stopped scroll clears both flags, so the next scroll in either direction
                    // can post again, but only 100 ms after this stop.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        lastScrollTime = System.currentTimeMillis()
                        scrolledDown = false
                        scrolledUp = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (System.currentTimeMillis() - lastScrollTime < 100) return
                    when {
                        // The flag lets a continued downward scroll post the collapse event only
                        // once, until the direction reverses or scrolling stops.
                        dy > threshold && !scrolledDown -> {
                            scrolledDown = true
                            scrolledUp = false
                            lastScrollTime = System.currentTimeMillis()
                            // 向下滑动 → 收起 AppBar
                            EventBus.getDefault().post(AppBarExpandedEvent(false))
                        }
                        // dy is negative when content moves back toward the top. The expand event
                        // is posted once per upward run, in the same way as the downward case.
                        dy < -threshold && !scrolledUp -> {
                            scrolledUp = true
                            scrolledDown = false
                            lastScrollTime = System.currentTimeMillis()
                            // 向上滑动 → 展开 AppBar
                            EventBus.getDefault().post(AppBarExpandedEvent(true))
                        }
                    }
                }
            })
        }

        // Registered after setup, and unregistered in onDestroyView.
        EventBus.getDefault().register(this)
    }

    /**
     * Only closes the indicators; no message is shown.
     */
    override fun onError() {
        refreshLayout?.finishRefresh()
        adapter.loadMoreModule.loadMoreComplete()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeTabDataEvent(refreshHomeTabDataEvent: TabChangeEvent?) {
        refreshHomeTabDataEvent?: return
        // Events for other tabs are ignored, so each fragment reloads only its own tab.
        if (refreshHomeTabDataEvent.tabId == tabId) {
            reloadFromFirstPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Writes the "tabId" and "type" arguments that onInitArguments reads back.
         */
        fun newInstance(tabId: Int, isHomeTab: Boolean): RoomTabFragment {
            val bundle = Bundle()
            bundle.putInt("tabId", tabId)
            bundle.putBoolean("type", isHomeTab)
            return RoomTabFragment().apply {
                setArguments(bundle)
            }
        }
    }
}
