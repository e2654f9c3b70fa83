/*
 * Shows a team battle panel in a room: a red/blue score bar, scrolling tips, MVP and charm
 * avatars, a countdown timer and an end button that only managers see. Every part is read from the
 * shared TeamBattleModel.data, and each update method returns early when that data is null. show()
 * redraws every part and starts the countdown, while hide() and unregister() stop it. Once
 * register() has subscribed this view, the EventBus handlers redraw single parts as the model
 * changes. A manager can tap the timer to choose a delay, which onTimeSet sends to the model
 * before restarting the countdown.
 */
package com.dratavan.erban.room.team_battle.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.LayoutTeamBattleBinding
import com.dratavan.erban.room.dialog.SetTimeDialog
import com.dratavan.erban.room.team_battle.adapter.TeamBattleTipsAdapter
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.team_battle.event.EndTeamBattleEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleCharmEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleCharmMicChangedEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleDelayEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleEndEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleMvpEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleOngoingEvent
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * Room data view that handles its own clicks and receives the time chosen in SetTimeDialog through
 * onTimeSet.
 */
class TeamBattleView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr), View.OnClickListener, SetTimeDialog.OnTimeSetListener {

    private val TAG = "TeamBattleView"

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view during
     * construction.
     */
    private val binding: LayoutTeamBattleBinding = LayoutTeamBattleBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The running countdown subscription; startCountDownTimer disposes it before making a new one,
     * so only one ticker writes the timer text.
     */
    private var countDownDisposable: Disposable? = null
    private var tipsAdapter: TeamBattleTipsAdapter? = null
    /**
     * Kept so that a dialog which is still showing can be dismissed before a replacement is
     * created.
     */
    private var setTimeDialog: SetTimeDialog? = null

    fun getMicroView() = binding.microView

    /**
     * Splits the bar width in proportion to the fight values. For example, a width of 347 px with
     * red 300 and blue 100 gives red (300/400·347) = 260 px and blue 87 px. When both values are
     * 0, the bar is split in half.
     */
    private fun updateFightBar() {
        val teamBattleEntity = TeamBattleModel.data ?: return
        val sum = teamBattleEntity.blueFightValue + teamBattleEntity.redFightValue
        var allWidth = binding.clScore.width
        // The width is 0 before the first layout pass, so a fixed width of 347dp is used instead.
        if (allWidth == 0) {
            allWidth = DensityUtils.dpToPx(347f)
        }
        var redLen: Int = allWidth / 2
        var blueLen: Int = allWidth - redLen
        val redValue: String = teamBattleEntity.redFightValue.toString()
        val blueValue: String = teamBattleEntity.blueFightValue.toString()
        if (sum != 0L) {
            // Dividing by the Float sum keeps the fraction; with Long division, any share below
            // the total would become 0.
            redLen = (teamBattleEntity.redFightValue / sum.toFloat() * allWidth).toInt()
            blueLen = allWidth - redLen
            val margin = DensityUtils.dpToPx(40f)
            // Minimum width for a side: its label text width plus a 40dp margin.
            val redValueWidth =
                (margin + binding.redTeamScoreValue.paint.measureText(redValue)).toInt()
            val blueValueWidth =
                (margin + binding.blueTeamScoreValue.paint.measureText(blueValue)).toInt()
            // Keep each bar at least as wide as its score label.
            if (blueLen < blueValueWidth) {
                blueLen = blueValueWidth
                redLen = allWidth - blueValueWidth
            }
            // This check runs after the blue one, so when neither label fits, red keeps its
            // minimum and blue gets whatever is left.
            if (redLen < redValueWidth) {
                redLen = redValueWidth
                blueLen = allWidth - redValueWidth
            }
        }
        binding.redTeamScore.width = redLen
        binding.blueTeamScore.width = blueLen
        binding.redTeamScoreValue.text = redValue
        binding.blueTeamScoreValue.text = blueValue
    }

