/*
 * Shows a full-screen bottom sheet with a room wish's details and a second explain panel that
 * slides in over it. loadWishDetail fetches the wish by id, stores it in wishDetail and giftId and
 * fills the views. onJoinClick later reads those fields to decide whether to post a
 * WishOpenGiftDialogEvent. For lottery type 1 a WishCountDownTimer counts down to the expiry time;
 * other types show progress from the sent count against the lottery value. dismiss cancels the
 * timer and slides back to the progress panel.
 */
package com.dratavan.erban.famehall.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomWishProgressBinding
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishConditionSelect
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishDetail
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult
import com.dratavan.xchat_android_core.medal.horn.model.WishModel
import com.dratavan.xchat_android_core.user.event.WishOpenGiftDialogEvent
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import logging.AppLogger

class RoomWishProgressDialog(context: Context): BottomSheetDialog(context, R.style.wait_mic_dialog) {
    private val binding = DialogRoomWishProgressBinding.inflate(layoutInflater)
    /**
     * Gift id of the loaded wish and the id sent when joining; it stays 0 until a fetch succeeds.
     */
    private var giftId = 0
    /**
     * Null until the fetch in loadWishDetail succeeds; while it is null, the fan and
     * already-joined checks are skipped.
     */
    private var wishDetail: RoomWishDetail? = null
    /**
     * Holds the one running timer; startCountDown and dismiss cancel the previous one before
     * dropping it.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun setupWindow() {
        setContentView(binding.root)
        val window = this.window
        val windowParams = window?.attributes
        val dm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        dm.defaultDisplay.getRealMetrics(DisplayMetrics())
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike the other wish dialogs, the height is MATCH_PARENT, so the sheet fills the
        // screen.
        windowParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = windowParams
        setCanceledOnTouchOutside(true)
    }

    private fun setClickListeners() {
        binding.btnClose.setOnClickListener(this::closeOnClick)
        binding.btnWish.setOnClickListener(this::onJoinClick)
        binding.btnWishRule.setOnClickListener(this::onPrizeTabClick)
        binding.btnBack.setOnClickListener(this::onProgressTabClick)
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    /**
     * If the detail has not loaded, both checks are skipped and the event is still posted,
     * carrying whatever giftId holds, 0 before any fetch.
     */
    private fun onJoinClick(view: View) {
        AppLogger.info("fansFlag", "fansFlag" + wishDetail?.fansFlag)
        if (wishDetail != null) {
            val wishDetail = wishDetail!!
            // participant 2: only fans may join
            if (wishDetail.participant == 2 && !wishDetail.fansFlag) {
                ToastUtils.show(context.getString(R.string.join_fans_remind))
                return
            }

            // A user whose sendFlag is already set is stopped here with a toast instead of joining
            // again.
            if (wishDetail.sendFlag) {
                ToastUtils.show(context.getString(R.string.wish_has_joined))
                return
            }
        }

        // Posting the event hands gift sending to whatever listens for it; this dialog closes
        // right after.
        EventBus.getDefault().post(WishOpenGiftDialogEvent(giftId))
        dismiss()
    }

    private fun onPrizeTabClick(view: View) {
        slideToPrizeView()
    }

