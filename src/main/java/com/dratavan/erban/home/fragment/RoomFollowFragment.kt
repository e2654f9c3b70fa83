/*
 * Shows the user's followed rooms in a vertical list, or in a two-column grid when not used as a
 * home tab, with a horizontal strip of recently visited rooms added as a header of that list.
 * onCreateView inflates both bindings and registers for EventBus. initiate then wires the
 * adapters, headers, footer and scroll listener, and asks the presenter for the first page. The
 * presenter answers through the RoomFollowView callbacks, which share the page and refreshing
 * fields with the load methods. Bus events reload the data, clear the history, or post app-bar
 * expand and collapse requests while scrolling.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentRoomFollowBinding
import com.solnobex.android.asmr.databinding.TypeHomeFootprintRoomHistoryBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.FootPrintRoomHistoryAdapter
import com.dratavan.erban.home.adapter.HomeTabRoomAdapter
import com.dratavan.erban.home.presenter.RoomFollowFragmentPresenter
import views.RoomFollowView
import home.view.RoomTabView
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.bean.HomeFootPrintInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import event.AppBarExpandedEvent
import event.RoomFootPrintClearedEvent
import event.TabChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(RoomFollowFragmentPresenter::class)
class RoomFollowFragment : BaseMvpFragment<RoomFollowView, RoomFollowFragmentPresenter>(),
    RoomFollowView {
    private lateinit var binding: FragmentRoomFollowBinding
    /**
     * Inflated on its own and then added as a header of followAdapter, so the history strip
     * scrolls together with the followed rooms.
     */
    private lateinit var headBinding: TypeHomeFootprintRoomHistoryBinding
    private lateinit var titleView: View
    private lateinit var followAdapter: HomeTabRoomAdapter
    private lateinit var historyAdapter: FootPrintRoomHistoryAdapter
    /**
     * True from loadFirstPage until onFollowRoomsLoaded or onRefreshComplete runs; while it is
     * set, loadMoreHistory does nothing.
     */
    private var refreshing = false
    /**
     * Header slot for the history strip; titleIndex puts the section title in the next slot.
     */
    private var headIndex = 0
    /** Whether scroll already triggered the "scrolled down" event */
    private var scrolledDown = false
    /** Whether scroll already triggered the "scrolled up" event */
    private var scrolledUp = false
    /** Timestamp of last scroll event to debounce */
    private var lastScrollTime = 0L
    /**
     * Read from the "type" argument; it chooses the list or grid layout, the presenter's layout
     * flag, and whether the scroll listener is installed.
     */
    private var homeTab = false
    private var callback: RoomTabView? = null
    /**
     * Next history page to request. Each response sets it to the page the presenter reports and
     * then adds one, so a first load that reports page 1 leaves it at 2 for the next load-more.
     */
    private var page = 1
    private val titleIndex = 1

    private fun onHeadClick(view: View) {
        // Only asks the presenter; the adapter and header are reset when RoomFootPrintClearedEvent
        // arrives.
        mvpPresenter?.clearFootprint()
    }

    private fun loadFirstPage() {
        refreshing = true
        // The clear button stays hidden until a response shows there is history to clear.
        headBinding.clearText.isVisible = false
        page = 1
        mvpPresenter?.loadFootprintAndFollows(AuthModel.get().currentUid, page)
    }


    fun setCallback(callback: RoomTabView?) {
        this.callback = callback
    }

    /**
     * Setup RecyclerView scroll listener.
     * Posts AppBarExpandedEvent(false) on scroll down (more than 6dp), AppBarExpandedEvent(true) on scroll up.
     * Only active when shown as a home tab.
     */
    private fun initScrollListener() {
        if (!homeTab) return
        // Compared with the dy of a single callback, so a slow drag that moves less than 6dp per
        // callback posts no event.
        val threshold = DensityUtils.dpToPx(6f)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the list stops, both flags are reset so the next gesture can post again.
                // The time is also recorded, so callbacks in the first 100ms after the stop are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollTime = System.currentTimeMillis()
                    scrolledDown = false
                    scrolledUp = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Debounce: ignore scroll events within 100ms of the last trigger or scroll stop
                if (System.currentTimeMillis() - lastScrollTime < 100) return

                // For example, a downward drag with dy 20px against a threshold of about 18px
                // posts collapse once. Further downward callbacks are skipped until the user drags
                // up or the list goes idle.
                if (dy > threshold && !scrolledDown) {
                    scrolledDown = true
                    scrolledUp = false
                    lastScrollTime = System.currentTimeMillis()
                    EventBus.getDefault().post(AppBarExpandedEvent(false))
                } else if (dy < -threshold && !scrolledUp) {
                    scrolledUp = true
                    scrolledDown = false
                    lastScrollTime = System.currentTimeMillis()
                    EventBus.getDefault().post(AppBarExpandedEvent(true))
                }
            }
        })
    }

    /**
     * load more
     */
    private fun loadMoreHistory() {
        // Stops a load-more from running while page is being reset for a first-page load.
        if (refreshing) {
            return
        }
        mvpPresenter?.loadFootprintHistory(AuthModel.get().currentUid, page)
    }

    /**
     * load more history
     */
    override fun onMoreFootPrintLoaded(info: HomeFootPrintInfo, currentPage: Int) {
        historyAdapter.loadMoreModule.loadMoreComplete()
        // The page number is taken from the response before it is incremented, so the next request
        // follows the page the server actually returned.
        page = currentPage
        historyAdapter.addData(info.footprintRooms)
        // A page shorter than 20 rooms is treated as the last one, so 12 results end paging.
        if (info.footprintRooms.size < 20) {
            historyAdapter.loadMoreModule.loadMoreEnd(true)
        }
        page++
    }

    /**
     * follow room
     */
    override fun onFollowRoomsLoaded(info: HomeFootPrintInfo, currentPage: Int) {
        refreshing = false
        callback?.finishRefresh()
        //load follow room
        followAdapter.setList(info.homeItemFollows)
        // The "followed" title header is shown only when at least one followed room came back.
        if (CollectionUtils.isEmpty(followAdapter.data)) {
            titleView.isVisible = false
        } else {
            titleView.isVisible = true
        }
        //load footprint history
        page = currentPage
        val footprintRooms = info.footprintRooms
        // Only page 1 replaces the history list; this callback appends nothing for other pages.
        if (page == 1) {
            historyAdapter.setList(footprintRooms)
        }
        // Header visibility follows this response's footprints, not everything the adapter already
        // holds.
        if (footprintRooms == null || footprintRooms.isEmpty()) {
            headBinding.clearText.isVisible = false
            headBinding.root.isVisible = false
            headBinding.recyclerView.isVisible = false
        } else {
            headBinding.clearText.isVisible = true
            headBinding.root.isVisible = true
            headBinding.recyclerView.isVisible = true
        }
        if (footprintRooms == null || footprintRooms.size < 20) {
            historyAdapter.loadMoreModule.loadMoreEnd(true)
        }
        historyAdapter.loadMoreModule.loadMoreComplete()
        page++
        //check if is empty
        //show no-data image and text
        if (CollectionUtils.isEmpty(historyAdapter.data) && CollectionUtils.isEmpty(followAdapter.data)) {
            binding.imgNoData.isVisible = true
            binding.tvNoData.isVisible = true
            binding.recyclerView.isVisible = false
        } else {
            binding.imgNoData.isVisible = false
            binding.tvNoData.isVisible = false
            binding.recyclerView.isVisible = true
        }
    }

    /**
     * off loading
     */
    override fun onRefreshComplete() {
        callback?.finishRefresh()
        refreshing = false
    }

    override fun onLoadError(error: String) {
        ToastUtils.show(error)
        // Releases the load-more spinner so the user can retry by scrolling again.
        historyAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun initiate() {
        mvpPresenter?.setUseAltLayout(homeTab)
        followAdapter = HomeTabRoomAdapter()
        // A vertical list on the home tab, a two-column grid otherwise.
        binding.recyclerView.layoutManager = if (homeTab) LinearLayoutManager(context) else GridLayoutManager(context, 2)
        binding.recyclerView.adapter = followAdapter
        historyAdapter = FootPrintRoomHistoryAdapter()
        headBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        headBinding.recyclerView.adapter = historyAdapter
        // Load-more is triggered by scrolling the horizontal history strip to its end.
        historyAdapter.loadMoreModule.isEnableLoadMore = true
        historyAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreHistory() }
        headBinding.clearText.setOnClickListener { view -> onHeadClick(view) }
        // Headers are added before the first load, so the strip and title sit above the followed
        // rooms from the start.
        followAdapter.addHeaderView(headBinding.root, headIndex)
        // 创建标题
        titleView = LayoutInflater.from(context).inflate(R.layout.type_home_footprint_collect_room, null)
        followAdapter.addHeaderView(titleView, titleIndex)
        // Add a bottom spacer
        val footerView = View(context)
        // A 50dp blank footer keeps the last rows clear of content that may overlap the bottom of
        // the list.
        footerView.layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_50)
        )
        followAdapter.setFooterView(footerView)
        // Set up before loading, and only on the home tab (see initScrollListener).
        initScrollListener()
        loadFirstPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeTabDataEvent(event: TabChangeEvent?) {
        // Only tab id 0 triggers a reload; a null event or any other tab is ignored.
        if (event != null && event.tabId == 0) {
            loadFirstPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearRoomFootPrintEvent(event: RoomFootPrintClearedEvent?) {
        // Page goes back to 1 so a later load starts the history from the beginning.
        page = 1
        historyAdapter.setList(null)
        headBinding.clearText.isVisible = false
        headBinding.root.isVisible = false
        headBinding.recyclerView.isVisible = false
        ToastUtils.show(getString(R.string.toast_delete_success))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this)
        // These bindings must exist before initiate runs, because it uses both of them.
        binding = FragmentRoomFollowBinding.inflate(layoutInflater)
        headBinding = TypeHomeFootprintRoomHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onInitArguments(bundle: Bundle) {
        // Defaults to false, the grid layout, when the argument is absent.
        homeTab = bundle.getBoolean("type", false)
    }

    companion object FragmentFactory {
        /** Create a new room follow fragment  */
        @JvmStatic
        fun newInstance(isHomeTab: Boolean): RoomFollowFragment {
            // The "type" key must match the one read in onInitArguments.
            val bundle = Bundle().apply {
                putBoolean("type", isHomeTab)
            }
            return RoomFollowFragment().apply {
                arguments = bundle
            }
        }
    }
}
