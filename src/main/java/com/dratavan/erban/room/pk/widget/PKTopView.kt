/*
 * Room header view that shows the PK countdown and the MVP user's avatar, both taken from the
 * shared PkModel.pkDataInfo. show() reads that data and restarts a one-second countdown. While the
 * view is registered, PkDataUpdateEvent messages arriving over EventBus refresh the avatar and
 * nickname. unregister stops both the timer and event delivery. When the countdown passes the
 * expire time the view posts PkTimeFinishEvent, and tapping the avatar posts ShowUserDialogEvent
 * with the stored account.
 */
package com.dratavan.erban.room.pk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutPkTopBinding
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.pk.bean.RoomVO
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.event.PkTimeFinishEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * <p> pk top </p>
 */
class PKTopView : BaseRoomDataView {
    private val binding: LayoutPkTopBinding
    /**
     * At most one countdown runs at a time; it is replaced on each start and disposed on
     * unregister.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Holds the current MVP's uid as text, or is empty when there is no MVP; the avatar click
     * posts nothing while it is empty.
     */
    private var mvpUserAccount: String = ""

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutPkTopBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun show() {
        super.show()
        val pkDataInfo = PkModel.pkDataInfo
        // With no PK data, the timer and avatar keep whatever state they already had.
        if (pkDataInfo == null) return
        val expireTime = pkDataInfo.expireTime
        setMvpUserAvatar(pkDataInfo.roomVO)
        disposeTimer(countDownDisposable)
        startPkCountDownTimer(expireTime)
    }

    private fun setMvpUserAvatar(vo: RoomVO) {
        mvpUserAccount = ""
        if (vo.pkMvpUser != null) {
            mvpUserAccount = vo.pkMvpUser?.uid.toString()
            binding.imgUserMvp.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(binding.imgUserMvp, vo.pkMvpUser?.avatar)
        } else {
            binding.imgUserMvp.visibility = View.GONE
        }
    }

    private fun setMvpUserNick(vo: RoomVO) {
        val text = if (vo.pkMvpUser == null) {
            // When there is no MVP, a resource string is shown in place of a nickname.
            context.getText(R.string.room_rank_title_default)
        } else {
            vo.pkMvpUser?.nick.toString()
        }
        binding.tvMvpNick.text = text
    }

    private fun disposeTimer(disposable: Disposable?) {
        // Timers that are null or already disposed are ignored, so this can be called repeatedly.
        if (disposable == null || disposable.isDisposed) return
        disposable.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkDataUpdateEvent(event: PkDataUpdateEvent) {
        val data = event.getData()
        val pkDataInfo = PkModel.pkDataInfo
        // Update events are checked before start events, and both re-read PkModel.pkDataInfo
        // rather than the event payload. In any other case, including missing PK data, the avatar
        // is hidden but mvpUserAccount and the nickname are left as they were.
        if (data.roomVO.isUpdateType() && pkDataInfo != null) {
            setMvpUserAvatar(pkDataInfo.roomVO)
            setMvpUserNick(pkDataInfo.roomVO)
            if (!pkDataInfo.plusMsg.isBlank()) {
                ToastUtils.show(pkDataInfo.plusMsg)
            }
        } else if (data.isPkStart && pkDataInfo != null) {
            setMvpUserAvatar(pkDataInfo.roomVO)
            setMvpUserNick(pkDataInfo.roomVO)
        } else {
            binding.imgUserMvp.visibility = View.GONE
        }
    }

    override fun register(context: Context) {
        // In the layout editor preview, no click listener or EventBus registration is set up.
        if (isInEditMode) return
        binding.imgUserMvp.setOnClickListener { v: View ->
            if (mvpUserAccount.isNotEmpty())
                EventBus.getDefault().post(ShowUserDialogEvent().setAccount(mvpUserAccount))
        }
        EventBus.getDefault().register(this)
    }

    override fun unregister(context: Context) {
        disposeTimer(countDownDisposable)
        EventBus.getDefault().unregister(this)
    }


    private fun startPkCountDownTimer(expireTime: Long) {
        // Remaining whole seconds, truncated: an expireTime 90,500 ms after now gives 90. The text
        // is set once right away because interval first ticks after one second.
        var time = (expireTime - CurrentTimeUtils.getCurrentTime()) / 1000
        binding.tvPkTime.text = TimeUtil.secToTime(time.toInt())
        disposeTimer(countDownDisposable)
        // takeUntil checks every tick and completes once the current time is past expireTime,
        // still emitting the tick that triggered it. observeOn comes before doOnComplete, so both
        // the text updates and the finish event run on the main thread.
        countDownDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS).takeUntil {
            expireTime - CurrentTimeUtils.getCurrentTime() < 0
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                postPkTimeFinishEvent()
            }
            .subscribe({ t: Long? ->
                time = (expireTime - CurrentTimeUtils.getCurrentTime()) / 1000
                binding.tvPkTime.text = TimeUtil.secToTime(time.toInt())
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            })
    }

    private fun postPkTimeFinishEvent() {
        EventBus.getDefault().post(PkTimeFinishEvent())
    }
}
