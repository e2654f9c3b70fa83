package userinfo

import com.dratavan.xchat_android_core.user.bean.UserCenterData
import mvp.MvpView

/**
 * The info tab of a user's page: the user's gifts, medals and relations in one piece of data.
 */
interface UserInfoView : MvpView {

    fun onUserCenterData(userCenterData: UserCenterData)
}
