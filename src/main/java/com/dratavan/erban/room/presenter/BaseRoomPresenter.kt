/*
 * Presenter logic shared by room screens: it sends public-screen text and @-mentions, moves users
 * on and off mic seats, drives blind-date events and animations, and runs timed prompts such as
 * the first-charge dialog and the follow-owner reminders. Most methods start an RxJava request on
 * a room model, bind it to the DESTROY presenter event and report to the attached RoomView through
 * mvpView, which may be null. Room state lives in the AvRoomDataManager singleton. The presenter
 * keeps only a few flags, a send timestamp, the speak-permit info and the disposables that its
 * timers share. initRoomTasks starts the timers, and sends are rate limited only after
 * getSpeakPermit has finished.
 */
package com.dratavan.erban.room.presenter

import app.room.callback.RoomView
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.sharesdk.framework.Platform
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.erban.room.service.RoomIntentService
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.game.event.PlayRoomPartyGameEvent
import com.dratavan.xchat_android_core.im.custom.attachment.RoomAitUserAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.RoomInfoAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.Activities
import com.dratavan.xchat_android_core.room.bean.RoomBanTextInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.bean.RoomMsgPermitInfo
import com.dratavan.xchat_android_core.room.blind_date_room.BlindDateRoomModel
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomModeData
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomHatEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomVipEvent
import com.dratavan.xchat_android_core.room.event.RoomBanTextEvent
import com.dratavan.xchat_android_core.room.exception.AntiSpamHitException
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.room.model.MicQueueModel
import com.dratavan.xchat_android_core.room.model.NobleModel
import com.dratavan.xchat_android_core.room.model.RoomSettingModel
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.room.relationship.data.RelationshipHeadWearEffectDataManager
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.settings.SettingsModel
import com.dratavan.xchat_android_core.share.ShareModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.BaseInfo
import com.dratavan.xchat_android_core.user.bean.FirstCharge
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import intro.RoomIntroductionEvent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import logging.AppLogger
import app.ui.span.UserClickSpan

/**
 * Open and generic so that presenters for specific room views can share this logic. V is bound to
 * RoomView, so every mvpView call here resolves against that callback interface.
 */
open class BaseRoomPresenter<V: RoomView> : BaseMvpPresenter<V>() {

    /**
     * Guards lockMicroPhone against repeat taps.
     */
    private var isCanLockMic = true

    /**
     * Busy flag for unLockMicroPhone. It is cleared before the unlock request and set back to true
     * on both success and error, so a second tap while a request is pending is ignored. Internal
     * visibility lets code in the same module read or reset it.
     */
    internal var isCanMike = true

    /**
     * 上次记录的离场模式状态
     */
    private var recordedLeaveMode = false

    /**
     * 首充弹窗是否待显示
     */
    private var isDelayFirstCharge = false

    /**
     * Last first-charge status fetched by getFirstChargeState. delayShowFirstCharge and
     * showFirstCharge read its chargeUrl, which stays null until that request has succeeded.
     */
    private var firstCharge : FirstCharge? = null

    /**
     * Holds the whole first-charge chain. While it is non-null, getFirstChargeState returns at
     * once. Nothing here sets it back to null, so the chain starts at most once per presenter.
     * cancelFirstChargeTask and delayShowFirstCharge dispose it.
     */
    private var loadFirstChargeStateDisposable: Disposable? = null
    /**
     * Timer created by delayShowFirstCharge that shows the first-charge dialog one second later.
     * cancelFirstChargeTask disposes it, and each new call to delayShowFirstCharge overwrites it.
     */
    private var checkContributeFansLevels: Disposable? = null
    /**
     * Minute ticker from recommendToFollowRoomOwner. It is disposed by itself once the tick value
     * passes 3, or by followOwner once the follow succeeds.
     */
    internal var recommendFollowDisposable: Disposable? = null
    /**
     * Two-minute timer from guideSendMsg. A successful send disposes it, and game mode disposes it
     * too, so the guide is only shown while neither has happened. guideSendMsg will not reschedule
     * while this is non-null.
     */
    private var guideSendMsgDisposable: Disposable? = null

    /**
     * Speak-permit settings loaded by getSpeakPermit. While this is null, sendTextMsgInternal
     * applies no rate limit. Its newUser flag and rate, in seconds, drive that limit.
     */
    private var mPkDataInfo: RoomMsgPermitInfo? = null

    /**
     * 上次发送公屏消息的时间
     */
    private var lastSendMsgTime: Long = 0

