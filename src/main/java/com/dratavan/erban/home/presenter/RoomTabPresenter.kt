/*
 * Turns home-room requests from HomeModel into ordered lists of HomeItem and hands them to the
 * RoomTabView2 view through showRooms, or reports failures through its error callbacks. loadPage
 * is the entry point. For tab 99 it uses homeMode to pick one of two zipped room-plus-rank loads;
 * every other tab goes to loadTabRoomList. homeMode is the only shared state, and setHomeMode
 * changes which request runs and which layout type each room gets. Every subscription is bound to
 * the DESTROY presenter event, so results that arrive after destruction are dropped.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.home.bean.HomeAllRank
import com.dratavan.xchat_android_core.home.bean.HomeItem
import com.dratavan.xchat_android_core.home.bean.HomeRoom
import com.dratavan.xchat_android_core.home.bean.HomeTabRoomInfo
import com.dratavan.xchat_android_core.home.model.HomeModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import home.view.RoomTabView2
import io.reactivex.rxjava3.core.Observable

class RoomTabPresenter : BaseMvpPresenter<RoomTabView2>() {
    /**
     * This flag is read when a load starts. loadRoomListAndRankInfoData also reads it inside the
     * zip function, so a change made before the responses arrive still affects the item type.
     */
    private var homeMode: Boolean = false

    /**
     * 加载热门Tab更多数据
     */
    @SuppressLint("CheckResult")
    fun loadHomeHotTabMore(tabId: Int, page: Int) {
        HomeModel.get()
            .loadHomeRoomTabList(tabId, page)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .map { data ->
                val list: MutableList<HomeItem<*>> = ArrayList()
                // Only the tabs list of the response is used here; tops and gameRooms are ignored.
                // Null tabs give an empty list, which still goes to showRooms for this page.
                data.tabs?.also { rooms ->
                    rooms.forEach {
                        list.add(HomeItem(HomeItem.TYPE_ROOM_WIDTH_MATCH, it))
                    }
                }
                list
            }
            .subscribe(
                {
                    mvpView?.showRooms(it, page)
                },
                {
                    mvpView?.showLoadError(it)
                }
            )

    }

    /**
     * 获取房间Tab列表，游戏房，可拖拽Tab列表
     */
    @SuppressLint("CheckResult")
    private fun loadHomeRoomTabHotData(tabId: Int, page: Int) {
        //获取房间Tab列表，游戏房，可拖拽Tab列表
        val homeRoomTabList: Observable<HomeTabRoomInfo> = HomeModel.get().loadHomeRoomTabList(tabId, page).toObservable()
        //榜单信息
        val allRankList: Observable<HomeAllRank> = HomeModel.get().allRankTabListV2.toObservable()
        // zip emits only after both requests succeed. If either one fails, the error branch runs
        // and no rooms are shown.
        Observable.zip(homeRoomTabList, allRankList) { schoolRoomInfo: HomeTabRoomInfo, allRank: HomeAllRank ->
            val list: MutableList<HomeItem<*>> = ArrayList()
            // 置顶的房间
            schoolRoomInfo.tops?.apply {
                forEach {
                    list.add(HomeItem(HomeItem.TYPE_GRID_THREE_COLUMN, it))
                }
            }
            //游戏房间
            if (schoolRoomInfo.gameRooms?.isNotEmpty() == true) {
                list.add(HomeItem(HomeItem.TYPE_ROOM_GAMES_MATCH, schoolRoomInfo.gameRooms))
            }
            //Tab房间，第6个房间前插入榜单
            schoolRoomInfo.tabs?.apply {
                // The rank entry goes just before the sixth tab room (index 5). With 8 tabs the
                // order is 5 rooms, the rank entry, then 3 rooms.
                forEachIndexed { index, item ->
                    if (index == 5) {
                        list.add((HomeItem(HomeItem.TYPE_HOME_RANK, allRank)))
                    }
                    list.add(HomeItem(HomeItem.TYPE_ROOM_WIDTH_MATCH, item))
                }
            }

            // With fewer than 6 tabs, including null tabs, index 5 is never reached, so the rank
            // entry is appended at the end. With exactly 6 tabs it was already inserted above, so
            // it does not appear twice.
            if ((schoolRoomInfo.tabs?.size ?: 0) < 6) {
                list.add(HomeItem(HomeItem.TYPE_HOME_RANK, allRank))
            }

            list
        }
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ homeItems ->
                mvpView?.showRooms(homeItems, page)
            }, {
                // The error message is shown as a toast before onError. showLoadError is not
                // called on this path.
                mvpView?.showToast(it.message)
                mvpView?.onError()
            })
    }

    /**
     * 加载Tab房间列表数据
     */
    @SuppressLint("CheckResult")
    fun loadTabRoomList(tabId: Int, page: Int) {
        // Tab 99 goes to the hot-tab loader whatever homeMode is. loadPage never sends 99 here, so
        // only direct callers reach this branch.
        if (tabId == 99) {
            loadHomeHotTabMore(tabId, page)
            return
        }
        if (this.homeMode) {
            // In home mode the tab-room response is used, and only its tabs become full-width
            // items.
            HomeModel.get().loadHomeRoomTabList(tabId, page)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map { data ->
                    val homeRooms: MutableList<HomeItem<*>> = ArrayList()
                    data.tabs?.apply {
                        forEach {
                            homeRooms.add(HomeItem(HomeItem.TYPE_ROOM_WIDTH_MATCH, it))
                        }
                    }
                    homeRooms
                }
                .subscribe(
                    {
                        mvpView?.showRooms(it, page)
                    },
                    {
                        mvpView?.showLoadError(it)
                    }
                )
            return
        }
        // Outside home mode a different request returns a plain room list, shown as a two-column
        // grid.
        HomeModel.get().loadRoomTabList(tabId, page)
            .map { homeRooms: List<HomeRoom> ->
                val list: MutableList<HomeItem<*>> = ArrayList()
                homeRooms.forEach {
                    list.add(HomeItem(HomeItem.TYPE_GRID_TWO_COLUMN, it))
                }
                list
            }
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe(
                {
                    mvpView?.showRooms(it, page)
                },
                {
                    mvpView?.showLoadError(it)
                }
            )

    }

    /**
     * 加载房间列表以及榜单信息，使用zip将两个请求的数据结合起来
     */
    @SuppressLint("CheckResult")
    fun loadRoomListAndRankInfoData(tabId: Int, page: Int) {
        Observable.zip(
            HomeModel.get().loadRoomTabList(tabId, page).toObservable(),
            HomeModel.get().allRankTabListV2.toObservable()
        ) { homeRooms: List<HomeRoom>, rankInfo: HomeAllRank ->
            val list: MutableList<HomeItem<*>> = ArrayList()
            // The layout follows homeMode at the time both responses are combined.
            val itemType = if (this.homeMode) {
                HomeItem.TYPE_ROOM_WIDTH_MATCH
            } else {
                HomeItem.TYPE_GRID_TWO_COLUMN
            }
            homeRooms.forEach {
                list.add(HomeItem(itemType, it))
            }
            // 在第7个位置插入榜单入口，不足则放在末尾
            list.size.let {
                // With 6 or more rooms, the rank entry is inserted at index 6, the seventh
                // position. With 6 rooms exactly, that is also the end. With 3 rooms, add(3, …)
                // appends it.
                if (it >= 6) {
                    list.add(6, HomeItem(HomeItem.TYPE_HOME_RANK, rankInfo))
                } else {
                    list.add(it, HomeItem(HomeItem.TYPE_HOME_RANK, rankInfo))
                }
            }
            list
        }
            .compose(RxHelper.handleSchedulers())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ mixItem -> mvpView?.showRooms(mixItem, page) }) {
                // The throwable is discarded; the view only gets onError, with no message or load
                // error.
                mvpView?.onError()
            }
    }

    fun setHomeMode(homeMode: Boolean) {
        this.homeMode = homeMode
    }

    /**
     * Tab 99 sends home mode to the zipped tab-room and rank load and other modes to the room-list
     * and rank load. Every other tab uses loadTabRoomList.
     */
    fun loadPage(tabId: Int, page: Int) {
        if (tabId == 99) {
            if (this.homeMode) {
                loadHomeRoomTabHotData(tabId, page)
            } else {
                loadRoomListAndRankInfoData(tabId, page)
            }
        } else {
            loadTabRoomList(tabId, page)
        }
    }

    companion object
}
