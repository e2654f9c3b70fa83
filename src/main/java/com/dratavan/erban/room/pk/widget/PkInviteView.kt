/*
 * Runs the room PK panel, which either invites another room to a PK or starts a rank match, each
 * with an on-screen countdown and a cancel button. EventBus events drive it: an invite-user event
 * sends an invite through PkModel, a start-match event asks PkModel for a match, and update, fail
 * and cancel events stop the countdowns or reset the state. While a request is running,
 * PkModel.pkDataInfo.pkStatus is set to 3, and resetPkStatus sets it back to 0 and notifies
 * onTopTitleClickListener. Events arrive only between register and unregister, and unregister also
 * disposes both countdowns and stops the tip scroller.
 */
package com.dratavan.erban.room.pk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutPkInviteBinding
import com.dratavan.erban.room.pk.activity.PkRankListActivity
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.event.PkInviteCancelEvent
import com.dratavan.xchat_android_core.room.pk.event.PkInviteFailEvent
import com.dratavan.xchat_android_core.room.pk.event.PkInviteUserEvent
import com.dratavan.xchat_android_core.room.pk.event.PkRankMatchFailEvent
import com.dratavan.xchat_android_core.room.pk.event.PkStartMatchEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import com.dratavan.erban.room.team_battle.adapter.TeamBattleTipsAdapter
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

class PkInviteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    private val binding: LayoutPkInviteBinding =
        LayoutPkInviteBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Length of the invite countdown in seconds, which is also the number of ticks it emits.
     */
    private var inviteTimeout = 30
    private var tipsAdapter: TeamBattleTipsAdapter? = null
    /**
     * Kept so that cancel, events and unregister can stop the invite countdown. The request
     * subscriptions themselves are not stored.
     */
    private var invitePkDisposable: Disposable? = null
    private var matchTimerDisposable: Disposable? = null
    private val logTag = "PkInviteView"
    /**
     * Set to true by every countdown tick and to false on reset, match failure and hide. Read from
     * outside through isDownTime.
     */
    private var downTime = false
    /**
     * Receives onStateChanged on every panel toggle and onViewClicked after a reset, a match
     * failure or a cancel.
     */
    var onTopTitleClickListener: PkViewCallback? = null

    /**
     * Does nothing when PkModel.pkInviteRecordInfo is null. The cancel result is not handled.
     */
    private fun cancelInviteRecord() {
        val infoR = PkModel.pkInviteRecordInfo
        infoR?.also {
            PkModel.cancelPkInvite(it.inviteRecordId)
                .compose(RxHelper.bindContext(context)).subscribe()
        }
    }

    /**
     * Match counterpart of cancelInviteRecord, called with the same stored record id.
     */
    private fun cancelMatchRecord(){
        val infoR = PkModel.pkInviteRecordInfo
        infoR?.also {
            PkModel.cancelMatchPk(it.inviteRecordId)
                .compose(RxHelper.bindContext(context)).subscribe()
        }
    }

    private fun hideCancelButton(){
        binding.cancelButton.visibility = View.GONE
    }

    private fun showCancelButton(){
        binding.cancelButton.visibility = View.VISIBLE
    }

    /**
     * Called when the local match timer completes or when a rank-match-fail event arrives. It
     * clears the PK state through resetPkStatus and notifies the listener.
     */
    private fun onMatchFailed() {
        binding.pkTipsText.setText(R.string.text_pk_rank_match_failed)
        resetPkStatus()
        downTime = false
        onTopTitleClickListener?.onViewClicked(this)
    }

    /**
     * Leaves null or already disposed subscriptions alone, so every stop path can call it without
     * checking first.
     */
    private fun disposeQuietly(d: Disposable?) {
        d?.apply {
            if (d.isDisposed.not()) d.dispose()
        }
    }

    @SuppressLint("CheckResult")
    private fun invitePk(roomId: Long ,type: Int) {
        // On success, shows the cancel button and starts the countdown. On failure, it toasts the
        // FailReasonException's resultMessage or the plain message, then resets.
        PkModel.sendPkInvite(beInviteRoomId = roomId, pkTime = type).compose(RxHelper.bindContext(context))
            .subscribe({
                showCancelButton()
                binding.pkTipsText.setText(R.string.text_pk_mode_invite)
                // Emits 1 to 30, the first value at once and then one per second. The label
                // therefore shows 29s down to 0s, reaching 0 at about 29 s, and then completion
                // runs.
                val countdown = Flowable.intervalRange(1, inviteTimeout.toLong(), 0, 1, TimeUnit.SECONDS)
                    .observeOn(SchedulerProvider.mainThread())
                // the countdown running out means the invite timed out
                invitePkDisposable = countdown.doOnComplete {
                    resetPkStatus()
                    ToastUtils.show(context.getString(R.string.text_pk_time_out_failed))
                }.subscribe({ c: Long ->
                    binding.pkTipsText.text =
                        context.getString(R.string.text_pk_mode_invite_waiting, (inviteTimeout - c).toString())
                    binding.timeText.text =  (inviteTimeout - c).toString() +"s"
                    downTime = true
                }, { t: Throwable ->
                    t.printStackTrace()
                    AbsNimLog.e(logTag, "count down error in inviting pk: " + t.message)
                    hideCancelButton()
                })
            }, { t: Throwable ->
                t.printStackTrace()
                AbsNimLog.e(logTag,"invite pk error: " + t.message)
                ToastUtils.show(if(t is FailReasonException) t.resultMessage else t.message)
                resetPkStatus()
            })
    }

    @SuppressLint("CheckResult")
    private fun matchPk(type: Int) {
        // Matches for the current room from AvRoomDataManager. Success only starts the local
        // timer; later results arrive as events.
        PkModel.matchPk(AvRoomDataManager.get().getRoomId(), type).compose(RxHelper.bindContext(context))
            .subscribe({
                startMatchTimer()
            }, { t: Throwable ->
                t.printStackTrace()
                AbsNimLog.e(logTag,"match pk error: " + t.message)
                ToastUtils.show(if(t is FailReasonException) t.resultMessage else t.message)
                resetPkStatus()
            })
    }

    private fun startMatchTimer() {
        binding.pkTipsText.setText(R.string.text_pk_mode_invite)
        // counts down from 59; completing means no match was found
        matchTimerDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .takeWhile { aLong: Long -> 59 - aLong >= 0 }
            .observeOn(SchedulerProvider.mainThread())
            .doOnComplete {
                onMatchFailed()
                ToastUtils.show(context.getString(R.string.text_pk_rank_match_failed))
            }.subscribe { l ->
                binding.pkTipsText.text =
                    context.getString(R.string.text_pk_rank_waiting_count, (59 - l).toString())
                binding.timeText.text =  (59 - l).toString() +"s"
                downTime = true
            }
    }

    /**
     * Shared by timeout, failure and cancel. It does not dispose the timers, so callers stop them
     * first.
     */
    private fun resetPkStatus() {
        binding.pkTipsText.setText(R.string.text_pk_mode_invite)
        PkModel.pkDataInfo?.pkStatus = 0
        onTopTitleClickListener?.onViewClicked(this)
        downTime = false
    }

    /**
     * Requests the match with PkModel.pkTime, the same duration that invites use.
     */
    private fun startRankMatchWaiting() {
        showCancelButton()
        binding.pkTipsText.setText(R.string.text_pk_rank_waiting)
        matchPk(PkModel.pkTime)
    }

    /**
     * Splits the tips on '#', so "a#b" gives two scrolling entries. Blank text returns early and
     * keeps any earlier adapter.
     */
    private fun setupTips(tips: String) {
        if(tips.isBlank()){
            return
        }

        val strArray = tips.split("#")

        tipsAdapter = TeamBattleTipsAdapter(context, strArray.toMutableList()).also {
            binding.pkLeftDownTipsView.setAdapter(it)
        }
        binding.pkLeftDownTipsView.startScroll()
    }

    /**
     * Accessors for downTime, which lets outside code read or override whether a countdown is
     * running.
     */
    fun isDownTime() : Boolean = downTime

    fun setDownTime(downTime: Boolean) {
        this.downTime = downTime
    }


    /**
     * Despite the name, true folds the panel to its small state, where only the arrow (rotated
     * 180) and the timer show. False restores the full panel. The listener is told first, with the
     * same flag.
     */
    fun setPanelExpanded( expanded : Boolean ){
        onTopTitleClickListener?.onStateChanged(expanded)
        // The arrow's word says what a tap on the title does: open the small panel, fold the full one.
        findViewById<TextView>(R.id.tv_expand_word).setText(if (expanded) R.string.open else R.string.room_pk_fold)
        if (expanded) {
            binding.expandImage.rotation = 180f
            binding.timeText.visibility = View.VISIBLE
            binding.helpImage.visibility = View.GONE
            binding.rankImage.visibility = View.GONE
            binding.backgroundView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.pkTipsText.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
            binding.pkLeftDownTipsView.visibility = View.GONE
        } else {
            binding.expandImage.rotation = 0f
            binding.timeText.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.helpImage.visibility = View.VISIBLE
            binding.rankImage.visibility = View.VISIBLE
            binding.backgroundView.visibility = View.VISIBLE
            binding.pkTipsText.visibility = View.VISIBLE
            binding.cancelButton.visibility = View.VISIBLE
            binding.pkLeftDownTipsView.visibility = View.VISIBLE
        }
    }

    /** The full panel shows; in its small state only the arrow and the timer show. */
    fun isPanelOpen(): Boolean = binding.timeText.visibility != View.VISIBLE

    /** Folds the panel to its small state when small is true (as setPanelExpanded reports it). */
    fun closePanel(small: Boolean) {
        setPanelExpanded(small)
    }

    /**
     * Stops the scroller and clears downTime but leaves the countdowns running. They stop on
     * cancel, on events or in unregister.
     */
    override fun hide() {
        super.hide()
        binding.pkLeftDownTipsView.stopScroll()
        downTime = false

    }

    override fun show() {
        super.show()
        // Without pkDataInfo it returns right after super.show, so tips, the cancel button and the
        // panel state keep their earlier values.
        val pkData = PkModel.pkDataInfo?:return
        setupTips(pkData.leftDownMsg)
        showCancelButton()
        // Every successful show opens the full panel.
        setPanelExpanded(false)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.topTitleView -> {
                // A hidden timer means the full panel is showing, so this passes true to fold it,
                // and false to open it again.
                setPanelExpanded(binding.timeText.visibility != View.VISIBLE)
            }
            binding.helpImage -> {
                CommonWebViewActivity.start(context, UriProvider.getRoomPkRules())
            }
            binding.rankImage -> {
                PkRankListActivity.start(context)
            }
            // Both timers are stopped before the reset so that neither completion handler can fire
            // afterwards. The record's beInviteRoomId then chooses the server cancel: above 0
            // cancels an invite, otherwise a match.
            binding.cancelButton -> {
                disposeQuietly(matchTimerDisposable)
                disposeQuietly(invitePkDisposable)
                resetPkStatus()
                PkModel.pkInviteRecordInfo?.run {
                    if(this.beInviteRoomId>0){
                        cancelInviteRecord()
                    }else{
                        cancelMatchRecord()
                    }
                }
                onTopTitleClickListener?.onViewClicked(this)

            }
        }
    }



    //region event bus


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkDataUpdateEvent(event: PkDataUpdateEvent) {
        // Once the room data reports a start type, both countdowns stop so their timeout and
        // failure handlers never run. pkStatus is left unchanged.
        with(event.getData().roomVO) {
            if(isStartType()){
                disposeQuietly(invitePkDisposable)
                disposeQuietly(matchTimerDisposable)
            }
        }
    }

    /**
     * Only shows the message; timers and status are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkInviteCancelEvent(event: PkInviteCancelEvent) {
        event.getMsgInfo()?.let {
            ToastUtils.show(it.msg)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkInviteFailEvent(event: PkInviteFailEvent) {
        event.getMsgInfo()?.let {
            ToastUtils.show(it.msg)
        }
        // Stops only the invite countdown; a running match timer is left alone.
        disposeQuietly(invitePkDisposable)
        resetPkStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkInviteUserEvent(event: PkInviteUserEvent) {
        // Shows the panel, marks the status as 3, then invites the event's room with
        // PkModel.pkTime.
        show()
        PkModel.pkDataInfo?.pkStatus = 3
        invitePk(event.getRoomId(),PkModel.pkTime)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkRankMatchFailEvent(event: PkRankMatchFailEvent) {
        // Stops the local timer first so that its completion cannot run onMatchFailed a second
        // time.
        disposeQuietly(matchTimerDisposable)
        onMatchFailed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkStartMatchEvent(event: PkStartMatchEvent) {
        // Same order as an invite: show, set the status to 3, then start waiting for the match.
        show()
        PkModel.pkDataInfo?.pkStatus = 3
        startRankMatchWaiting()
    }


    //endregion





    override fun register(context: Context?) {
        // Returns in the layout editor before any EventBus registration or listener setup.
        if (isInEditMode) {
            return
        }

        EventBus.getDefault().register(this)

        binding.topTitleView.setOnClickListener(this)
        binding.backgroundView.setOnClickListener(this)

        binding.helpImage.setOnClickListener(this)
        binding.rankImage.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

    }

    override fun unregister(context: Context?) {
        // Disposes both countdowns so no timer callback can write to the views or toast after
        // unregistering.
        EventBus.getDefault().unregister(this)
        disposeQuietly(invitePkDisposable)
        disposeQuietly(matchTimerDisposable)
        binding.pkLeftDownTipsView.stopScroll()
    }
}
