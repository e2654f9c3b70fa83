/*
 * Shows a PK match in progress: both rooms' names, avatars, dan icons, scores and bonus text,
 * taken from PkModel.pkDataInfo. show() binds that data, starts the rotating tips and expands the
 * panel, and each PkDataUpdateEvent flagged as an update binds it again. The score bar is split
 * between leftScore and rightScore in proportion to the two PK values, then widened where a number
 * would not fit. Each side's bonus badge stays visible under an Rx timer until its expiry passes,
 * and the arrow's rotation doubles as the stored expanded or collapsed state.
 */
package com.dratavan.erban.room.pk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutPkOngoingBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.ext.formatCountInK
import com.dratavan.erban.room.pk.activity.PkRankListActivity
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.pk.bean.RoomVO
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dratavan.erban.room.team_battle.adapter.TeamBattleTipsAdapter
import java.util.concurrent.TimeUnit

class PkOngoingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr), View.OnClickListener {
    private val tag = "PkOngoingView"

    private val binding: LayoutPkOngoingBinding =
        LayoutPkOngoingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Badge countdowns for each side. Each one is disposed before its replacement starts, and
     * again in unregister().
     */
    private var leftCountDown: Disposable? = null
    private var rightCountDown: Disposable? = null
    private var tipsAdapter: TeamBattleTipsAdapter? = null


