/*
 * Manages the voice room screen's presenter work: it fetches room data through the chat room model
 * and writes the results into the shared AvRoomDataManager singleton. It loads the gift banner,
 * requests chat members for the current room, and checks whether a parental mode limit blocks room
 * entry, which it reports to the view. Teardown clears the room medal name held in the shared room
 * data.
 */
package com.dratavan.erban.avroom.presenter

import android.annotation.SuppressLint
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.teen_mode.exception.PmRoomLimitException
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import app.room.contribution.RoomContributeErrorView

class AvRoomPresenter : BaseMvpPresenter<RoomContributeErrorView>() {
    @SuppressLint("CheckResult")
    fun giftBannerInfo() {
        // The subscription is bound to DESTROY so it ends with the presenter, and errors are
        // dropped, which leaves any stored banner unchanged.
        ChatRoomManager.getModel().roomGiftBannerInfo
            .compose<HomeBannerInfo>(bindUntilEvent<HomeBannerInfo>(PresenterEvent.DESTROY))
            .subscribe { t: HomeBannerInfo?, e: Throwable? ->
                if (e == null) {
                    AvRoomDataManager.get().setGiftBannerInfo(t)
                }
            }
    }

    fun fetchNormalChatMembers() {
        // Returns without a request when no room is current, so this only acts after room info has
        // been set.
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val uid = AuthModel.get().currentUid
        ChatRoomManager.getModel()
            .getNormalChatMember(mCurrentRoomInfo.roomId.toString(), uid)
    }

    fun judgeIsLimitEnter() {
        UserModel.get().getUserInfo(AuthModel.get().currentUid)
            .flatMap { info: UserInfo ->
                if (info.isParentMode) {
                    // Only users in parental mode query the room limit, and any other user gets a
                    // plain success string, so no limit error can arise for them.
                    ChatRoomManager.getModel().limitRoomInfo
                } else {
                    Single.just(VoiceApplication.instance.getString(R.string.parental_mode_is_not_enabled))
                }
            }.doOnError(Consumer { throwable ->
                if (throwable is PmRoomLimitException) {
                    // Only PmRoomLimitException reaches the view, and any other error is ignored.
                    mvpView?.showError(throwable)
                }
            }).subscribe()
    }

    override fun onDestroyPresenter() {
        super.onDestroyPresenter()
        // Resets the medal name on the shared singleton, since that state outlives this presenter.
        AvRoomDataManager.get().roomData.roomMedalName = null
    }

    companion object
}
