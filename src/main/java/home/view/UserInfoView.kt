/*
 * User info view callbacks: user and room info may each be null, the item list and its elements
 * may be null, plus refresh completion and honor-and-relation data.
 */
package home.view

import com.dratavan.xchat_android_core.bean.UserInfoItem
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.user.bean.UserHonorAndRelationResponse
import com.dratavan.xchat_android_core.user.bean.UserInfo
import mvp.MvpView

interface UserInfoView : MvpView {

    fun showUserInfo(info: UserInfo?)

    fun showRoomInfo(info: RoomInfo?)

    fun showUserItems(items: List<UserInfoItem<*>?>?)

    fun onUserRefresh()

    fun showHonorAndRelation(userHonorAndRelationResponse: UserHonorAndRelationResponse)

}