    /**
     * An expiry at or before the current time returns without touching the badge, so it keeps its
     * current visibility. Otherwise the interval checks once per second. takeUntil completes on
     * the first tick where the remaining time is negative, and doOnComplete then hides the badge
     * on the main thread.
     */
    private fun leftAddRateCountDown(expireTime: Long) {
        val leftTime = expireTime - CurrentTimeUtils.getCurrentTime()

        if (leftTime <= 0) {
            return
        }

        // Every rebind calls this again, so the earlier timer is dropped first and only one runs
        // per side.
        disposeTimer(leftCountDown)
        binding.leftAddRate.visibility = View.VISIBLE
        //加成到期后隐藏标识
        this.leftCountDown =
            Observable.interval(1000, TimeUnit.MILLISECONDS).takeUntil {
                expireTime - CurrentTimeUtils.getCurrentTime() < 0
            }.observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                binding.leftAddRate.visibility = View.GONE
            }.subscribe()
    }

    /**
     * Mirrors leftAddRateCountDown for the right badge and rightCountDown.
     */
    private fun rightAddRateCountDown(expireTime: Long) {
        val leftTime = expireTime - CurrentTimeUtils.getCurrentTime()

        if (leftTime <= 0) {
            return
        }

        disposeTimer(rightCountDown)
        binding.rightAddRate.visibility = View.VISIBLE
        //加成到期后隐藏标识
        this.rightCountDown =
            Observable.interval(1000, TimeUnit.MILLISECONDS).takeUntil {
                expireTime - CurrentTimeUtils.getCurrentTime() < 0
            }.observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                binding.rightAddRate.visibility = View.GONE
            }.subscribe()
    }

    /**
     * 设置精简
     */
    private fun setViewMiniState(min: Boolean) {
        // true collapses the panel to the header and score bar with the arrow at 0 degrees. false
        // shows the detail rows with the arrow at 180. onClick reads the rotation back as the
        // current state.
        if (min){
            binding.arrow.rotation = 0f
            binding.leftPlusIntegral.visibility = View.GONE
            binding.rightPlusIntegral.visibility = View.GONE
            binding.detailPanel.visibility = View.GONE
            binding.detailLine.visibility = View.GONE
            binding.rules.visibility = View.GONE
            binding.weekRank.visibility = View.GONE
            binding.diffPlusValue.visibility = View.GONE
            binding.tipsFlipper.visibility = View.GONE
        }else{
            binding.arrow.rotation = 180f
            binding.leftPlusIntegral.visibility = View.VISIBLE
            binding.rightPlusIntegral.visibility = View.VISIBLE
            binding.detailPanel.visibility = View.VISIBLE
            binding.detailLine.visibility = View.VISIBLE
            binding.rules.visibility = View.VISIBLE
            binding.weekRank.visibility = View.VISIBLE
            binding.diffPlusValue.visibility = View.VISIBLE
            binding.tipsFlipper.visibility = View.VISIBLE
        }
    }

    /**
     * Each '#'-separated part becomes one flipper entry, so "a#b" gives two tips. Blank input
     * returns before touching the flipper.
     */
    private fun setupTips(pkTips:String) {
        if (pkTips.isBlank()) return
        val tips = pkTips.split("#")
        tipsAdapter = TeamBattleTipsAdapter(context, tips.toMutableList())
        binding.tipsFlipper.adapter = tipsAdapter
        binding.tipsFlipper.startFlipping()
    }

    private fun updateScoreBarWidths(roomVO: RoomVO) {
        //获取两边总值
        val totalScore = roomVO.pkValue + roomVO.rightPkValue

        //获取两边所占进度条的宽度
        val clWidth = if (binding.clScore.width == 0) DensityUtils.dpToPx(287.0f) else binding.clScore.width
        // Before layout the width is 0, so a 287dp fallback is used. With a total of 0, the halves
        // stay equal: 600 px gives 300 and 300.
        var leftWidth = clWidth/2
        var rightWidth = clWidth - leftWidth
        AbsNimLog.e(tag, "score-width: $clWidth, left-width: $leftWidth, right-width: $rightWidth")

        //计算出的数值格式化K
        val leftString = roomVO.pkValue.toInt().formatCountInK()
        val rightString = roomVO.rightPkValue.toInt().formatCountInK()

        //计算两边进度条宽度
        if (totalScore != 0L) {
            // Worked example: 600 px with scores 30 and 70 gives a total of 100, a left side of
            // 30/100*600 = 180 and a right side of 420.
            val tempLeftWidth = (roomVO.pkValue.toFloat() / totalScore * clWidth).toInt()
            leftWidth = tempLeftWidth
            rightWidth = clWidth - tempLeftWidth
            AbsNimLog.e(tag, "totalScore:$totalScore, cl-width: $clWidth, left-width: $leftWidth, right-width: $rightWidth")

            // A side's minimum width is its formatted text plus a 40dp margin.
            val gap = DensityUtils.dpToPx(40.0f)
            //计算出文字宽度
            val leftTextWidth = (binding.leftScore.paint.measureText(leftString) + gap).toInt()
            val rightTextWidth = (binding.rightScore.paint.measureText(rightString) + gap).toInt()
            //如果右边文字达不到最小宽度，需要重新设置左边大小
            if (rightWidth < rightTextWidth) {
                // When the right text does not fit, the right side grows to its minimum and the
                // left side gives up the same amount.
                val newRightWidth = rightTextWidth
                leftWidth = clWidth - newRightWidth
                rightWidth = newRightWidth
            }
            // This check runs last, so when both minimums cannot fit, the left side keeps its
            // minimum. Example: 600 px with a left minimum of 200 against a proportional 180 ends
            // as 200 and 400.
            if (leftWidth < leftTextWidth) {
                val newLeftWidth = leftTextWidth
                leftWidth = newLeftWidth
                rightWidth = clWidth - newLeftWidth
            }
        }
        binding.leftScore.width = leftWidth
        binding.rightScore.width = rightWidth
        binding.leftScore.text = leftString
        binding.rightScore.text = rightString
        AbsNimLog.e(tag, "cl-width: $clWidth, left-width: $leftWidth, right-width: $rightWidth")
    }
    /**
     * Binds one RoomVO to the headers, score bar, difference and bonus text and weekly rank, and
     * restarts both badge timers. It is called on show and on each update, so every binding here
     * replaces the previous one.
     */
    private fun bindRoomInfo(roomVO: RoomVO) {
        //头部节目信息
        ImageLoadUtils.loadImage(roomVO.danIcon, binding.leftDanIcon)
        binding.leftRoomName.text = roomVO.roomName
        ImageLoadUtils.loadAvatarByType(roomVO.avatar, binding.leftAvatar)
        //设置头像点击事件
        binding.leftAvatar.setOnClickListener {onLeftAvatarClick(roomVO, it) }
        //开启新增房PK倒计时
        leftAddRateCountDown(roomVO.addRateExpire)


        //中间pk积分区域
        updateScoreBarWidths(roomVO)
        binding.diffPkValue.text = roomVO.diffPkValue
        binding.diffPlusValue.text = roomVO.diffPlusValue

        //右边节目信息
        ImageLoadUtils.loadImage(roomVO.rightDanIcon, binding.rightDanIcon)
        binding.rightRoomName.text = roomVO.rightRoomName
        ImageLoadUtils.loadAvatarByType(roomVO.rightAvatar, binding.rightAvatar)
        //设置头像点击事件
        binding.rightAvatar.setOnClickListener {onRightAvatarClick(this, roomVO,it) }
        rightAddRateCountDown(roomVO.rightAddRateExpire)

        //底部积分信息
        binding.leftPlusIntegral.text = roomVO.plusIntegral
        binding.rightPlusIntegral.text = roomVO.rightPlusIntegral
        binding.weekRank.text = context.getString(R.string.text_room_pk_week_rank, roomVO.thisWeekRank)
    }

    /**
     * The left avatar posts a user-dialog event carrying uid as a string, while the right avatar
     * opens the user center for rightUid directly.
     */
    private fun onLeftAvatarClick(roomVO: RoomVO, view: View) {
        EventBus.getDefault().post(ShowUserDialogEvent().setAccount(roomVO.uid.toString()))
    }
    private fun onRightAvatarClick(pkOngoingView: PkOngoingView, roomVO: RoomVO, view: View) {
        ActivityNavigator.startUserCenter(pkOngoingView.context, roomVO.rightUid)
    }

    private fun disposeTimer(timer: Disposable?) {
        timer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * When pkDataInfo is null, this returns right after super.show() and leaves the earlier
     * content and panel state as they were.
     */
    override fun show() {
        super.show()
        val pkDataInfo = PkModel.pkDataInfo ?: return
        val leftDownMsg = pkDataInfo.leftDownMsg
        bindRoomInfo(pkDataInfo.roomVO)
        setupTips(leftDownMsg)
        setViewMiniState(false)
    }

    /**
     * Only the panel collapses and the tips stop. The badge timers keep running until
     * unregister().
     */
    override fun hide() {
        super.hide()
        setViewMiniState(true)
        binding.tipsFlipper.stopFlipping()
    }

    override fun onClick(v: View) {
        if (v == binding.rules) {
            CommonWebViewActivity.start(context, UriProvider.getRoomPkRules())
        } else if (v == binding.weekRank) {
            PkRankListActivity.start(context)
        } else if (v == binding.arrow) {
            // A rotation of 180 means expanded, so a tap collapses the panel. A rotation of 0
            // means collapsed, so a tap expands it.
            setViewMiniState(binding.arrow.rotation != 0f)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkDataUpdateEvent(event: PkDataUpdateEvent) {
        // The event only decides whether to rebind. The data bound is PkModel.pkDataInfo, and any
        // non-blank plusMsg is toasted after the rebind.
        if (event.getData().roomVO.isUpdateType()) {
            val pkDataInfo = PkModel.pkDataInfo
            pkDataInfo?.let {
                bindRoomInfo(it.roomVO)
                if (it.plusMsg.isNotBlank()) {
                    ToastUtils.show(it.plusMsg)
                }
            }
        }
    }

    override fun register(context: Context) {
        // In the layout editor preview, no EventBus subscription or click listener is set up.
        if (isInEditMode) return
        EventBus.getDefault().register(this)
        binding.rules.setOnClickListener(this)
        binding.weekRank.setOnClickListener(this)
        binding.arrow.setOnClickListener(this)
    }

    override fun unregister(context: Context) {
        // Also ends both badge timers and the tips, so nothing keeps updating the view after
        // unregistering.
        EventBus.getDefault().unregister(this)
        disposeTimer(leftCountDown)
        disposeTimer(rightCountDown)
        binding.tipsFlipper.stopFlipping()
    }
}
