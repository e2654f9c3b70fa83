/*
 * Compact bar for a running PK between two rooms: names, avatars and rank icons on each side, a
 * score bar split by points, the point gap and a per-side add-rate countdown. Data enters only
 * through an update-type PkDataUpdateEvent, which rebinds from PkModel.pkDataInfo rather than the
 * event payload and toasts any plusMsg. bindPkData fans out to updateScoreBar and the two
 * countdown starters, each of which keeps its own Disposable. register() subscribes to EventBus
 * and wires the top title, whose tap hides the view and notifies the PkViewCallback.
 */
package com.dratavan.erban.room.pk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutPkOngoingMiniBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.ext.formatCountInK
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.pk.bean.RoomVO
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PkOngoingMiniView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Log tag passed to every AbsNimLog call here and by the timer helper classes; it is null
     * until something sets it.
     */
    internal var tag: String? = null

    /**
     * Internal so the countdown helper classes in this package can write tvTime and read context.
     */
    internal val binding: LayoutPkOngoingMiniBinding =
        LayoutPkOngoingMiniBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Notified after the view hides itself when the top title is tapped.
     */
    private var topTitleClickListener: PkViewCallback? = null
    /**
     * Holds the running left countdown so a rebind can cancel it before starting a new one; the
     * field below does the same for the right side.
     */
    private var leftCountDownDisposable: Disposable? = null
    private var rightCountDownDisposable: Disposable? = null

    fun setOnTopTitleClickListener(clickListener: PkViewCallback?) {
        topTitleClickListener = clickListener
    }

    fun getOnTopTitleClickListener(): PkViewCallback? {
        return topTitleClickListener
    }

    private fun updateScoreBar(vo: RoomVO) {
        //更新pk分数bar
        val scoreSum = vo.pkValue + vo.rightPkValue
        // Before layout the width is 0, so a 287dp fallback is used to size the bar.
        var clWidth = if (binding.clScore.width == 0) DensityUtils.dpToPx(
            287f
        ) else binding.clScore.width
        // Equal halves are the default and stay in place when both scores are zero, which also
        // avoids dividing by zero below.
        var leftPkWidth: Int = clWidth / 2
        var rightPkWidth: Int = clWidth - leftPkWidth
        AbsNimLog.e(
            tag, "score-width: " +
                    clWidth + ", left-width: " +
                    leftPkWidth + ", right-width: " +
                    rightPkWidth + ""
        )
        val leftScoreStr = vo.pkValue.toInt().formatCountInK()
        val rightScoreStr = vo.rightPkValue.toInt().formatCountInK()
        if (scoreSum != 0L) {
            // Width follows the point share: with width 600, pkValue 100 and rightPkValue 300, the
            // left gets 150 and the right 450.
            leftPkWidth = (clWidth * (vo.pkValue.toFloat() / scoreSum.toFloat())).toInt()
            rightPkWidth = clWidth - leftPkWidth
            AbsNimLog.e(
                tag, "totalScore:" + scoreSum + ", cl-width: " +
                        clWidth + ", left-width: " +
                        leftPkWidth + ", right-width: " +
                        rightPkWidth + ""
            )

            //避免文字长度 > View宽度
            val minG = DensityUtils.dpToPx(40.toFloat()).toFloat()
            // Each side needs room for its score text plus 40dp of padding.
            val leftUsed = (binding.tvLeftScore.paint.measureText(leftScoreStr) + minG).toInt()
            val rightUsed = (minG + binding.tvRightScore.paint.measureText(rightScoreStr)).toInt()
            // The right side is clamped first and the left second, so when both minimums cannot
            // fit, the left keeps its minimum and the right shrinks. Example: width 600, left 150
            // but leftUsed 200 gives left 200 and right 400.
            if (rightPkWidth < rightUsed) {
                leftPkWidth = clWidth - rightUsed
                rightPkWidth = rightUsed
            }
            if (leftPkWidth < leftUsed) {
                rightPkWidth = clWidth - leftUsed
                leftPkWidth = leftUsed
            }
        }

        // The bar split is drawn only through these two text view widths.
        binding.tvLeftScore.width = leftPkWidth
        binding.tvRightScore.width = rightPkWidth
        binding.tvLeftScore.text = leftScoreStr
        binding.tvRightScore.text = rightScoreStr
        AbsNimLog.e(
            tag, "cl-width: " +
                    clWidth + ", left-width: " +
                    leftPkWidth + ", right-width: " +
                    rightPkWidth + ""
        )
    }

    private fun bindPkData(vo: RoomVO) {
        //房间名,头像
        ImageLoadUtils.loadAvatarByType(vo.danIcon, binding.ivLeftDanIcon)
        binding.tvLeftRoomName.text = vo.roomName
        ImageLoadUtils.loadAvatarOrHeadDefault(vo.avatar, binding.ivLeftAvatar, true)
        // Listeners are reassigned on each bind so the click always uses the latest data.
        binding.ivLeftAvatar.setOnClickListener {
            showUserDialog(
                vo,
                binding.ivLeftAvatar
            )
        }
        //pk连续加成
        startLeftAddRateCountDown(vo.addRateExpire)

        //更新pk分数
        updateScoreBar(vo)

        //pk差距
        binding.tvDiffPkValue.text = vo.diffPkValue

        //房间名,头像
        ImageLoadUtils.loadAvatarByType(vo.rightDanIcon, binding.ivRightDanIcon)
        binding.tvRightRoomName.text = vo.rightRoomName
        ImageLoadUtils.loadAvatarOrHeadDefault(vo.rightAvatar, binding.ivRightAvatar, true)
        // The right avatar opens the other host's user center instead of a dialog.
        binding.ivRightAvatar.setOnClickListener {
            openRightRoom(
                vo,
                binding.ivRightAvatar
            )
        }
        //pk连续加成
        startRightAddRateCountDown(vo.rightAddRateExpire)
    }

    /**
     * 弹出用户信息弹窗
     * @param vo
     * @param view
     */
    private fun showUserDialog(
        vo: RoomVO,
        view: View,
    ) {
        // Posts an event carrying the uid as a string; whatever subscribes to ShowUserDialogEvent
        // shows the dialog.
        EventBus.getDefault()
            .post(ShowUserDialogEvent().setAccount(vo.uid.toString()))
    }

    /**
     * 打开右边主播的个人主页
     * @param vo
     * @param view
     */
    private fun openRightRoom(
        vo: RoomVO,
        view: View,
    ) {
        ActivityNavigator.startUserCenter(context, vo.rightUid)
    }

    private fun disposeTimer(disposable: Disposable?) {
        // Disposes only a live subscription; null or already disposed input is ignored.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    /*左边主播的加成倒计时*/
    private fun startLeftAddRateCountDown(expireTime: Long) {
        // An expiry that is not in the future returns at once, leaving any running timer and its
        // text untouched.
        if (expireTime - CurrentTimeUtils.getCurrentTime() <= 0) {
            return
        }
        disposeTimer(leftCountDownDisposable)
        // Ticks every second, the first after one second. takeUntil emits the tick that makes the
        // predicate true and then completes. With 5,500 ms left the ticks show 4, 3, 2, 1, 0, and
        // the sixth tick shows 0 because -500 / 1000 truncates to 0. Completion then clears the
        // text. observeOn comes after takeUntil, so the predicate runs off the main thread while
        // the text updates run on it.
        leftCountDownDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .takeUntil { aLong: Long -> expireTime - CurrentTimeUtils.getCurrentTime() < 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { this.clearLeftAddRateText() }
            .subscribe({ aLong: Long ->
                val leftSecond = (expireTime - CurrentTimeUtils.getCurrentTime()) / 1000
                binding.tvLeftAddRate.text = context.getString(R.string.text_pk_add_rate, leftSecond.toString())
            }, { throwable: Throwable? ->
                throwable!!.printStackTrace()
                AbsNimLog.e(
                    tag,
                    "count down error in pk ongoing(left add rate): " + throwable.message
                )
            })
    }

    private fun clearLeftAddRateText() {
        // Runs on completion, so the add-rate text disappears once the bonus has expired.
        binding.tvLeftAddRate.text = ""
    }

    /*右边主播的加成倒计时*/
    private fun startRightAddRateCountDown(expireTime: Long) {
        // Mirrors the left countdown but writes tvRightAddRate and keeps its own Disposable, so
        // the two sides run independently.
        if (expireTime - CurrentTimeUtils.getCurrentTime() <= 0) {
            return
        }
        disposeTimer(rightCountDownDisposable)
        rightCountDownDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .takeUntil { aLong: Long -> expireTime - CurrentTimeUtils.getCurrentTime() < 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { this.clearRightAddRateText() }
            .subscribe({ aLong: Long ->
                val leftSecond = (expireTime - CurrentTimeUtils.getCurrentTime()) / 1000
                binding.tvRightAddRate.text = context.getString(R.string.text_pk_add_rate, leftSecond.toString())
            }, { throwable: Throwable? ->
                throwable!!.printStackTrace()
                AbsNimLog.e(
                    tag,
                    "count down error in pk ongoing(right add rate): " + throwable.message
                )
            })
    }

    private fun clearRightAddRateText() {
        binding.tvRightAddRate.text = ""
    }

    override fun onClick(v: View) {
        // Only the top title is handled; the view hides first and then passes itself to the
        // callback.
        if (v === binding.viewTopTitle) {
            hide()
            if (topTitleClickListener != null) {
                topTitleClickListener!!.onViewClicked(this)
            }
        }
    }

    /**
     * pk状态改变
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkDataUpdateEvent(event: PkDataUpdateEvent) {
        val vo = event.getData().roomVO
        // The event payload only picks the type; the bar is rebound from PkModel.pkDataInfo, and
        // nothing happens if that is null.
        if (vo.isUpdateType()) {
            val pkDataInfo = PkModel.pkDataInfo
            if (pkDataInfo != null) {
                bindPkData(pkDataInfo.roomVO)
                // A blank plusMsg gives no toast.
                if (!pkDataInfo.plusMsg.isBlank()) {
                    ToastUtils.show(pkDataInfo.plusMsg)
                }
            }
        }
    }

    override fun register(context: Context) {
        // Skipped in the layout editor.
        if (isInEditMode) {
            return
        }
        EventBus.getDefault().register(this)
        // Without this the top title tap never reaches onClick.
        binding.viewTopTitle.setOnClickListener(this)
    }

    override fun unregister(context: Context) {
        EventBus.getDefault().unregister(this)
    }
}
