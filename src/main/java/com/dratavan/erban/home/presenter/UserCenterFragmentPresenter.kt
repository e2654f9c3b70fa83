/*
 * Loads a user's profile data (honors and relations, basic info, current room and personal works)
 * and hands each result to the attached UserInfoView. Each public method starts its own
 * independent RxJava request, so callers may invoke them in any order or in parallel. Each request
 * is composed with bindUntilEvent(PresenterEvent.DESTROY), so a result that arrives after the
 * presenter's DESTROY event is not delivered to the view. Errors are mostly logged or printed, and
 * only getRoomInfo and getPersonalWork report failures to the view.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.bean.MediaInfo
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.home.fragment.ProductionFragment
import com.dratavan.xchat_android_core.audio.AudioProductionModel
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.GiftTitleInfo
import com.dratavan.xchat_android_core.bean.UserInfoItem
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.bean.RoomResult
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserHonorAndRelationResponse
import com.dratavan.xchat_android_core.user.bean.UserInfo
import io.reactivex.rxjava3.core.Single
import home.view.UserInfoView

class UserCenterFragmentPresenter : BaseMvpPresenter<UserInfoView>() {
    private val logTag: String = "UserCenterFragmentPresenter"

    @SuppressLint("CheckResult")
    fun loadUserHonorAndRelation(uid: Long) {
        val loadUserHonorAndRelationSingle: Single<UserHonorAndRelationResponse> =
            UserModel.get().loadUserHonorAndRelation(uid)
        // A successful response goes to showHonorAndRelation unchanged. A failure is printed and
        // logged, but the view is not told, so it keeps whatever it showed before.
        loadUserHonorAndRelationSingle.compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe({ userHonorAndRelationResponse ->
            mvpView?.showHonorAndRelation(userHonorAndRelationResponse)
        }, { t ->
            t.printStackTrace()
            AbsNimLog.e(logTag, "loadUserHonorAndRelation: ${t.message}")
        })
    }


    @SuppressLint("CheckResult")
    fun getUserInfo(uid: Long) {
        // The user is fetched from the server, and the possibly null UserInfo is passed straight
        // to showUserInfo. On error the stack trace is only printed, and the view gets no
        // callback.
        UserModel.get().getUserInfoFromServer(uid)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ userInfo: UserInfo? ->
                mMvpView?.showUserInfo(userInfo)
            }, { t ->
                t.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun getRoomInfo(uid: Long) {
        // The outcome decides the view call. A null result is logged and dropped. An unsuccessful
        // result logs its server message and shows nothing. A successful result with null data is
        // logged as the user not being in a room. Only a successful result with a room reaches
        // showRoomInfo.
        ChatRoomManager.getModel().getUserRoom(uid)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ result: RoomResult? ->
                if (result == null) {
                    AbsNimLog.e(logTag, "未知错误")
                    return@subscribe
                }
                if (!result.isSuccess()) {
                    AbsNimLog.e(
                        logTag,
                        result.getMessage()
                    )
                }
                if (result.isSuccess()) {
                    val roomInfo: RoomInfo? = result.getData()
                    if (roomInfo != null) {
                        mvpView?.showRoomInfo(roomInfo)
                    } else {
                        AbsNimLog.e(
                            logTag,
                            "roomId<0,用户不在房间内"
                        )
                    }
                }
            }, { t ->
                t.printStackTrace()
                // Only a stream error, not an unsuccessful RoomResult, produces a toast.
                mvpView?.showToast(t.message)
                AbsNimLog.e(logTag, t.message)
            })
    }

    @SuppressLint("CheckResult")
    fun getPersonalWork(uid: Long) {
        val personalWork = AudioProductionModel.getInstance().getPersonalWork(uid)
        // Item types: 2 = section title, 20 = work, 24 = video, 21 = album
        personalWork.map {
            // The flat list is built in a fixed section order: works, videos, created albums,
            // collected albums. Each section is a title item followed by one item per entry, and
            // it appears only when its list is non-empty. If every list is empty the view receives
            // an empty list.
            return@map mutableListOf<UserInfoItem<*>>().apply {
                // Whether or not this check passes, a section is only added when its own list has
                // entries.
                if (it.workCount != 0 || it.collectCount != 0 || it.createAlbumCount != 0 || it.videoCount != 0 || AuthModel.get().isSelf(uid)) {
                    if (it.workList.size > 0) {
                        add(UserInfoItem<GiftTitleInfo>(UserInfoItem.TYPE_TITLE, GiftTitleInfo().apply {
                            // The title constant depends on whether the profile belongs to the
                            // logged-in user. The same rule applies to the video title below.
                            title =
                                if (AuthModel.get().isSelf(uid)) ProductionFragment.TITLE_CENTER_FIRST else ProductionFragment.TITLE_CENTER_SECOND
                            // The header shows the total count, not the number of loaded entries.
                            // For example, workCount 12 with a workList of 3 gives a title
                            // numbered 12 followed by 3 work items.
                            num = it.workCount
                            isShowNum = true
                            isShowMore = true
                        }))
                        addAll(it.workList.map {
                            UserInfoItem<MediaInfo>(UserInfoItem.TYPE_PERSONAL_WORK_ITEM, it)
                        })
                    }
                    if (it.videoList.isNotEmpty()) {
                        add(UserInfoItem<GiftTitleInfo>(UserInfoItem.TYPE_TITLE, GiftTitleInfo().apply {
                            title =
                                if (AuthModel.get().isSelf(uid)) ProductionFragment.TITLE_VIDEO_FIRST else ProductionFragment.TITLE_VIDEO_SECOND
                            num = it.videoCount
                            isShowMore = true
                            isShowNum = true
                        }))
                        addAll(it.videoList.map {
                            UserInfoItem<Video>(UserInfoItem.TYPE_PERSONAL_VIDEO_ITEM, it)
                        })
                    }
                    if (it.createAlbumList.size > 0) {
                        add(UserInfoItem<GiftTitleInfo>(UserInfoItem.TYPE_TITLE, GiftTitleInfo().apply {
                            title = ProductionFragment.TITLE_ALBUM_FIRST
                            num = it.createAlbumCount
                            isShowNum = true
                            isShowMore = true
                        }))
                        // Created albums and collected albums use the same item type, so only the
                        // preceding title tells the two sections apart.
                        addAll(it.createAlbumList.map {
                            UserInfoItem<HomeAlbumInfo>(UserInfoItem.TYPE_PERSONAL_ALBUM_ITEM, it)
                        })
                    }
                    if (it.collectList.size > 0) {
                        add(UserInfoItem<GiftTitleInfo>(UserInfoItem.TYPE_TITLE, GiftTitleInfo().apply {
                            title = ProductionFragment.TITLE_ALBUM_SECOND
                            num = it.collectCount
                            isShowNum = true
                            isShowMore = true
                        }))
                        addAll(it.collectList.map {
                            UserInfoItem<HomeAlbumInfo>(UserInfoItem.TYPE_PERSONAL_ALBUM_ITEM, it)
                        })
                    }
                }
            }
        }.compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ userInfoItems ->
                mvpView?.showUserItems(userInfoItems)
            }, {
                // On failure no list is delivered. The view is only asked to refresh its user
                // state.
                mvpView?.onUserRefresh()
            })
    }
}
