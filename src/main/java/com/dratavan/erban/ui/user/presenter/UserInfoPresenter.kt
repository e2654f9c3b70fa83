/*
 * Builds the user-center summary by running three loads in parallel (relationships, medal wall and
 * gift wall), merging them into one UserCenterData and trimming the lists to short previews. The
 * result goes to the view's onUserCenterData on the main thread, sometimes after a fixed delay.
 * Any failure is shown as a toast.
 */
package com.dratavan.erban.ui.user.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.bills.RadishGiftModel
import com.dratavan.xchat_android_core.medal.model.MedalModel
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.user.bean.UserCenterData
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import userinfo.UserInfoView
import scheduler.SchedulerProvider

class UserInfoPresenter : BaseMvpPresenter<UserInfoView>() {

    /**
     * These are preview caps: at most 3 relationships and 12 gifts are kept in the lists that get
     * shown.
     */
    private val relationshipLimit = 3
    private val giftLimit = 12

    @SuppressLint("CheckResult")
    fun loadUserData(userId: Long, duration: Long) {
        // Delay the result by 300 ms unless duration is already at least 300 ms
        val delay = if (duration >= 300) 0L else 300L
        val relationshipSingle = RelationshipModel.getInstance().loadRelationshipList(userId)
        val medalWallSingle = MedalModel.medalWall(userId)
        val giftWallSingle = RadishGiftModel.get().getGiftWallList(userId)

        // zip emits only after all three Singles succeed; if any one fails, the error consumer
        // below receives that failure and no data is delivered.
        val unionObservable = Single.zip(relationshipSingle, medalWallSingle, giftWallSingle
        ) { relationshipList, medalWall, giftInfo ->
            val userCenterData = UserCenterData()
            userCenterData.listRelationship = relationshipList
            // The count is taken before trimming, so 5 relationships give a relationshipNum of 5
            // but a list of 3.
            userCenterData.relationshipNum = relationshipList.size
            if (relationshipList.size > relationshipLimit) {
                userCenterData.listRelationship = relationshipList.subList(0, relationshipLimit)
            }

            userCenterData.medalWall = medalWall

            // When lightWalls is null, cacheGiftList keeps its UserCenterData default; otherwise
            // 20 gifts would be cut to the first 12, while 8 are kept as they are.
            giftInfo.lightWalls?.let { gifts ->
                if (gifts.size > giftLimit) {
                    userCenterData.cacheGiftList = gifts.subList(0, giftLimit)
                } else {
                    userCenterData.cacheGiftList = gifts
                }
            }

            userCenterData.giftWallInfo = giftInfo
            userCenterData
        }
        // By default, RxJava's delay emits on another scheduler, so observeOn comes after it to
        // bring the view calls back to the main thread.
        unionObservable.compose(bindUntilEvent(PresenterEvent.DESTROY))
            .delay(delay, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ data -> mvpView?.onUserCenterData(data) }, { throwable ->
            mvpView?.showToast(throwable.message)
            throwable.printStackTrace()
        })
    }
}
