/*
 * Shows a full-screen dialog for returning users. On creation it inflates the layout, sets up the
 * window and loads the prize list. When the list arrives it fills in the reward items, the banner
 * text and a looping animation. The action button either claims the prize, which may enter a room,
 * or opens the wallet, depending on the status flags of the model's cached prizeInfo. Request
 * callbacks touch binding, so it must be set in onCreate before requestData runs.
 */
package com.valvaza.melrevik.user_return.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.flexbox.FlexWrap
import com.valvaza.melrevik.user_return.core.bean.UserReturnPrizeInfo
import com.valvaza.melrevik.user_return.core.model.UserReturnModel
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.DialogUserReturnBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity
import com.dratavan.xchat_android_core.utils.k_TAG
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import vap.VapAnimListener
import logging.AppLogger

class UserReturnDialog(context: Context) : AppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: DialogUserReturnBinding

    @SuppressLint("CheckResult")
    private fun requestData() {
        // The subscription is tied to the dialog's context through RxHelper.bindContext. On
        // failure the message is logged and toasted, and the views stay as inflated.
        UserReturnModel.loadPrizeList()
            .compose(RxHelper.bindContext(context))
            .subscribe({ info ->
                showPrizeInfo(info)
            }, { e ->
                AppLogger.error(k_TAG, "requestData error: ${e.message}")
                ToastUtils.show(e.message)
            })
    }

    private fun bindPrizeInfo() {
        // The reward slots are read from the model's cached prizeInfo, not from the subscriber's
        // argument.
        val info = UserReturnModel.prizeInfo
        info?.giftVos?.let {
            // getOrNull returns null past the list end, so a list of two gifts leaves the third
            // slot's data null.
            binding.rewardItemOne.data = it.getOrNull(0)
            binding.rewardItemTwo.data = it.getOrNull(1)
            binding.rewardItemThree.data = it.getOrNull(2)
        }
        // An unclaimed prize uses WRAP and either claimed state uses WRAP_REVERSE. If no flag is
        // true, the layout keeps its inflated wrap setting.
        if (info?.notReceived() == true) {
            binding.flexLayout.setFlexWrap(FlexWrap.WRAP)
        }
        if (info?.receivedNotCharge() == true) {
            binding.flexLayout.setFlexWrap(FlexWrap.WRAP_REVERSE)
        }
        if (info?.receivedAndCharged() == true) {
            binding.flexLayout.setFlexWrap(FlexWrap.WRAP_REVERSE)
        }
    }

    private fun showPrizeInfo(info: UserReturnPrizeInfo) {
        bindPrizeInfo()
        val notReceived = info.notReceived()
        if (notReceived) {
            binding.actionImage.setImageResource(R.drawable.btn_user_return_receive_action)
            // The title starts with the online count; highlight that part separately
            val s = info.title.substring(info.onlineNum.toString().length, info.title.length)
            SpanUtils.with(binding.bannerText)
                .append(info.onlineNum.toString())
                .setBold()
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_FE40FF))
                .setFontSize(18, true)
                .append(s)
                .setFontSize(12, true)
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_AC64FE))
                .create()
        } else {
            // Both claimed states show the charge button image and hide the banner completely.
            binding.actionImage.setImageResource(R.drawable.btn_user_return_charge_action)
            binding.bannerText.visibility = View.GONE
        }
        // The loop count is set before startPlay, so the bundled asset repeats.
        binding.animView.setLoop(Integer.MAX_VALUE)
        binding.animView.startPlay(context.assets, "user_return_dialog_video.mp4")
        binding.animView.setAnimListener(object : VapAnimListener() {
            override fun onFailed(errType: Int, errMsg: String?) {
                // Only the one checked error type triggers a replay; any other error type gets no
                // retry.
                super.onFailed(errType, errMsg)
                // Restart playback when it fails with error type 10001
                if (errType == 10001) {
                    binding.animView.startPlay(context.assets, "user_return_dialog_video.mp4")
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun receiveOrCharge() {
        // The flags are read from the model's cache, not from the views. Missing data and an
        // unknown status each end with a toast, and the dialog stays open.
        val info = UserReturnModel.prizeInfo
        if (info == null) {
            ToastUtils.show(context, R.string.toast_user_return_data_null_error)
            return
        }
        if (info.notReceived()) {
            UserReturnModel.receivePrize()
                .compose(RxHelper.bindContext(context))
                .subscribe({ _ ->
                    val roomId = info.roomId
                    // The room is entered only for a positive roomId, but the dialog is dismissed
                    // on every successful claim.
                    if (roomId > 0) {
                        AVRoomActivity.enterRoom(context, roomId)
                    }
                    dismiss()
                }, { e ->
                    e.printStackTrace()
                    // On error the dialog stays open, so the button can be pressed again.
                    AppLogger.error(k_TAG, "receivePrize error: ${e.message}")
                    ToastUtils.show(e.message)
                })
            return
        } else if (info.receivedNotCharge() || info.receivedAndCharged()) {
            MyWalletViewPagerActivity.start(context)
            dismiss()
        } else {
            ToastUtils.show(context, R.string.toast_user_return_reward_status_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before requestData or onClick read it.
        binding = DialogUserReturnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            // A transparent background and MATCH_PARENT size let the layout cover the screen,
            // while dimAmount 0.5 darkens what lies behind.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = attributes
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.gravity = Gravity.CENTER
            attributes?.dimAmount = 0.5F
            setAttributes(attributes)

            val windowInsetsController = WindowInsetsControllerCompat(this, binding.root)
            // Status bar icons use the light-bar (dark icon) appearance unless the app reports a
            // dark theme.
            windowInsetsController.isAppearanceLightStatusBars = !VoiceApplication.getInstance().isDarkTheme()
        }
        binding.actionImage.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
        requestData()
    }

    override fun onClick(v: View?) {
        // Views are compared by reference, and clicks from any other view are ignored.
        if (v == binding.closeImage) {
            dismiss()
        } else if (v == binding.actionImage) {
            receiveOrCharge()
        }
    }
}