    /**
     * Shared result handler for plain text and @-mention sends. Failures are only logged, and
     * anti-spam hits are logged separately from other errors. On success the view is told, the
     * message is added to the local list, the send is reported to the server and the guide timer
     * is cancelled.
     */
    @SuppressLint("CheckResult")
    private val sendMsgObserver: (ChatRoomMessage?, Throwable?) -> Unit = { message, throwable ->
        if (throwable != null) {
            if (throwable is AntiSpamHitException) {
                AbsNimLog.e("LiveRoomPresenter", "sendTextMsg hit antiSpam")
            } else {
                AbsNimLog.e("LiveRoomPresenter", "发送房间信息失败:" + throwable.message)
            }
        } else {
            mvpView!!.onSendMsgSuccess()
            // Adds the sent message to the local message list immediately.
            ChatRoomManager.getInstance().addMessagesImmediately(message)
            // Reports the send for the current user and room. The response is ignored, and the
            // request is dropped at DESTROY.
            ChatRoomManager.getModel()
                    .onSendRoomMsg(AuthModel.get().currentUid, AvRoomDataManager.get().roomUid)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe { _ -> }
            guideSendMsgDisposable?.dispose()
            // If the first-charge dialog is still pending, the charge state is checked again. When
            // the user still has not charged, the dialog is brought forward through
            // delayShowFirstCharge instead of waiting out the ten-minute delay.
            if (isDelayFirstCharge) {
                UserModel.get().isFirstCharge()
                        .subscribe({ charge ->
                            if (!charge.isCharge) {
                                delayShowFirstCharge()
                            }
                        }) { e -> e.printStackTrace() }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getFirstChargeState() {
        if (loadFirstChargeStateDisposable != null) return
        // 请求首冲
        loadFirstChargeStateDisposable = UserModel.get().isFirstCharge()
                .flatMap { charge ->
                    firstCharge = charge
                    mvpView?.updateFirstChargeState(charge.isCharge)
                    // The flag set in this branch is what sendMsgObserver and delayShowFirstCharge
                    // check before they show the dialog early.
                    if (firstCharge!!.isCharge) {
                        isDelayFirstCharge = false
                        Single.just(java.lang.Boolean.FALSE)
                    } else {
                        isDelayFirstCharge = true
                        Single.just(java.lang.Boolean.TRUE)
                                .delaySubscription(10, TimeUnit.MINUTES)
                    }
                }
                .flatMap { UserModel.get().isFirstCharge() }
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ charge ->
                    if (!charge.isCharge) {
                        //弹窗
                        mvpView?.showWebDialog(charge.chargeUrl)
                        //弹窗显示标识
                        isDelayFirstCharge = false
                    }
                }) { throwable ->
                    throwable.printStackTrace()
                }

    }

    /**
     * Looks up the queue entry for the tapped seat and asks the view for that seat's operation
     * menu. A position with no queue entry is ignored. onMicPositionClick reaches this only for
     * managers and super admins.
     */
    private fun clickMicroPhone(newMicPosition: Int, uid: Long) {
        val info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(newMicPosition)
        info ?: return
        mvpView?.showMicClickOperation(info.mRoomMicInfo, newMicPosition, uid)
    }

    @SuppressLint("CheckResult")
    private fun recommendToFollowRoomOwner() {
        // Started by checkFollow when the user does not follow the owner. The interval emits 0, 1,
        // 2 and so on, one minute apart. Tick 1, two minutes in, shows the follow tip. Tick 3,
        // four minutes in, shows the follow dialog. Tick 4 disposes the stream before either check
        // can match.
        recommendFollowDisposable = Observable.interval(1L, TimeUnit.MINUTES)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { count ->
                    AbsNimLog.e("LiveRoomPresenter", "recommendToFollowRoomOwner: $count")
                    if (count > 3) {
                        recommendFollowDisposable?.dispose()
                    }
                    if (count == 1L) {
                        mvpView?.showFollowRoomOwnerTips()
                    }
                    if (count == 3L) {
                        mvpView?.showFollowRoomOwnerDialog()
                    }
                }
    }

    /**
     * Invites uid straight onto mic 9 of the current room. upVIPMicroPhone treats this position as
     * the VIP seat.
     */
    internal fun upVipMicDirectly(uid: Long) {
        upMicDirectly(9, uid, AvRoomDataManager.get().roomId.toString())
    }

    /**
     * Schedules the send-message guide for two minutes after room tasks start. In game mode, any
     * pending guide is cancelled instead. Because the field is never cleared, an existing timer
     * blocks rescheduling even after it has fired.
     */
    private fun guideSendMsg() {
        if (AvRoomDataManager.get().isGameMode) {
            guideSendMsgDisposable?.dispose()
            return
        }
        if (guideSendMsgDisposable != null) return
        guideSendMsgDisposable = Observable.timer(2L, TimeUnit.MINUTES)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { mvpView?.showSendMsgGuide() }
    }

    @SuppressLint("CheckResult")
    private fun sendAitMsg(text: Spanned): Boolean {
        if (!AuthModel.get().isChatRoomSdkLogin()) return false
        val spans = text.getSpans(0, text.length, UserClickSpan::class.java)
        if (spans.isEmpty()) return false
        val uids = ArrayList<String>()
        val names = ArrayList<String>()
        for (span in spans) {
            uids.add(span.uid.toString())
            names.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        }
        val content = text.toString()
        val attachment = RoomAitUserAttachment(RoomAitUserAttachment.Bean(uids, names, content))
        Log.d("LiveRoomPresenter", "sendAitMsg: $content, $uids $names $attachment")
        ChatRoomManager.instance.sendCustomMsg(content, attachment)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(sendMsgObserver)
        return true
    }

    @SuppressLint("CheckResult")
    private fun checkFollow(uid: Long) {
        if (AvRoomDataManager.get().isRoomOwner()) {
            AvRoomDataManager.get().roomData.updateFollowValue(true)
            return
        }
        FansLikeModel.getInstance().isLiked(AuthModel.get().currentUid, uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleSchAndExce())
                .subscribe { isFollowed, throwable ->
                    val roomData = AvRoomDataManager.get().roomData
                    // The value and the error are each handled if present, so a partial result
                    // still updates room data.
                    if (isFollowed != null) {
                        roomData.updateFollowValue(isFollowed)
                        if (!isFollowed) {
                            recommendToFollowRoomOwner()
                        }
                    }
                    if (throwable != null) {
                        AbsNimLog.e("LiveRoomPresenter", "checkFollow $uid failed: ${throwable.message}")
                    }
                }
    }

    @SuppressLint("CheckResult")
    private fun sendTextMsgInternal(content: CharSequence) {
        if (!AuthModel.get().isChatRoomSdkLogin()) return
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (roomInfo == null || TextUtils.isEmpty(content)) return
        // A ban counts only while server time is before banTextEndTime, so an expired ban falls
        // through. The ban info is published on EventBus for the notice.
        if (AvRoomDataManager.get().isBanText()
                && CurrentTimeUtils.getCurrentTime() < AvRoomDataManager.get().banTextEndTime) {
            val banTextInfo: RoomBanTextInfo = AvRoomDataManager.get().roomBanTextInfo
            org.greenrobot.eventbus.EventBus.getDefault().post(RoomBanTextEvent(banTextInfo))
            return
        }
        // Seconds since the last accepted send, rounded down by integer division. Only users
        // flagged newUser are limited. With rate 5, a send 4.9 s after the last one gives 4 and is
        // refused. A send at 5.9 s gives 5, and since 5 <= 5 it is refused too. Sends pass from 6
        // s. A lastSendMsgTime of 0 makes the first send pass.
        val interval = (System.currentTimeMillis() - lastSendMsgTime) / 1000
        val permitInfo = mPkDataInfo
        if (permitInfo != null && permitInfo.newUser && interval <= permitInfo.rate) {
            ToastUtils.show(VoiceApplication.instance.getString(R.string.talking_too_fast))
            return
        }
        // The time is recorded before the send completes, so a failed send still counts toward the
        // limit, while a refused one does not.
        lastSendMsgTime = System.currentTimeMillis()
        // Spanned content goes through sendAitMsg first. The plain string is sent only when that
        // returns false.
        if (content is Spanned && sendAitMsg(content)) return
        ChatRoomManager.getInstance().sendTextMsg(roomInfo.roomId, content.toString())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(sendMsgObserver)
    }

    /**
     * Shows the first-charge dialog one second later if it is still pending. It then clears the
     * pending flag and disposes the ten-minute chain, which would otherwise open the dialog a
     * second time.
     */
    fun delayShowFirstCharge() {
        checkContributeFansLevels = Observable.timer(1L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // cancelFirstChargeTask, or an earlier display, may clear the flag during the
                    // one-second wait.
                    if (!isDelayFirstCharge) return@subscribe
                    mvpView?.showWebDialog(firstCharge?.chargeUrl)
                    isDelayFirstCharge = false
                    loadFirstChargeStateDisposable?.dispose()
                }
    }

    /**
     * The getter does the work and the property itself is Unit. Each read in blind-date mode
     * fetches the mode data and posts the VIP, male-hat and female-hat events in that order.
     * Errors are dropped.
     */
    val blindDateRoomData: Unit
        @SuppressLint("CheckResult")
        get() {
            if (AvRoomDataManager.get().isBlindDateMode) {
                BlindDateRoomModel.getInstance().data
                        .subscribe { modeData, throwable ->
                            if (throwable == null) {
                                // Each post method returns early when its user is missing from the
                                // mic queue, so any subset of the three events may be posted.
                                postVipEvent(modeData!!)
                                postManHatEvent(modeData)
                                postWomanHatEvent(modeData)
                            }
                        }
            }
        }

    @SuppressLint("CheckResult")
    fun notifyFans() {
        ChatRoomManager.getModel().notifyFans()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable == null) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_INFORM_FANS_SUC, "通知粉丝成功")
                        mvpView?.showToast(VoiceApplication.instance.getString(R.string.fans_have_been_informed))
                    } else {
                        mvpView?.showToast(throwable.message)
                    }
                }
    }

    /**
     * 心动飞行动画
     */
    fun showHeartFlyAnimation(context: Context?, maleHat: View?, femaleHat: View?, calayout: ConstraintLayout?, dataInfo: BlindDateRoomDataInfo) {
        // Flies a heart icon from the male hat view to the female hat view inside calayout, then
        // removes it and calls onHeartAnimationEnd. Without a context or a container nothing
        // happens, not even the callback. If a hat view is missing, the animation is skipped but
        // the callback still runs.
        if (null == context || null == calayout) return
        if (null == maleHat || null == femaleHat) {
            mvpView?.onHeartAnimationEnd(dataInfo)
            return
        }

        // The icon is placed only through translationX and translationY from the container's
        // origin, not through layout constraints.
        val heartIcon = ImageView(context)
        val heart = ContextCompat.getDrawable(context, R.drawable.icon_heart_select)
        heartIcon.setImageDrawable(heart)
        val width = DensityUtils.dpToPx(28f)
        val height = DensityUtils.dpToPx(24f)
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        calayout.addView(heartIcon, layoutParams)
        val flayout = IntArray(2)
        calayout.getLocationInWindow(flayout)
        val malefloat = IntArray(2)
        maleHat.getLocationInWindow(malefloat)
        // Start and end points centre the icon on each hat. Y subtracts the container's window
        // top, so vertical translation is relative to the container. Example: a 60x60 px hat at
        // window (100, 900), a container top at 300 and a 56x48 px icon give startX = 100 + 2 =
        // 102 and startY = 900 - 300 + 6 = 606.
        val startX = malefloat[0] + (maleHat.width - width) / 2f
        val startY = malefloat[1] - flayout[1] + (maleHat.height - height) / 2f
        val femalefloat = IntArray(2)
        femaleHat.getLocationInWindow(femalefloat)
        val endX = femalefloat[0] + (femaleHat.width - width) / 2f
        val endY = femalefloat[1] - flayout[1] + (femaleHat.height - height) / 2f
        heartIcon.translationX = startX
        heartIcon.translationY = startY
        // First phase: scale and alpha run from 0.5 to 1 over 500 ms. With two reverse repeats the
        // pulse plays three times (up, down, up), about 1.5 s in all, and ends at full size.
        val scaleAnimator = ValueAnimator.ofFloat(0.5f, 1f)
        scaleAnimator.duration = 500
        scaleAnimator.repeatCount = 2
        scaleAnimator.repeatMode = ValueAnimator.REVERSE
        scaleAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            heartIcon.scaleX = value
            heartIcon.scaleY = value
            heartIcon.alpha = value
        }
        val path = Path()
        path.moveTo(startX, startY)
        var midX: Float
        var midY: Float
        // Chooses the control point of the quadratic curve. If X is the same at both ends, the
        // curve bulges 100 dp to the right, or to the left when that would pass the container
        // width, at the mid Y. If Y is the same, it rises to a quarter of the start Y. Otherwise
        // it rises to a third of the larger Y. In the last two cases, X sits a third of the way
        // from start toward end. Example: start (100, 600) and end (400, 600) give control point
        // (200, 150).
        if (startX == endX) {
            midX = startX + DensityUtils.dpToPx(100f)
            if (midX >= calayout.width) {
                midX = startX - DensityUtils.dpToPx(100f)
            }
            midY = (startY + endY) / 2f
        } else {
            if (startY == endY) {
                midY = startY / 4f
                midX = startX + Math.abs(startX - endX) / 3
                if (startX > endX) {
                    midX = startX - Math.abs(startX - endX) / 3
                }
            } else {
                midY = Math.max(startY, endY) / 3f
                midX = startX + Math.abs(startX - endX) / 3
                if (startX > endX) {
                    midX = startX - Math.abs(startX - endX) / 3
                }
            }
        }
        path.quadTo(midX, midY, endX, endY)
        // PathMeasure gives the curve a length. In the flight phase the animated value is a
        // distance along the path, and getPosTan turns it into x and y, so the linear interpolator
        // moves the heart at constant speed.
        val pathMeasure = PathMeasure(path, false)
        val pos = FloatArray(2)
        val translateAnimator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        translateAnimator.duration = 1000
        translateAnimator.interpolator = LinearInterpolator()
        translateAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            pathMeasure.getPosTan(value, pos, null)
            heartIcon.translationX = pos[0]
            heartIcon.translationY = pos[1]
        }
        val animatorSet = AnimatorSet()
        // The pulse plays first, then the one-second flight. The listener is attached right after
        // start, before the end callback can fire.
        animatorSet.playSequentially(scaleAnimator, translateAnimator)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.setTarget(heartIcon)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Only the end callback does work. It removes the icon, so repeated animations do not
            // leave hearts behind in the container.
            override fun onAnimationEnd(animation: Animator) {
                calayout.removeView(heartIcon)
                mvpView?.onHeartAnimationEnd(dataInfo)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Builds a display record for the male hat holder from their mic queue entry, with gender
     * fixed to 1. It is posted as a BlindDateRoomHatEvent only when a subscriber is registered for
     * that event class. Nothing is posted if the uid is not in the queue or has no member data.
     */
    fun postManHatEvent(info: BlindDateRoomModeData) {
        //显示manHat头衔动画
        val hatLevel = info.manHatLevel
        val uid = info.manHatUid
        val position = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
        if (null == position || null == position.mChatRoomMember) return
        val roomData = BlindDateRoomDataInfo()
        roomData.nick = position.mChatRoomMember.nick
        roomData.avatar = position.mChatRoomMember.avatar
        roomData.gender = 1
        roomData.hatLevel = hatLevel
        if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(BlindDateRoomHatEvent::class.java)) {
            AbsNimLog.e("LiveRoomPresenter", "post manHat event after requesting api")
            org.greenrobot.eventbus.EventBus.getDefault().post(BlindDateRoomHatEvent().setDataInfo(roomData))
        }
    }

    /**
     * Same pattern for the VIP user, except that gender comes from the queue entry and selects the
     * hat level: gender 1 takes manHatLevel and any other value takes womanHatLevel.
     */
    fun postVipEvent(info: BlindDateRoomModeData) {
        //显示VIP动画
        val uid = info.vipUid
        val position = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
        if (null == position || null == position.mChatRoomMember) return
        val roomData = BlindDateRoomDataInfo()
        roomData.nick = position.mChatRoomMember.nick
        roomData.avatar = position.mChatRoomMember.avatar
        roomData.gender = position.gender
        roomData.hatLevel = if (position.gender == 1) info.manHatLevel else info.womanHatLevel
        if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(BlindDateRoomVipEvent::class.java)) {
            AbsNimLog.e("LiveRoomPresenter", "post vip event after requesting api")
            org.greenrobot.eventbus.EventBus.getDefault().post(BlindDateRoomVipEvent().setDataInfo(roomData))
        }
    }

    /**
     * Mirror of postManHatEvent for the female hat holder, with gender fixed to 2 and
     * womanHatLevel used.
     */
    fun postWomanHatEvent(info: BlindDateRoomModeData) {
        //显示womanHat头衔动画
        val hatLevel = info.womanHatLevel
        val uid = info.womanHatUid
        val position = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(uid.toString())
        if (null == position || null == position.mChatRoomMember) return
        val roomData = BlindDateRoomDataInfo()
        roomData.nick = position.mChatRoomMember.nick
        roomData.avatar = position.mChatRoomMember.avatar
        roomData.gender = 2
        roomData.hatLevel = hatLevel
        if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(BlindDateRoomHatEvent::class.java)) {
            AbsNimLog.e("LiveRoomPresenter", "post womanHat event after requesting api")
            org.greenrobot.eventbus.EventBus.getDefault().post(BlindDateRoomHatEvent().setDataInfo(roomData))
        }
    }

    /**
     * 更新MVP展示UI以及动画处理
     */
    fun showMvpAnimation(context: Context?, viewStub: ConstraintLayout?, cl: ConstraintLayout?, dataInfoList: MutableList<BlindDateRoomDataInfo>, tvTitle: TextView?, ivBg: ImageView?, ivTitleIcon: ImageView?, tvNick: TextView?, avatar: CircleImageView?) {
        // Plays queued MVP banners one at a time. The first list entry is rendered into viewStub
        // and animated in and out. The end callback then removes that entry and calls this method
        // again with the shorter list, so the caller's list is consumed in order until it is
        // empty. The method returns at once on a missing context or container, or an empty list.
        if (null == context || null == viewStub || null == cl || CollectionUtils.isEmpty(dataInfoList)) return
        val dataInfo = dataInfoList[0]
        viewStub.visibility = View.VISIBLE
        ImageLoadUtils.loadAvatarByType(dataInfo.avatar, avatar)
        tvNick?.text = dataInfo.nick ?: ""
        // VIP entries use the VIP title, colours and icon. Other entries are styled by gender: 1
        // gets the male title and background, and any other value gets the female ones. The hat
        // icon is chosen from gender and hatLevel.
        if (dataInfo.isVIP) {
            tvTitle?.text = context.getString(R.string.vip_mvp)
            ivBg?.setImageResource(R.drawable.bg_ffc647_f6d27d_23)
            tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.color_743D0F))
            tvNick?.setTextColor(context.resources.getColor(R.color.color_743D0F))
            ImageLoadUtils.loadDefaultImage(ivTitleIcon, R.drawable.icon_micro_vip)
        } else {
            if (dataInfo.gender == 1) {
                tvTitle?.text = context.getString(R.string.male_mvp)
                ivBg?.setImageResource(R.drawable.bg_2f95ff_007dff_23)
            } else {
                tvTitle?.text = context.getString(R.string.female_mvp)
                ivBg?.setImageResource(R.drawable.bg_ff6b8e_ff426e_23)
            }
            tvTitle?.setTextColor(context.resources.getColor(com.luck.picture.lib.R.color.white))
            tvNick?.setTextColor(context.resources.getColor(com.luck.picture.lib.R.color.white))
            ImageLoadUtils.loadHatIcon(dataInfo.gender, ivTitleIcon, dataInfo.hatLevel)
        }
        // The banner starts at the container's window Y plus half the banner height and rises 148
        // dp as it fades in. Example: container top 300 px, banner 200 px high, density 3 (444
        // px). translationY then goes from 400 - 222 = 178 at value 0.5 to 400 - 444 = -44 at
        // value 1.
        val offset = DensityUtils.dpToPx(148f).toFloat()
        val flayout = IntArray(2)
        cl.getLocationInWindow(flayout)
        val startY = flayout[1] + viewStub.height / 2f
        // 弹出
        val alphaAnimator = ValueAnimator.ofFloat(0.5f, 1f)
        alphaAnimator.duration = 1000
        alphaAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            viewStub.alpha = value
            viewStub.translationY = startY - value * offset
        }
        // 等消失
        val hideAnimator = ValueAnimator.ofFloat(2f, 0f)
        hideAnimator.duration = 2000
        hideAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            if (value <= 1f) {
                viewStub.alpha = value
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(alphaAnimator, hideAnimator)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.setTarget(viewStub)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                //移除栈低,递归执行
                viewStub.visibility = View.GONE
                // Guards removeAt against a list that was emptied while the animation ran. When
                // the last entry is removed, the next call returns at its empty check.
                if (dataInfoList.isNotEmpty()) {
                    dataInfoList.removeAt(0)
                    showMvpAnimation(context, viewStub, cl, dataInfoList, tvTitle, ivBg, ivTitleIcon, tvNick, avatar)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })
    }

    @SuppressLint("CheckResult")
    fun getMyRoomRank(uid: Long) {
        if (uid == 0L) {
            return
        }

        if (AvRoomDataManager.get().isBlindDateMode || AvRoomDataManager.get().isGameMode) {
            return
        }

        val roomModel = ChatRoomManager.getModel()
        roomModel.getMyRoomRank(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ roomRankInfo -> mvpView?.updateHourRank(roomRankInfo) }, { throwable -> throwable.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    fun openMicroPhone(position: Int) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val chatRoomModel = ChatRoomManager.getModel()
        chatRoomModel.openMicroPhone(position, roomInfo.uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable != null) {
                        AbsNimLog.e("LiveRoomPresenter", "open micro phone in room ${roomInfo.uid} failed: ${throwable.message}")
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun switchRoomType(roomType: Int, acceptChange: (() -> Unit)?) {
        val model = ChatRoomManager.getModel()
        model.switchRoomType(roomType)
                .flatMap { settingJson ->
                    RoomTypeMessageProvider(roomType).invoke(settingJson)
                }
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ message -> RoomTypeMessageConsumer(roomType, acceptChange).invoke(message) }, { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showToast(throwable.message)
                })
    }

    @SuppressLint("CheckResult")
    fun queryQueueSize() {
        if (AvRoomDataManager.get().isBlindDateMode && !SuperAdminUtil.isSuperAdmin()) {
            MicQueueModel.get().queryQueueSize()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ }) { throwable ->
                    AbsNimLog.e("LiveRoomPresenter", "getting queue size failed: " + throwable.message)
                }
        }
    }

    /**
     * 获取房间配置
     */
    @SuppressLint("CheckResult")
    fun getRoomConfig(uid: Long) {
        // Room config is requested only in entertainment mode while couple matching is off. The
        // success value is not used here.
        if (!AvRoomDataManager.get().isEntertainmentMode) return
        if (AvRoomDataManager.get().isCoupleMatching) return
        GameModel.requestRoomConfig(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ }) { throwable ->
                    throwable.printStackTrace()
                    AbsNimLog.e("LiveRoomPresenter", "received room config failed: " + throwable.message)
                }
    }

    @SuppressLint("CheckResult")
    fun queryRedBagData() {
        RoomRedBagModel.gainRedBagNum()
                .flatMap { redBagNum -> QueryRedBagDataFunction.invoke(redBagNum) }
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ info -> QueryRedBagDataSuccessHandler.invoke(info) }, { throwable ->
                    AbsNimLog.e("LiveRoomPresenter@loadRedBagData", throwable.message)
                    throwable.printStackTrace()
                })
    }

    @SuppressLint("CheckResult")
    fun unLockMicroPhone(position: Int) {
        if (!isCanMike)
            return
        val info = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val roomUid = info.uid.toString()
        val isManager = AvRoomDataManager.get().isRoomAdmin
        if (isManager || AvRoomDataManager.get().isRoomOwner(roomUid)) {
            //设置置为false，防止重复点击
            isCanMike = false
            ChatRoomManager.getModel().unLockMicroPhone(position, roomUid, AuthModel.get().ticket)
                    .subscribe(
                            { result ->
                                AbsNimLog.e("LiveRoomPresenter", "用户" + roomUid + "解坑成功: " + result)
                                isCanMike = true
                            },
                            { throwable ->
                                AbsNimLog.e("LiveRoomPresenter", "用户" + roomUid + "解坑失败: " + throwable.message)
                                ToastUtils.show(throwable.message)
                                isCanMike = true
                            })
        }
    }

    /**
     * The getter does the work and the property itself is Unit. Each read requests the room header
     * info and forwards both the value and the error to RoomHeaderInfoCallback.
     */
    val roomHeaderInfo: Unit
        @SuppressLint("CheckResult")
        get() {
            ChatRoomManager.getModel()
                    .roomHeaderInfo
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe { headerInfo, throwable -> throwable?.printStackTrace(); RoomHeaderInfoCallback.invoke(headerInfo, throwable) }
        }

    @SuppressLint("CheckResult")
    fun getRoomPartyGameState(event: PlayRoomPartyGameEvent) {
        GameModel.getRoomGameDetail(event.getGameId())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ info -> mvpView?.onRoomPartyGameState(info, event) }) { throwable ->
                    throwable.printStackTrace()
                    AbsNimLog.e("LiveRoomPresenter", "received room party game state failed: " + throwable.message)
                }
    }

    @SuppressLint("CheckResult")
    fun upMicDirectly(micPosition: Int, uid: Long, roomId: String) {
        ChatRoomManager.getModel()
                .inviteUpMicroPhone(micPosition, uid, roomId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable -> throwable?.printStackTrace() }
    }

    @SuppressLint("CheckResult")
    fun getRoomTimeTask(uid: Long) {
        if (uid <= 0) return
        ChatRoomManager.getModel()
                .getRoomTimeTaskList(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ liveTasks ->
                    GetRoomTimeTaskSuccessHandler(uid, this)(liveTasks)
                    mvpView?.onRoomTimeTaskList(uid, liveTasks.taskList.toMutableList())
                }) { throwable ->
                    AbsNimLog.e("LiveRoomPresenter", "获取主播主页时长任务失败：" + throwable.message)
                }

    }


    /**
     * Overload that takes an explicit RoomInfo and never shows failures as toasts. A
     * three-argument call without RoomInfo resolves to the default-parameter overload instead.
     */
    fun upMicroPhone(micPosition: Int, account: String, fromSystemFinish: Boolean, roomInfo: RoomInfo) {
        upMicroPhone(micPosition, account, fromSystemFinish, roomInfo, false)
    }

    @SuppressLint("CheckResult")
    fun requestNextDatingProcess(nextProcess: Int) {
        BlindDateRoomModel.getInstance()
                .updateProcess(nextProcess)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable != null) {
                        AbsNimLog.e("LiveRoomPresenter", "Update blind date room process $nextProcess failed: " + throwable.message)
                        mvpView?.showToast(throwable.message)
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun upMicroPhone(micPosition: Int, account: String, fromSystemFinish: Boolean, roomInfo: RoomInfo, isAllowMicMsg: Boolean) {
        val time = System.currentTimeMillis()
        val userInfo = ChatRoomExtUtil.getUserInfo(AvRoomDataManager.get().getChatRoomMember(account))
        //限制用户，保护麦期间不能上麦
        if (userInfo != null && userInfo.isSuperRoleKickStatus && time < userInfo.limitUpMicTime) {
            ToastUtils.show(AppContextHolder.context.getString(R.string.up_mic_limit_tips))
            return
        }
        ChatRoomManager.getModel().upMicroPhone(micPosition, account, roomInfo.roomId.toString(), fromSystemFinish)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable != null) {
                        AbsNimLog.e("LiveRoomPresenter", "用户" + account + "上麦失败: " + throwable.message)
                        if (isAllowMicMsg) {
                            mvpView?.showToast(throwable.message)
                        }
                        return@subscribe
                    }
                    checkCloseLeaveMode(micPosition, account)
                }
    }

    //公共上麦处理
    fun upMicroPhone(micPosition: Int, account: String, fromSystemFinish: Boolean, isAllowMicMsg: Boolean = false) {
        // Up-mic entry point without a RoomInfo. It does nothing when there is no current room. A
        // user-initiated request in a room that shows gift values while the owner is on mic asks
        // the view to confirm through showGiftValueUpMicConfirm. In every other case, including
        // system-finished requests, it calls the core overload directly.
        val mCurrentRoomInfo = AvRoomDataManager.get().getCurrentRoom() ?: return
        if (!fromSystemFinish) {
            if (AvRoomDataManager.get().isShowGiftValue && AvRoomDataManager.get().isOwnerOnMic) {
                mvpView?.showGiftValueUpMicConfirm(micPosition, account, false, mCurrentRoomInfo)
            } else {
                upMicroPhone(micPosition, account, false, mCurrentRoomInfo, isAllowMicMsg)
            }
        } else {
            upMicroPhone(micPosition, account, true, mCurrentRoomInfo, isAllowMicMsg)
        }

    }

    @SuppressLint("CheckResult")
    fun getRoomTimeTaskReach(uid: Long, taskId: Int) {
        ChatRoomManager.getModel()
                .getRoomTimeTaskReach(uid, taskId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ getRoomTimeTaskReceive(uid, taskId) }) { throwable ->
                    AbsNimLog.e("LiveRoomPresenter", "to reach room time task failed: " + throwable.message)
                }
    }

    /**
     * 上麦时对关系麦位进行请求
     */
    fun requestRelationHeadWearEffect(myPositionList: List<Long>? = null) {
        // The request is skipped unless the data manager reports relationship users on mic for
        // these positions. A null list is passed to both calls as it is.
        if (!RelationshipHeadWearEffectDataManager.getInstance().hadRelationUserOnMic(myPositionList)) {
            //没有组合用户时，不进行请求
            return
        }

        RelationshipModel.getInstance().requestRelationEffect(AuthModel.get().currentUid, AvRoomDataManager.get().roomUid, myPositionList)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe()
    }

    @SuppressLint("CheckResult")
    fun roomOwnerUpMic() {
        ChatRoomManager.getModel()
                .upMicroPhone(-1, AuthModel.get().currentUid.toString(), AvRoomDataManager.get().roomId.toString())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, _ -> }
    }

    @SuppressLint("CheckResult")
    fun upVIPMicroPhone(uid: Long, currentView: SingleMicroView?, listView: BlindDateView?) {
        val position = AvRoomDataManager.get().getMicPosition(uid)
        if (position > -1 && position < 8) {
            listView?.adapter?.resetVipData(position, uid)
            currentView?.visibility = View.GONE
        } else {
            listView?.adapter?.resetVipData(position, 0)
            currentView?.visibility = View.VISIBLE
        }
        if (position == -1 || position == 8) {
            AvRoomDataManager.get().setVipUid(0)
        } else if (position == 9) {
            AvRoomDataManager.get().setVipUid(uid)
            return
        } else {
            AvRoomDataManager.get().setVipUid(uid)
        }
        currentView?.refreshMember()
        //获取8号麦位用户信息
        val info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(8)
        if (info?.mChatRoomMember == null) return
        if (AuthModel.get().currentUid == info.mChatRoomMember.userId) {
            val vipMember = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(9)
            //9号麦位有用户时，先将其抱下麦
            if (vipMember?.mChatRoomMember != null && vipMember.mChatRoomMember.userId > 0) {
                ChatRoomManager.getModel().kickDownMicroPhone(9)
                        .compose(bindUntilEvent(PresenterEvent.DESTROY))
                        .subscribe { _, throwable ->
                            if (throwable == null) {
                                // The invite waits for the kick to succeed. If the kick fails, the
                                // error is printed and uid is not invited.
                                if (position < -1) {
                                    upVipMicDirectly(uid)
                                }
                            } else {
                                throwable.printStackTrace()
                            }
                        }
            } else {
                if (position < -1) {
                    upVipMicDirectly(uid)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getRoomTimeTaskReceive(uid: Long, taskId: Int) {
        val roomModel = ChatRoomManager.getModel()
        roomModel.getRoomTimeTaskReceive(uid, taskId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onRoomTimeTaskReceived()
                    getRoomTimeTask(uid)
                }) { throwable ->
                    AbsNimLog.e("LiveRoomPresenter", "room time task receive failed: " + throwable.message)
                }
    }

    @SuppressLint("CheckResult")
    fun roomPartyGameOver(gameId: String, info: GameInfo) {
        val gameModel = GameModel
        gameModel.roomPartyGameOver(gameId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ mvpView?.onRoomPartyGameOver(info) }) { throwable ->
                    AbsNimLog.e("LiveRoomPresenter", "game over failed: " + throwable.message)
                    throwable.printStackTrace()
                }
    }

    fun checkLeaveModeChanged() {
        // Acts only when leave mode differs from the value last stored by recordLeaveMode or by a
        // previous call. If leave mode has just turned off and gift values are shown, GiftValueMrg
        // handles a down-mic for position -1 in the owner's room.
        if (recordedLeaveMode == AvRoomDataManager.get().isLeaveMode) return
        recordedLeaveMode = AvRoomDataManager.get().isLeaveMode
        //离场模式关闭后处理礼物值
        if (!recordedLeaveMode && AvRoomDataManager.get().isShowGiftValue) {
            GiftValueMrg.get().handleDownMic(-1, AvRoomDataManager.get().roomUid.toString())
        }
    }

    @SuppressLint("CheckResult")
    fun announceHeart(uid: Long) {
        if (uid <= 0) return
        BlindDateRoomModel.getInstance().announcePick(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ _, throwable ->
                    throwable?.let { mvpView?.showToast(throwable.message) }
                })
    }

    fun addPubScreenSwitchMessage(fromRoomQueueClick: Boolean) {
        // Adds a local public-screen notice. For a queue click, the first message in the list is
        // re-added as a close-screen message and the super-admin close tip becomes the text.
        // Otherwise the notice says the manager enabled chat, and it is skipped entirely when a
        // super admin closed the screen.
        if (!fromRoomQueueClick && AvRoomDataManager.get().closeScreenBySAdmin()) return
        val messageContent: String
        if (fromRoomQueueClick) {
            val firstMessage = ChatRoomManager.getInstance().firstMessageContent
            ChatRoomManager.getInstance().addCloseScreenMessages(firstMessage)
            messageContent = SuperAdminUtil.getClosePubScreenTips()
        } else {
            messageContent = VoiceApplication.instance.getString(R.string.the_manager_has_enabled_room_chat)
        }
        val attachment = RoomInfoAttachment(20, 203)
        //客户端自定义消息，显示在公屏上
        val closeScreenMessage = ChatRoomMessageBuilder.createCustomMessage(AvRoomDataManager.get().roomId, messageContent, attachment, null)
        ChatRoomManager.getInstance().addCloseScreenMessages(closeScreenMessage)
    }

    @SuppressLint("CheckResult")
    fun getSpeakPermit() {
        val model = ChatRoomManager.getModel()
        model.getSpeakPermit()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ msgPermitInfo -> mPkDataInfo = msgPermitInfo }) { throwable -> throwable.printStackTrace() }
    }

    fun reportUserRoomIn() {
        // Reports the current user's entry into the current room. The one-second delay only
        // postpones the unused result, not the request.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val uid = AuthModel.get().currentUid
        ChatRoomManager.getModel()
                .userRoomIn(uid.toString(), roomInfo.uid)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
    }

    @SuppressLint("CheckResult")
    fun selectHeart(uid: Long, isTemporary: Boolean) {
        BlindDateRoomModel.getInstance().pick(uid, isTemporary)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ _, throwable ->
                    throwable?.let { mvpView?.showToast(throwable.message) }
                })
    }

    @SuppressLint("CheckResult")
    fun checkRoomOwner() {
        AvRoomDataManager.get().isRoomOwner()
    }

    @SuppressLint("CheckResult")
    fun cacheRoomOwner() {
        UserModel.get().getUserInfoFromServer(AvRoomDataManager.get().roomUid)
                .subscribe { userInfo, throwable ->
                    if (null == throwable) {
                        //成功即设置本地房间内房主信息
                        AvRoomDataManager.get().roomData.updateRoomOwnerValue(userInfo)
                        AvRoomDataManager.get().setRoomOwner(userInfo)
                        checkFollow(userInfo!!.uid)
                        checkRoomOwner()
                        if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomOwnerOnMic()
                                && AvRoomDataManager.get().isAnchorMode && userInfo.isAnchor()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(RoomIntroductionEvent())
                        }
                    } else {
                        AbsNimLog.e("LiveRoomPresenter", "cacheRoomOwner failed: ${throwable.message}")

                    }
                }
    }

    /**
     * Clears the pending flag and disposes both first-charge timers, so neither the ten-minute
     * chain nor a scheduled one-second display can open the dialog. loadFirstChargeStateDisposable
     * stays non-null, so getFirstChargeState will not restart the chain afterwards.
     */
    fun cancelFirstChargeTask() {
        isDelayFirstCharge = false
        val tmpDisposable = loadFirstChargeStateDisposable
        if (null != tmpDisposable && !tmpDisposable.isDisposed) {
            tmpDisposable.dispose()
        }
        val tmpDisposable2 = checkContributeFansLevels
        if (null != tmpDisposable2 && !tmpDisposable2.isDisposed) {
            tmpDisposable2.dispose()
        }

    }

    @SuppressLint("CheckResult")
    fun cancelMyQueue(fromSystemFinish: Boolean) {
        if ((AvRoomDataManager.get().isBlindDateMode || AvRoomDataManager.get().isCoupleMatching) &&
                AvRoomDataManager.get().myIsInQueue) {
            MicQueueModel.get().cancelApplyForQueuing()
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe({ AvRoomDataManager.get().myIsInQueue = false })
                    { throwable ->
                        if (!fromSystemFinish) {
                            mvpView?.showToast(throwable.message)
                        }
                    }
        }
    }

    @SuppressLint("CheckResult")
    fun inviteMicroPhone(info: BaseInfo, micPosition: Int) {
        val uid = info.uid
        val isOnMic = AvRoomDataManager.get().isOnMic(uid)
        if (isOnMic) return
        if (AvRoomDataManager.get().isOwner(uid)) {
            // Resolves to the overload without RoomInfo. fromSystemFinish set to true skips the
            // gift-value confirmation.
            upMicroPhone(micPosition, uid.toString(), true)
        } else {
            val time = System.currentTimeMillis()
            val userInfo = ChatRoomExtUtil.getUserInfo(AvRoomDataManager.get().getChatRoomMember(uid.toString()))
            //限制用户，保护麦期间不能上麦
            if (userInfo != null && userInfo.isSuperRoleKickStatus && time < userInfo.limitUpMicTime) {
                ToastUtils.show(AppContextHolder.context.getString(R.string.up_mic_limit_tips))
                return
            }
            ChatRoomManager.getModel().upMicroPhone(micPosition, uid.toString(), AvRoomDataManager.get().roomId.toString(), true)
                    .flatMap {
                        ChatRoomManager.getModel().inviteUpMicroPhone(micPosition, info.uid, AvRoomDataManager.get().roomId.toString())
                    }
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe { _, throwable ->
                        if (throwable != null) {
                            AbsNimLog.e("LiveRoomPresenter", "invite $uid up mic failed: " + throwable.message)
                        }
                    }
        }
    }

    @SuppressLint("CheckResult")
    fun chatRoomReConnect(info: RoomQueueInfo?) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val chatRoomManager = ChatRoomManager.getInstance()
        chatRoomManager.handleChatRoomReconnect(roomInfo.roomId, info)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable == null) {
                        mvpView?.onChatRoomReconnected()
                    } else {
                        throwable.printStackTrace()
                        AbsNimLog.e("LiveRoomPresenter", "断网重连获取队列信息失败....")
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun kickDownMicCode(uid: Long, operatorUid: String?) {
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        if (uid <= 0) return
        ChatRoomManager.getInstance().kickMicroPhoneBySdk(uid, operatorUid, mCurrentRoomInfo.roomId)
                .subscribe({ result ->
                    AbsNimLog.e("LiveRoomPresenter", "kick down $uid in room ${mCurrentRoomInfo.uid}: $result")
                }, { throwable -> throwable.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    fun sendNobleBarrage(content: String?) {
        val nobleModel = NobleModel
        nobleModel.sendBarrage(content!!)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    AbsNimLog.e("LiveRoomPresenter", "send noble barrage success")
                    sendTextMsg(content)
                    ChatRoomManager.getInstance().sendNobleBarrageMsg(content)
                            .subscribe({ }, { e -> e.printStackTrace() })
                }) { throwable ->
                    throwable.printStackTrace()
                    AbsNimLog.e("LiveRoomPresenter", "send noble barrage failed:" + throwable.message)
                    mvpView?.showToast(throwable.localizedMessage)
                }
    }

    @SuppressLint("CheckResult")
    fun checkAitLimitState(aitUser: Pair<Long, String>) {
        SettingsModel.get().checkUserPrivacySetting(aitUser.first)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ info -> mvpView?.onAitLimitState(aitUser, info) }) { throwable ->
                    AbsNimLog.e("checkAitLimitState", "失败" + throwable.message)
                }
    }

    /**
     * Stores the current leave mode as the baseline for checkLeaveModeChanged, so the next check
     * does not treat the existing state as a change.
     */
    fun recordLeaveMode() {
        recordedLeaveMode = AvRoomDataManager.get().isLeaveMode()
    }

    @SuppressLint("CheckResult")
    fun sendNobleNotice(marquee: String?) {
        val nobleModel = NobleModel
        nobleModel.sendNotice(marquee!!)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ }) { throwable ->
                    throwable.printStackTrace()
                    AbsNimLog.e("LiveRoomPresenter", "send noble notice failed:" + throwable.message)
                    mvpView?.showToast(throwable.localizedMessage)
                }
    }

    @SuppressLint("CheckResult")
    fun loadActivities() {
        if (SuperAdminUtil.isSuperAdmin()) return
        ChatRoomManager.getModel()
                .loadActivities()
                .map { value -> value as Activities }
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ activities ->
                    mvpView?.showActivities(activities.list)
                    mvpView?.showH5Windows(activities.h5Windows)
                }) { throwable -> mvpView?.onLoadActivitiesFailed(throwable.message) }
    }

    @SuppressLint("CheckResult")
    fun checkDailyTaskList() {
        ChatRoomManager.getModel().getDailyLiveTaskList()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { list, throwable ->
                    if (null == throwable) {
                        //成功
                        AvRoomDataManager.get().setRoomLiveTaskList(list)
                        mvpView?.onCheckDailyTaskList(list ?: emptyList())
                    } else {
                        throwable.printStackTrace()
                        AbsNimLog.e("LiveRoomPresenter", "getting room daily task list failed: ${throwable.message}")

                    }

                }


    }

    /**
     * Skips sendTextMsg's user-level and anchor-mode checks and goes straight to the common send
     * path.
     */
    fun sendTextMsgDirectly(content: CharSequence) {
        sendTextMsgInternal(content)
    }

    @SuppressLint("CheckResult")
    fun sendTextMsg(content: CharSequence) {
        val room = AvRoomDataManager.get().mCurrentRoomInfo
        if (room == null || TextUtils.isEmpty(content)) {
            return
        }
        val userInfo = UserModel.get().cacheLoginUserInfo ?: return
        if (userInfo.userLevelVo == null) {
            return
        }
        if (AvRoomDataManager.get().isAnchorMode && userInfo.userLevelVo.experLevelSeq <= 1) {
            ChatRoomManager.getModel().getAnchorModeMsgLimit()
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe({ haveLimit -> if (haveLimit) sendTextMsgInternal(content) }, { throwable ->
                        throwable.printStackTrace()
                        AppLogger.info("HTTP", "anchor message limitation error: " + throwable.message)
                        mvpView?.showToast(throwable.message)
                    })
        } else {
            sendTextMsgInternal(content)
        }
    }

    @SuppressLint("CheckResult")
    fun loadDailyTaskList() {
        ChatRoomManager.getModel().getDailyLiveTaskList()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { list, throwable ->
                    if (null == throwable) {
                        //成功
                        AvRoomDataManager.get().setRoomLiveTaskList(list)
                        mvpView?.onLoadDailyTaskList(list ?: emptyList())
                    } else {
                        throwable.printStackTrace()
                        AbsNimLog.e("LiveRoomPresenter", "getting room daily task list failed: ${throwable.message}")
                    }

                }
    }

    /**
     * Turns leave mode off on the server when someone goes up on the seat held by the room owner's
     * uid while leave mode is on. The current user must be a manager or the account going up. The
     * server reply is ignored, and errors are printed.
     */
    fun checkCloseLeaveMode(micPosition: Int, account: String) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        val ownerPosition = AvRoomDataManager.get().getMicPosition(AvRoomDataManager.get().roomUid)
        if (null != roomInfo && roomInfo.isLeaveMode && micPosition == ownerPosition &&
                (AvRoomDataManager.get().isManager || AuthModel.get().currentUid.toString() == account)) {
            RoomSettingModel.getInstance().leaveModeClose(roomInfo.uid).subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(t: Any) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    fun closeMicroPhone(micPosition: Int) {
        val info = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        ChatRoomManager.getModel().closeMicroPhone(micPosition, info.uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable != null) {
                        AbsNimLog.e("LiveRoomPresenter", "close micro phone in room ${info.uid} failed: ${throwable.message}")
                    }
                }
    }


    @SuppressLint("CheckResult")
    fun loadPkData() {
        PkModel.getPkDataInfo(AvRoomDataManager.get().roomId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ pkDataInfo ->
                    if (pkDataInfo != null && pkDataInfo.dragonBoxMsgVo != null) {
                        pkDataInfo.dragonBoxMsgVo.setRoomPkType()
                    }
                    mvpView?.onPkDataLoaded(pkDataInfo)
                    val pkDataUpdateEvent = PkDataUpdateEvent()
                    org.greenrobot.eventbus.EventBus.getDefault().post(pkDataUpdateEvent.setData(pkDataInfo))
                }) { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showToast(throwable.message)
                }
    }

    @SuppressLint("CheckResult")
    fun shareImg(platform: Platform?, shareUrl: String?) {
        ShareModel.get().getShareImg(platform, shareUrl)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { _, throwable ->
                            if (null == throwable) return@subscribe
                            mvpView?.showToast(throwable.message)
                        })

    }

    @SuppressLint("CheckResult")
    open fun loadRoomQuickMsg() {
        if (AvRoomDataManager.get().isClosedQuickMsg) return
        if (AvRoomDataManager.get().isBlindDateMode || AvRoomDataManager.get().isGameMode) return
        ChatRoomManager.getModel()
                .loadRoomQuickMsg()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ quickMsgList ->
                    mvpView?.showRoomQuickMsg(quickMsgList)
                }) { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showToast(throwable.message)
                }
    }

    fun shareRoom(platform: Platform?) {
        // Shares the current room by uid and title. A non-blank success string and any error are
        // shown as toasts. doAfterTerminate runs onShareRoomFinished after either outcome.
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return

        ShareModel.get().shareRoom(platform, mCurrentRoomInfo.uid, mCurrentRoomInfo.title)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .doAfterTerminate { mvpView?.onShareRoomFinished() }
                .subscribe(object : SingleObserver<String> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(s: String) {
                        if (s.isNotBlank()) {
                            mvpView?.showToast(s)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mvpView?.showToast(e.message)
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun downMicroPhone(micPosition: Int, fromAnim: Boolean) {
        val account = AuthModel.get().currentUid.toString()
        ChatRoomManager.getModel().downMicroPhone(micPosition)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, throwable ->
                    if (throwable != null) {
                        AbsNimLog.e("LiveRoomPresenter", "用户" + account + "下麦失败: " + throwable.message)
                        if (!fromAnim) {
                            mvpView?.showToast(throwable.message)
                        }
                    }
                }
    }

    /**
     * Shows the first-charge dialog on demand. The URL is null until the first request in
     * getFirstChargeState has succeeded.
     */
    fun showFirstCharge() {
        mvpView?.showWebDialog(firstCharge?.chargeUrl)
    }

    @SuppressLint("CheckResult")
    open fun exitRoom(context: Context?) {
        RoomIntentService.requestExit(context, AvRoomDataManager.get().roomUid)
        (context as? Activity)?.finish()
    }

    @SuppressLint("CheckResult")
    fun lockMicroPhone(position: Int) {
        if (!isCanLockMic)
            return
        //设置置为false，防止重复点击
        isCanLockMic = false
        val info = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val roomUid = info.uid.toString()
        ChatRoomManager.getModel().lockMicroPhone(position, roomUid, AuthModel.get().ticket)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ s, throwable ->
                    if (null == throwable) {
                        AbsNimLog.e("LiveRoomPresenter", "用户" + roomUid + "锁坑成功: " + s)
                    } else {
                        AbsNimLog.e("LiveRoomPresenter", "用户" + roomUid + "锁坑失败: " + throwable.message)
                        ToastUtils.show(throwable.message)
                    }
                    isCanLockMic = true
                })
    }

    /**
     * Starts the per-room background work: the send-message guide timer, the first-charge chain
     * and the activities load. Both timers return early if they were already started, so calling
     * this again does not duplicate them, while loadActivities reloads each time.
     */
    fun initRoomTasks() {
        guideSendMsg()
        getFirstChargeState()
        loadActivities()
    }

    /**
     * 关注房主
     */
    @SuppressLint("CheckResult")
    fun followOwner(context: Context?, fromPk: Boolean) {
        val fansLikeModel = FansLikeModel.getInstance()
        // Follows the room owner. Success marks the room as followed and stops the follow reminder
        // ticker. A failure is shown as a toast unless the call came from PK.
        fansLikeModel.likeUser(AvRoomDataManager.get().roomUid, true)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ _, throwable ->
                    if (throwable == null) {
                        AvRoomDataManager.get().roomData.updateFollowValue(true)
                        recommendFollowDisposable?.dispose()
                    } else if (!fromPk) {
                        ToastUtils.show(throwable.message)
                    }
                })
    }

    /**
     * Follows the room owner; with isExitRoom the room is left once the follow succeeds.
     */
    @SuppressLint("CheckResult")
    fun followAndExitRoom(context: Context?, isExitRoom: Boolean) {
        // The outcome, a result or an error, is passed to FollowOwnerResultCallback together with
        // this presenter and the context.
        FansLikeModel.getInstance().likeUser(AvRoomDataManager.get().roomUid, true)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { result, throwable -> FollowOwnerResultCallback(isExitRoom, this, context).invoke(result, throwable) }
    }

    @SuppressLint("CheckResult")
    fun startCountDownTime(uid: Long, micPosition: Int, finalCountDownTime: Long) {
        if (finalCountDownTime <= 0 || micPosition <= 0) return
        Flowable.intervalRange(1, finalCountDownTime, 0, 1, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ num -> mvpView?.showCountDownTime((finalCountDownTime - num).toInt()) }
                ) { throwable -> throwable.printStackTrace() }
    }

    @SuppressLint("CheckResult")
    fun onMicPositionClick(currentPosition: Int) {
        val info = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val myAccount = AuthModel.get().currentUid.toString()
        if (!AvRoomDataManager.get().isManager && !SuperAdminUtil.isSuperAdmin()) {
            if (AvRoomDataManager.get().isBlindDateMode) {
                val micPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
                // A position below -1 means the user is on no mic. The queue hint is suppressed
                // during the heart selection and heart open stages.
                if (micPosition < -1) {
                    //用户没有在麦位，提示用户要先上麦
                    if (!info.isHeartSelectionStatus && !info.isHeartOpenStatus) {
                        ToastUtils.show(VoiceApplication.instance.getString(R.string.need_queue_up_to_up_mic))
                    }
                } else {
                    //已经上麦
                    ToastUtils.show(VoiceApplication.instance.getString(R.string.already_in_mic))
                }
                return
            } else if (AvRoomDataManager.get().isCoupleMatching) {
                val currentUser = UserModel.get().cacheLoginUserInfo
                if (null != currentUser) {
                    if (!currentUser.isSignedAnchor && currentPosition > 0) {
                        mvpView?.showToast(VoiceApplication.instance.getString(R.string.this_mic_position_not_open_for_normal_user))
                        return
                    }
                }
                // Seat 0 is never taken by tapping in couple matching. The toast only says whether
                // the user is already queued.
                if (currentPosition == 0) {
                    if (AvRoomDataManager.get().myIsInQueue) {
                        mvpView?.showToast(VoiceApplication.instance.getString(R.string.you_are_queueing_up))
                    } else {
                        mvpView?.showToast(VoiceApplication.instance.getString(R.string.please_queue_up))
                    }
                    return
                }
            }
            val info1 = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(currentPosition)
            // A missing queue entry or a locked seat gives no feedback at all.
            if (null != info1 && null != info1.mRoomMicInfo && !info1.mRoomMicInfo.isMicLock) {
                mvpView?.showUpMicConfirm(currentPosition, myAccount, false)
            }
        } else {
            //是房主或者是管理员
            //离场模式下，房主需要先关闭后才能进行上麦
            if (AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isBlindDateMode && AvRoomDataManager.get().isLeaveMode) {
                // During leave mode outside blind-date mode, the owner must turn leave mode off
                // before taking a seat.
                ToastUtils.show(VoiceApplication.instance.getString(R.string.please_turn_off_the_leave_mode_before_up_mic))
                return
            }

            // During the heart selection or heart open stage, the owner only gets the
            // already-on-mic hint. An admin cannot act on seats 0 to 7, while seat 8 opens the
            // up-mic confirmation. Other seats, and managers who are not admins, fall through to
            // the menu.
            if ((AvRoomDataManager.get().isBlindDateMode && (info.isHeartSelectionStatus || info.isHeartOpenStatus))) {
                if (AvRoomDataManager.get().isRoomOwner()) {
                    ToastUtils.show(VoiceApplication.instance.getString(R.string.already_in_mic))
                    return
                }
                if (AvRoomDataManager.get().isRoomAdmin) {
                    if (currentPosition >= 0 && currentPosition < 8) {
                        return
                    }
                    if (currentPosition == 8) {
                        mvpView?.showUpMicConfirm(currentPosition, myAccount, false)
                        return
                    }
                }
            }
            // 处理点麦的情况
            clickMicroPhone(currentPosition, myAccount.toLong())
        }
    }

    companion object
}