    private fun disposeTimer(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun hideCountDownIcons() {
        binding.teamBattleTimerBackground.visibility = GONE
        binding.teamBattleTimerNumber.visibility = GONE
    }

    /**
     * An empty tips list returns without touching the adapter, so any tips shown earlier stay in
     * place.
     */
    private fun showTips() {
        val data = TeamBattleModel.data ?: return
        val showTips: List<String> = data.showTips
        if (showTips.isEmpty()) return
        tipsAdapter = TeamBattleTipsAdapter(context, showTips)
        binding.teamBattleShowTips.setAdapter(tipsAdapter)
        binding.teamBattleShowTips.startScroll()
    }

    /**
     * A blank avatar or a uid of 0 or less shows the empty-seat image and the default title.
     */
    private fun updateCharm() {
        val data = TeamBattleModel.data ?: return
        if (data.charmAvatar.isBlank() || data.charmUid <= 0) {
            binding.charmAvatar.setImageResource(R.drawable.ic_room_mic_empty)
            binding.charmNick.setText(R.string.room_rank_title_default)
        } else {
            ImageLoadUtils.loadAvatarByType(data.charmAvatar, binding.charmAvatar)
            binding.charmNick.text = data.charmNick
        }
    }

    /**
     * Checked again on every show(), so a change in manager status is reflected the next time the
     * view is shown.
     */
    private fun updateManagerButton() {
        if (AvRoomDataManager.get().isManager) {
            binding.endTeamBattle.visibility = View.VISIBLE
        } else {
            binding.endTeamBattle.visibility = View.GONE
        }
    }

    private fun updateMvp() {
        val data = TeamBattleModel.data ?: return
        if (data.mvpAvatar.isBlank() || data.mvpUid <= 0) {
            binding.mvpAvatar.setImageResource(R.drawable.ic_room_mic_empty)
            binding.mvpNick.setText(R.string.room_rank_title_default)
        } else {
            ImageLoadUtils.loadAvatarByType(data.mvpAvatar, binding.mvpAvatar)
            binding.mvpNick.text = data.mvpNick
        }
    }

    /**
     * Sets the text at once, because interval first emits only after one second. Each tick
     * recomputes the time left from expireTime. At 30 s or less the text turns yellow, and at 10 s
     * or less a per-second drawable appears. For example, 9500 ms left gives 9 and the drawable
     * team_battle_count_down_timer_last_9.
     */
    private fun startCountDownTimer() {
        val data = TeamBattleModel.data ?: return
        val expireTime = data.expireTime
        val remainingTime = expireTime - CurrentTimeUtils.getCurrentTime()
        val remainingSeconds = remainingTime / 1000
        // With 30 s or less left, the colour is not set here; the first tick sets it to yellow.
        if (remainingSeconds > 30) {
            setTimerTextColor(com.luck.picture.lib.R.color.white)
        }
        binding.teamBattleTimer.text = TimeUtils.formatMinutesSeconds(remainingTime)
        // This is needed because show(), onTimeSet and the delay event all restart the countdown.
        disposeTimer(countDownDisposable)
        // Tick every second until the battle has expired.
        countDownDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .takeUntil { expireTime - CurrentTimeUtils.getCurrentTime() < 0 }
                .observeOn(SchedulerProvider.mainThread())
                .doOnComplete {
                    // takeUntil still delivers the tick that passes expiry, then completes, so
                    // this runs on the main thread after that last update.
                    AppLogger.info("UI", "team battle count down timer completed.")
                    // Tells other subscribers that the countdown has finished, then resets the
                    // colour for the next battle.
                    EventBus.getDefault().post(TeamBattleEndEvent())
                    setTimerTextColor(com.luck.picture.lib.R.color.white)
                }
                .subscribe({
                    val delta = expireTime - CurrentTimeUtils.getCurrentTime()
                    binding.teamBattleTimer.text = TimeUtils.formatMinutesSeconds(delta)
                    // Long division truncates toward zero, so a slightly negative delta such as
                    // -300 ms also gives 0.
                    val remainingSeconds = (delta / 1000)
                    if (remainingSeconds <= 30) {
                        setTimerTextColor(R.color.color_ffe65b)
                    }
                    if (remainingSeconds <= 10) {
                        binding.teamBattleTimerBackground.visibility = VISIBLE
                        binding.teamBattleTimerNumber.visibility = VISIBLE
                        val resName = "team_battle_count_down_timer_last_${remainingSeconds}"
                        val identifier = resources.getIdentifier(
                                resName,
                                "drawable",
                                context.packageName
                        )
                        binding.teamBattleTimerNumber.setImageResource(identifier)
                    }
                }, { e ->
                    e.printStackTrace()
                    AppLogger.info(TAG, "count down error in team battle ongoing: ${e.message}")
                })
    }

    private fun setTimerTextColor(color: Int) {
        binding.teamBattleTimer.setTextColor(ContextCompat.getColor(context, color))
    }

    fun refreshMicroView() {
        this.binding.microView.getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Turns the picked hours and minutes into total minutes, so 1 h 30 min gives 90. Nothing is
     * sent when there is no battle data.
     */
    override fun onTimeSet(hourValue: Int, minuteValue: Int) {
        TeamBattleModel.data?.let {
            val time = (hourValue * 60 + minuteValue)
            TeamBattleModel
                    .delay(recordId = it.recordId, delayTime = time)
                    .compose(RxHelper.bindContext<String>(context))
                    .subscribe({
                        // After a successful delay, clears the last-ten-seconds icons and restarts
                        // the countdown from the model's expireTime.
                        hideCountDownIcons()
                        startCountDownTimer()
                    }, { error ->
                        error.printStackTrace()
                        AppLogger.info("CORE", "delay failed: ${error.message}")
                        VoiceApplication.instance.showToast(error.message)
                    })
        }
    }

    /**
     * Stops the ticker and its icons so they do not keep updating while the view is hidden.
     */
    override fun hide() {
        super.hide()
        disposeTimer(countDownDisposable)
        hideCountDownIcons()
    }

    /**
     * Redraws every part from the current model data and restarts the countdown.
     */
    override fun show() {
        super.show()
        updateFightBar()
        showTips()
        startCountDownTimer()
        updateMvp()
        updateCharm()
        updateManagerButton()
        refreshMicroView()
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        // Matches the clicked view by identity against the bound views.
        when {
            v === binding.endTeamBattle -> EventBus.getDefault().post(EndTeamBattleEvent())
            v === binding.teamBattleTimer -> {
                // Only managers can open the delay dialog.
                if (!AvRoomDataManager.get().isManager) {
                    return
                }
                if (setTimeDialog?.isShowing == true) {
                    setTimeDialog?.dismiss()
                    setTimeDialog = null
                }
                // A dialog that is still showing was dismissed above, and a new one is created
                // with this view as its listener.
                setTimeDialog = SetTimeDialog(context, 1, 0)
                setTimeDialog?.setExtended(true)
                setTimeDialog?.setListener(this)
                setTimeDialog?.show()
            }
            v === binding.mvpHead -> {
                // With no data the uid counts as 0, so no user dialog is posted.
                if (TeamBattleModel.data?.mvpUid ?: 0L > 0) {
                    EventBus.getDefault().post(ShowUserDialogEvent().setAccount(TeamBattleModel.data?.mvpUid.toString()))
                }
            }
            v === binding.charmAvatar -> {
                if (TeamBattleModel.data?.charmUid ?: 0L > 0) {
                    EventBus.getDefault().post(ShowUserDialogEvent().setAccount(TeamBattleModel.data?.charmUid.toString()))
                }
            }
        }
    }

    /**
     * Wires the click targets and subscribes to EventBus. Each register call needs a matching
     * unregister, because EventBus rejects a second registration of the same subscriber.
     */
    override fun register(context: Context?) {
        binding.endTeamBattle.setOnClickListener(this)
        binding.teamBattleTimer.setOnClickListener(this)
        binding.mvpHead.setOnClickListener(this)
        binding.charmAvatar.setOnClickListener(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Also stops the countdown so its subscription does not outlive the view's registration.
     */
    override fun unregister(context: Context?) {
        disposeTimer(countDownDisposable)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleCharmEvent(event: TeamBattleCharmEvent) {
        updateCharm()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleCharmMicChangedEvent(event: TeamBattleCharmMicChangedEvent) {
        refreshMicroView()
    }

    /**
     * Restarts the countdown from the updated expiry, and shows the delay message only when the
     * data marks a delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleDelayEvent(event: TeamBattleDelayEvent) {
        startCountDownTimer()
        if (TeamBattleModel.data?.isDelay() == true) {
            VoiceApplication.instance.showToast(TeamBattleModel.data?.delayMsg)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleMvpEvent(event: TeamBattleMvpEvent) {
        updateMvp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleOngoingEvent(event: TeamBattleOngoingEvent) {
        updateFightBar()
    }
}
