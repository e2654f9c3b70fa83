/*
 * Drives a match room from its seat layout: seat 0 is read as the host and seats 2 to 5 as the
 * seats an anchor can be called into. Each action checks the seats in AvRoomDataManager, then
 * sends a MatchRoomModel or MatchModel request bound to the presenter's DESTROY event and reports
 * back to the view. The round counter advances in a loop of 0 to 3, and on failure the room data
 * is reloaded. A single countdown subscription is kept in a field so that a new countdown replaces
 * the old one.
 */
package com.dratavan.erban.room.presenter

import android.annotation.SuppressLint
import app.room.callback.MatchRoomView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel
import com.dratavan.xchat_android_core.room.match_room.event.CallStateEvent
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

class MatchRoomPresenter : BaseRoomPresenter<MatchRoomView>() {
    /**
     * Holds the running countdown so that cancelCountDown can stop it before
     * startMatchCountDownTime starts another; it is left set after disposal.
     */
    private var countDownDisposable: Disposable? = null

    fun cancelCountDown() {
        val disposable = countDownDisposable

        // Returns early when no countdown has started or the last one is already disposed.
        if (disposable == null || disposable.isDisposed) {
            return
        }

        countDownDisposable?.dispose()
    }

    @SuppressLint("CheckResult")
    fun callAnchor() {
        val mics = AvRoomDataManager.get().mMicQueueMemberMap
        // The call needs someone in seat 0, because that user's id is sent as the match uid.
        val hostMic = mics[0].getMChatRoomMember()
        if (hostMic == null || hostMic.getUserId() <= 0) {
            AppLogger.error("MatchRoom", "no one on male seat")
            ToastUtils.show(AppContextHolder.context.getString(R.string.toast_no_one_on_male_seat))
            return
        }

        // With three seats or fewer there are no seats from position 2 up, so it returns without a
        // message.
        if (mics.size() <= 2) {
            return
        }

        // count the empty seats among positions 2..5
        var emptySeatCount = 0
        // Scans from seat 2 up to seat 5, capped by the map size; with 4 seats only positions 2
        // and 3 are checked. A null member or a uid of 0 or below counts as empty.
        for (i in 2 until 6.coerceAtMost(mics.size())) {
            val femaleMic = mics[i].getMChatRoomMember()
            if (femaleMic == null || femaleMic.getUserId() <= 0) {
                emptySeatCount++
            }
        }

        if (emptySeatCount == 0) {
            AppLogger.info("MatchRoom", "no empty seat for calling anchor")
            ToastUtils.show(AppContextHolder.context.getString(R.string.toast_female_seat_full))
            return
        }

        // The round check comes only after the seat checks pass, so the seat messages take
        // priority.
        val data = MatchRoomModel.getRoomData()
        if (data.isStageTwo() || data.isStageThree()) {
            ToastUtils.show(AppContextHolder.context.getString(R.string.toast_call_anchor_not_support_stage))
            return
        }

        // The number of empty seats is sent with the room uid and host uid.
        MatchModel.pullRoomMatching(
            AvRoomDataManager.get().getRoomUid(),
            hostMic.getUserId(),
            emptySeatCount
        )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // On success the model is marked as calling, and CallStateEvent tells subscribers
                // the call state changed.
                MatchRoomModel.callAnchorOngoing()
                EventBus.getDefault().post(CallStateEvent())
            }, {
                it.printStackTrace()
                AppLogger.error("MatchRoom", "call anchor error: ${it.message}")
                ToastUtils.show(it.message)
            })

        // Logged as soon as the request is subscribed, whether it later succeeds or fails.
        LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_CALL_ANCHOR)
    }

    fun toggleMicLamp(position: Int) {
        val mic = AvRoomDataManager.get().mMicQueueMemberMap[position]
        val chatMember = mic.getMChatRoomMember()
        // Nothing happens when the seat is empty, and also when micLampList has no entry for this
        // position.
        if (chatMember == null || chatMember.getUserId() <= 0) {
            return
        }

        val user = MatchRoomModel.getRoomData().micLampList
            .firstOrNull { it.position == position }

        // The two checks are separate ifs, so a lamp entry that is neither off nor lit makes no
        // request.
        user?.let {
            if (it.isLightOff()) {
                MatchRoomModel.lightUp(position = position, uid = chatMember.getUserId())
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe()
            }
            if (it.isLightUp()) {
                MatchRoomModel.lightOff(position = position, uid = chatMember.getUserId())
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadRoomData() {
        // When seat 0 is empty the request is still sent, with uid 0 as the match uid.
        val hostMic = AvRoomDataManager.get().mMicQueueMemberMap[0].getMChatRoomMember()
        var uid = 0L
        if (hostMic == null || hostMic.getUserId() <= 0) {
            AppLogger.info("MatchRoom", "no one on host")
        } else {
            uid = hostMic.getUserId()
        }
        MatchRoomModel.roomData(matchUid = uid)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // After the model has the data, the view redraws its stage display.
                getMvpView()?.refreshStage()
            }, {
                it.printStackTrace()
                AppLogger.error("MatchRoom", "load match room data error: ${it.message}")
                ToastUtils.show(it.message)
            })
    }

    @SuppressLint("CheckResult")
    override fun loadRoomQuickMsg() {
        MatchRoomModel.questionList()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                getMvpView()?.showQuickMsgList(it)
            }, {
                it.printStackTrace()
                getMvpView()?.showToast(it.message)
            })
    }


    @SuppressLint("CheckResult")
    fun next() {
        val stageId = MatchRoomModel.getRoomData().round
        // Rounds wrap from 0 to 3: round 1 asks for 2, while round 3 gives 4, which is reset to 0.
        var nextStageId: Int = stageId + 1
        if (nextStageId > 3) {
            nextStageId = 0
        }

        val micQueueMemberMap =
            AvRoomDataManager.get().mMicQueueMemberMap ?: return

        var anchorId = 0L
        val hostMic = micQueueMemberMap[0].getMChatRoomMember()
        if (hostMic == null || hostMic.getUserId() <= 0L) {
            AppLogger.error("MatchRoom", "user not on mic")
        } else {
            anchorId = hostMic.getUserId()
        }

        // The current user is sent as the operator and the seat 0 user as the match uid; that uid
        // is 0 if the seat is empty.
        MatchRoomModel.next(operUid = AuthModel.get().currentUid, matchUid = anchorId, round = nextStageId)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                getMvpView()?.onRoundChanged(nextStageId)

                // Going back to round 0 also tells the view to reset, on top of reporting the
                // round change.
                if (nextStageId == 0) {
                    getMvpView()?.onRoundReset()
                }
            }, {
                it.printStackTrace()
                AppLogger.error("MatchRoom", "stage control error: ${it.message}")
                ToastUtils.show(it.message)
                // After a failed change, the room data is fetched again so the view matches the
                // server's round.
                loadRoomData()
            })
    }

    @SuppressLint("CheckResult")
    fun startMatchCountDownTime(time: Long) {
        // Any earlier countdown is stopped first, so only one timer updates the view.
        cancelCountDown()

        val manAnchor = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0)
        // With no host in seat 0, the view shows 0 and no timer starts.
        if (manAnchor?.getMChatRoomMember() == null || manAnchor.getMChatRoomMember().getUserId() <= 0) {
            getMvpView()?.updateCountDown(0L)
            return
        }

        // Emits 1 to time, one per second, with the first right away; for time 10 the view shows
        // 9, 8 down to 0, and the completion shows 0 again.
        countDownDisposable = Flowable.intervalRange(1L, time, 0L, 1L, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .subscribeOn(Schedulers.io())
            .observeOn(SchedulerProvider.mainThread())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .doOnComplete {
                getMvpView()?.updateCountDown(0L)
            }.subscribe({
                getMvpView()?.updateCountDown(time - it)
            }, {
                it.printStackTrace()
            })

    }
}