    private fun onProgressTabClick(view: View) {
        slideToProgressView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setClickListeners()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    fun loadWishDetail(info: RoomWishResult) {
        // The callback gets either an error, which is shown as a toast, or a result, which is
        // forced non-null once no error came.
        WishModel.getWishInfo(info.id)
            .compose(RxHelper.bindContext(context))
            .subscribe { result, error ->
                if (error != null) {
                    ToastUtils.show(error.message)
                    return@subscribe
                }
                val detail = result!!

                wishDetail = detail
                binding.tvWishName.text = detail.rewardName
                binding.tvWishTotal.text = context.getString(R.string.wish_gift_total, detail.rewardNum)
                binding.tvWishJoined.text = context.getString(R.string.wish_gift_send, detail.sendedCount)
                // Lottery type 1 shows a countdown to expireTime in place of the progress text;
                // any other type shows the percent and progress.
                if (detail.lotteryType == 1) {
                    startCountDown(detail.expireTime)
                    binding.tvWishProgress.visibility = View.GONE
                    binding.tvWishCountDown.visibility = View.VISIBLE
                } else {
                    binding.tvWishProgress.visibility = View.VISIBLE
                    binding.tvWishCountDown.visibility = View.GONE
                    val percent: String = RoomWishConditionSelect.getPercent(detail.sendedCount, detail.lotteryValue)
                    // The percent string comes from getPercent and only gets the % suffix here.
                    binding.tvWishPercent.text = "$percent%"
                    binding.tvWishProgress.text = context.getString(R.string.wish_gift_progress, detail.sendedCount, detail.lotteryValue)
                }
                val consumeStr: String = RoomWishConditionSelect.getGiftTypeStr(detail.giftConsumeType)

                binding.tvPrizeCondition.text = context.getString(R.string.wish_prize_condition, detail.giftName, detail.giftPrice, consumeStr)
                // giftId is set only here, after a successful fetch.
                giftId = detail.giftId
                // participant 1 shows the everyone label; any other value shows the fans-only
                // label.
                binding.tvWishTarget.text = if (detail.participant == 1) "所有人" else "仅粉丝"
            }

        // This check runs at once rather than inside the callback, so the room owner never sees
        // the join button, even before the detail arrives.
        if (AvRoomDataManager.get().isRoomOwner) {
            binding.btnWish.visibility = View.GONE
        }
    }

    private fun startCountDown(endTime: Long) {
        // Remaining time in milliseconds; for example, an expireTime 60,000 ms ahead gives about
        // 60 one-second ticks.
        val countDownTime = endTime - System.currentTimeMillis()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
        countDownTimer = WishCountDownTimer(countDownTime, this)
        countDownTimer!!.start()
    }

    private fun slideToProgressView() {
        binding.wishExplainImg.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.VISIBLE
        // The main layout moves from one width to the right back to 0 while the explain image
        // moves from 0 to one width to the left, so the two swap places.
        val mainLayoutAnimator = ObjectAnimator.ofFloat(binding.mainLayout, View.TRANSLATION_X, binding.mainLayout.measuredWidth.toFloat(), 0f)
        val wishExplainImgAnimator = ObjectAnimator.ofFloat(binding.wishExplainImg, View.TRANSLATION_X, 0f, -binding.wishExplainImg.measuredWidth.toFloat())

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(mainLayoutAnimator, wishExplainImgAnimator)
        animatorSet.duration = 300
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {

            }

            // At the end the explain image is hidden, and the back button gives way to the rule
            // button.
            override fun onAnimationEnd(animation: Animator) {
                binding.wishExplainImg.visibility = View.GONE
                binding.mainLayout.visibility = View.VISIBLE
                binding.btnBack.visibility = View.GONE
                binding.btnWishRule.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                binding.wishExplainImg.visibility = View.VISIBLE
                binding.mainLayout.visibility = View.VISIBLE
            }
        })
    }

    private fun slideToPrizeView() {
        binding.wishExplainImg.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.VISIBLE

        // The reverse of slideToProgressView: the main layout leaves to the right while the
        // explain image enters from the left.
        val mainLayoutAnimator = ObjectAnimator.ofFloat(binding.mainLayout, View.TRANSLATION_X, 0f, binding.mainLayout.measuredWidth.toFloat())
        val wishExplainImgAnimator = ObjectAnimator.ofFloat(binding.wishExplainImg, View.TRANSLATION_X, -binding.wishExplainImg.measuredWidth.toFloat(), 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(mainLayoutAnimator, wishExplainImgAnimator)
        animatorSet.duration = 300
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {

            }

            // The main layout is hidden at the end, so only the explain panel and the back button
            // remain.
            override fun onAnimationEnd(animation: Animator) {
                binding.wishExplainImg.visibility = View.VISIBLE
                binding.mainLayout.visibility = View.GONE
                binding.btnBack.visibility = View.VISIBLE
                binding.btnWishRule.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }

    /**
     * If the explain panel is showing, sliding back puts the progress panel in place for the next
     * time the dialog is shown.
     */
    override fun dismiss() {
        super.dismiss()
        if (binding.wishExplainImg.visibility == View.VISIBLE) {
            slideToProgressView()
        }

        // Cancelling stops ticks that would otherwise keep writing into the views after the dialog
        // is gone.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    /**
     * Nested so it can reach the dialog's private binding; its first constructor argument is
     * passed as the total duration, with a tick every 1000 ms.
     */
    private class WishCountDownTimer(countDownInterval: Long, private val dialog: RoomWishProgressDialog) : CountDownTimer(countDownInterval, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the partial second; for example, 61,500 ms gives 61, which
            // TimeUtil.secToTime formats into the percent text.
            val duration = TimeUtil.secToTime((millisUntilFinished / 1000).toInt())
            dialog.binding.tvWishPercent.text = duration
        }

        override fun onFinish() {
            // When time runs out, only the room manager's anchor-wish flag is cleared, and the
            // views keep their last text.
            AvRoomDataManager.get().setInRoomAnchorWish(false)
        }
    }
}
