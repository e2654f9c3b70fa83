/*
 * Shows a centred dialog that invites the user to open a room red bag, with the sender's avatar
 * and nickname and tips that differ for all-service red bags. show fills in the views and starts
 * an 8-second timer that dismisses the dialog. The open button requests
 * RoomRedBagModel.openRedBag, toasts the returned string or error message, then dismisses. dismiss
 * disposes the timer subscription, so show must have run before any dismiss. Listeners are set on
 * window attach and cleared on detach.
 */
package com.bralavan.melrevik.red_bag.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogOpenRedBagBinding
import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.NickFormatUtil
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import scheduler.SchedulerProvider

class OpenRedBagDialog(
    context: Context,
    private var redBagInfo: SendRedBagInfo
) : AppCompatDialog(context), View.OnClickListener {

    lateinit var binding:DialogOpenRedBagBinding

    /**
     * Holds the auto-dismiss timer's subscription, which is assigned in show; the open request's
     * subscription is not kept here.
     */
    lateinit var subscribe: Disposable
    @SuppressLint("CheckResult")
    private fun openRedBag() {
        // Success and failure both end in dismiss, which also cancels the pending timer.
        RoomRedBagModel
            .openRedBag(redBagInfo.redpacketId)
            .compose(RxHelper.bindContext<String>(context))
            .subscribe({
                ToastUtils.show(it)
                dismiss()
            }, {
                it.printStackTrace()
                ToastUtils.show(it.message)
                dismiss()
            })
    }

    override fun dismiss() {
        super.dismiss()
        // super.dismiss runs first; the timer is then disposed so it cannot fire dismiss again
        // later.
        if (!this.subscribe.isDisposed) {
            this.subscribe.dispose()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.closeButton.setOnClickListener(this)
        binding.openButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view returns early; otherwise clicks are routed by id, with close_btn dismissing
        // and iv_open starting the open request.
        val id: Int = view?.id ?: return
        if (id == R.id.close_btn) {
            dismiss()
        } else if (id == R.id.iv_open) {
            openRedBag()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogOpenRedBagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Outside touches do not cancel the dialog; it closes through the buttons, the request
        // result or the timer.
        setCanceledOnTouchOutside(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.closeButton.setOnClickListener(null)
        binding.openButton.setOnClickListener(null)
    }

    override fun show() {
        super.show()
        // Window size, gravity and transparent background are applied after super.show on every
        // show, so the inflated layout defines the visible shape.
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )

        ImageLoadUtils.loadAvatarByType(redBagInfo.avatar, binding.avatarImage)
        binding.nickText.text =
            NickFormatUtil.formatNick(redBagInfo.sendNick)

        if (redBagInfo.isAllServiceRedBag()) {
            binding.allServiceTag.visibility = View.VISIBLE
            binding.tipsText.setText(R.string.tips_open_all_service_room_red_bag)
        } else {
            binding.allServiceTag.visibility = View.GONE
            binding.tipsText.setText(R.string.tips_open_normal_room_red_bag)
        }

        // dismiss automatically after 8 seconds
        subscribe = Observable.timer(8, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                // This runs on the main thread because of observeOn, while the one-shot timer
                // itself waits on the computation scheduler.
                dismiss()
            }, {
                it.printStackTrace()
                dismiss()
            })
    }
}
