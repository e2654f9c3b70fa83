/*
 * Shows a room badge that counts down to the next red packet and opens the packet dialog when the
 * wait ends. After register() it gets EventBus events on the main thread: appear events update the
 * shared count in AvRoomDataManager and then either queue the packet or start its countdown, count
 * updates refresh the badge, and settlement events hide the view once no packets are left. The
 * countdown is a one-second Rx interval kept in countDownDisposable. A tap acts on the first
 * packet stored in AvRoomDataManager.
 */
package com.bralavan.melrevik.red_bag.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutRoomRedBagTipsBinding
import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo
import com.bralavan.melrevik.red_bag.dialog.OpenRedBagDialog
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import redbag.RedBagNumUpdateEvent
import redbag.RedBagSettlementEvent
import redbag.RedBagAppearEvent
import scheduler.SchedulerProvider

class RoomRedBagTipsView : BaseRoomDataView, View.OnClickListener {

    /**
     * Inflated and attached to this view by initBinding from the three-argument constructor, so it
     * is set before any other method runs.
     */
    lateinit var binding: LayoutRoomRedBagTipsBinding

    /**
     * The running countdown; startCountDown disposes it before starting a new one, so only one
     * timer writes to tvTimer.
     */
    private var countDownDisposable: Disposable? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding(context)
    }

    /**
     * Puts the view back to its idle look before any packet data is shown.
     */
    private fun resetViews() {
        binding.ivRedBagTop.setVisibility(View.GONE)
        binding.rivAvatar.setImageResource(R.drawable.default_user_head)
        binding.tvTimer.setText(R.string.text_default_red_bag_count_down_timer)
    }

    private fun initBinding(context: Context) {
        binding = LayoutRoomRedBagTipsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resetViews()
    }

    override fun register(context: Context?) {
        // The event handlers below only run between this call and unregister.
        EventBus.getDefault().register(this)
        setOnClickListener(this)
    }

    override fun unregister(context: Context?) {
        EventBus.getDefault().unregister(this)
        setOnClickListener(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRedBag(sendRedBagEvent: RedBagAppearEvent) {
        val redBagInfo = sendRedBagEvent.redBagInfo
        //更新房间红包数量
        AvRoomDataManager.get().redBagNum = redBagInfo.redpacketNum.toLong()
        AbsNimLog.e("hehe",redBagInfo.toString())
        // The packet list works as a queue. An empty list gets the packet and starts its
        // countdown. A packet already in the list (by equals) restarts its countdown without being
        // added again. Any other packet is only added, so the current countdown keeps running.
        // Example: A arrives and counts down; B then arrives, is added and waits.
        when {
            AvRoomDataManager.get().redBagInfoList.isEmpty() -> {
                AvRoomDataManager.get().addRedBagInfo(redBagInfo)
                startCountDown(redBagInfo)
            }
            AvRoomDataManager.get().redBagInfoList.contains(redBagInfo) -> startCountDown(redBagInfo)
            else -> AvRoomDataManager.get().addRedBagInfo(redBagInfo)
        }
    }

    /**
     * 房间红包数量更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedBagUpdate(redBagNumUpdateEvent: RedBagNumUpdateEvent) {
        val redBagNumUpdateInfo = redBagNumUpdateEvent.updateInfo
        //房间不匹配不做处理
        if (AvRoomDataManager.get().roomId != redBagNumUpdateInfo.roomId) {
            return
        }
        AvRoomDataManager.get().redBagNum = redBagNumUpdateInfo.redpacketNum.toLong()
        // A hidden view is shown again with reset contents before the badge is updated.
        if (this.visibility == View.GONE) {
            this.visibility = View.VISIBLE
            resetViews()
        }
        // The badge shows only for more than one packet: 3 shows "3", while 1 hides it.
        if (redBagNumUpdateInfo.redpacketNum > 1) {
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = redBagNumUpdateInfo.redpacketNum.toString()
        } else {
            binding.tvCount.visibility = View.GONE
        }
    }

    /**
     * 如果没数量了就隐藏掉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomRedBagSettlementEvent(roomRedBagSettlementEvent: RedBagSettlementEvent) {
        // Zero or a negative count hides the view; a positive count leaves it as it is.
        if (roomRedBagSettlementEvent.settlement.redpacketNum <= 0) {
            this.visibility = View.GONE
        }
    }

    /**
     * 开始红包倒计时
     */
    @SuppressLint("CheckResult")
    fun startCountDown(redBagInfo: SendRedBagInfo) {
        this.visibility = View.VISIBLE
        if (AvRoomDataManager.get().redBagNum > 1) {
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = AvRoomDataManager.get().redBagNum.toString()
        } else {
            binding.tvCount.visibility = View.GONE
        }
        if (redBagInfo.isAllServiceRedBag()) {
            binding.ivRedBagTop.visibility = View.VISIBLE
        } else {
            binding.ivRedBagTop.visibility = View.GONE
        }
        ImageLoadUtils.loadAvatarByType(redBagInfo.avatar, binding.rivAvatar)
        countDownDisposable?.dispose()
        // Ticks once at once and then every 1000 ms. takeUntil passes on the tick where
        // delayTimeEnd is already behind the current time and then completes, which runs
        // doOnComplete.
        countDownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .takeUntil {
                    //小于0就是倒计时已结束
                    val timeLong = redBagInfo.delayTimeEnd - CurrentTimeUtils.getCurrentTime()
                    timeLong < 0
                }
                .doOnComplete {
                    //首先要判断当前Activity存活
                    AbsNimLog.e("hehe","doOnComplete")
                    // The view's context may belong to an activity that has already finished.
                    if (ActivityUtil.isActivityAlive(context)) {
                        OpenRedBagDialog(context, redBagInfo).show()
                    }
                }.subscribe {
                    // The remaining time is worked out again on each tick, so a late tick still
                    // shows the true remainder; zero or less shows 00:00.
                    val timeLong = redBagInfo.delayTimeEnd - CurrentTimeUtils.getCurrentTime()
                    if (timeLong > 0) {
                        binding.tvTimer.text = TimeUtils.formatMinutesSeconds(timeLong)
                    } else {
                        binding.tvTimer.text = "00:00"
                    }
                }

    }

    override fun onClick(v: View?) {
        // Only the first stored packet counts: with none nothing happens, one whose delayTimeEnd
        // is still ahead shows a waiting toast, and an expired one opens the dialog.
        val firstRedBagInfo = AvRoomDataManager.get().firstRedBagInfo
        if (firstRedBagInfo == null) {
            return
        } else {
            if (firstRedBagInfo.delayTimeEnd > CurrentTimeUtils.getCurrentTime()) {
                ToastUtils.show(R.string.toast_room_red_bag_waiting)
            } else {
                if (ActivityUtil.isActivityAlive(context)) {
                    OpenRedBagDialog(context, firstRedBagInfo).show()
                }
            }
        }
    }
}
