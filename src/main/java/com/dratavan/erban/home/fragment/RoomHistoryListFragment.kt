/*
 * Shows a paged, pull-to-refresh list of the rooms in the user's room footprint, and lets the user
 * clear that footprint. Pages are requested from RoomHistoryListPresenter with pageNo, and results
 * come back through showFootPrints, showFootPrintMessage or showFootPrintError. pageNo advances
 * from the page number that comes back, not from the one requested. Clearing takes two steps:
 * refreshData opens a progress dialog and asks the presenter to clear, then a
 * RoomFootPrintClearedEvent on the EventBus closes the dialog and empties the list.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.resource.R
import com.solnobex.android.asmr.databinding.CommonRefreshRecyclerViewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.RoomHistoryListAdapter
import com.dratavan.erban.home.presenter.RoomHistoryListPresenter
import com.dratavan.xchat_android_core.home.bean.HomeFootPrintInfo
import com.dratavan.xchat_android_core.home.bean.HomeRoom
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_library.utils.ToastUtils
import event.RoomFootPrintClearedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import home.view.FootPrintView

/**
 * 浏览过的房间
 */
@CreatePresenter(RoomHistoryListPresenter::class)
class RoomHistoryListFragment : BaseMvpFragment<FootPrintView?, RoomHistoryListPresenter?>(), FootPrintView {

    private lateinit var binding: CommonRefreshRecyclerViewBinding
    private lateinit var roomAdapter: RoomHistoryListAdapter

    /**
     * Next page to request. Refresh resets it to 1, and showFootPrints sets it to the loaded page
     * plus one.
     */
    private var pageNo = 1

    /**
     * This clears the footprint rather than reloading it. The progress dialog stays up until
     * onClearRoomFootPrintEvent or showFootPrintError dismisses it.
     */
    fun refreshData() {
        dialogManager?.showProgressDialog(activity)
        mvpPresenter?.clearRoomFootPrint()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        binding = CommonRefreshRecyclerViewBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun initiate() {
        roomAdapter = RoomHistoryListAdapter()
        // Paired with the unregister in onDestroyView, so the clear event is delivered only
        // between these two calls.
        EventBus.getDefault().register(this)

        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setPadding(0, resources.getDimensionPixelSize(R.dimen.dp_2), 0, 0)
        binding.recyclerView.setAdapter(roomAdapter)
        // Shown whenever the adapter holds no items, for example after the footprint is cleared.
        roomAdapter.setEmptyView(com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv)

        roomAdapter.setOnItemClickListener { _, _, i ->
            val roomInfo: RoomInfo = roomAdapter.data.get(i) as HomeRoom
            activity?.let { AVRoomActivity.enterRoom(it, roomInfo.roomId) }
        }

        // The first load depends on this refresh reaching the onRefresh listener registered just
        // below.
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mvpPresenter?.getRoomFootprintList(pageNo)
            }

            // Requests pageNo as the last showFootPrints left it, which is the page after the last
            // one loaded.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mvpPresenter?.getRoomFootprintList(pageNo)
            }
        })
    }

    /**
     * i is the page number this result belongs to. Both indicators are stopped, whichever one was
     * running.
     */
    override fun showFootPrints(footPrintInfo: HomeFootPrintInfo?, i: Int) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        val rooms = footPrintInfo?.footprintRooms

        // Page 1 replaces the whole list with the returned rooms. Later pages are appended only
        // when they hold at least one room.
        if (i == 1) {
            roomAdapter.setList(rooms)
        } else {
            if (rooms != null) {
                if (rooms.size > 0) {
                    roomAdapter.addData(rooms)
                }
            }
        }
        // A full page has exactly 20 rooms. If page 1 returns 20, load-more stays on and pageNo
        // becomes 2. If page 2 then returns 7, they are appended, load-more turns off, and pageNo
        // becomes 3.
        binding.refreshLayout.setEnableLoadMore(rooms != null && rooms.size == 20)
        pageNo = i + 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearRoomFootPrintEvent(roomFootPrintClearedEvent: RoomFootPrintClearedEvent?) {
        dialogManager?.dismissDialog()
        // Empties the list, which brings up the empty view.
        roomAdapter.setList(null)
        ToastUtils.show(getString(com.solnobex.android.asmr.R.string.toast_delete_success))
    }

    /**
     * Only closes the dialog and shows the message; the refresh indicators and the list are left
     * as they are.
     */
    override fun showFootPrintError(str: String?) {
        dialogManager?.dismissDialog()
        ToastUtils.show(str)
    }

    /**
     * Stops both indicators and shows the message without touching the list or pageNo.
     */
    override fun showFootPrintMessage(str: String?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        ToastUtils.show(str)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Keeps a progress dialog from a clear still in flight from outliving the view.
        dialogManager?.dismissDialog()
    }
}
