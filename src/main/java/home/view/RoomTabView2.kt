package home.view

import com.dratavan.xchat_android_core.home.bean.HomeItem
import mvp.MvpView

/**
 * A room-list tab of the home page: a loaded page of items, a failed load, and an ended load that
 * brought nothing.
 */
interface RoomTabView2 : MvpView {

    fun showRooms(list: List<HomeItem<*>>?, loadedPage: Int)

    fun showLoadError(error: Throwable)

    fun onError()
}
