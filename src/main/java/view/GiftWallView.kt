package view

import com.dratavan.xchat_android_core.user.bean.GiftWallInfo
import mvp.MvpView

/**
 * A user's gift wall: the gifts received, or the load failure.
 */
interface GiftWallView : MvpView {

    fun showGiftWallInfo(info: GiftWallInfo)

    fun onLoadFailed(error: String?)
}
