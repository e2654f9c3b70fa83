/*
 * Lets the user send a red bag to the room or to the whole service. The user picks a tab, enters
 * an amount, and taps send. Each send tap is pushed into clickSubject, whose throttled
 * subscription runs sendRedBag on the main thread. sendRedBag either opens a recharge prompt when
 * the amount exceeds the cached gold balance, or calls RoomRedBagModel.sendRedBag. sendType is set
 * by the tab listener and read by both the send call and the rules dialog. The subscription is
 * created in show(), disposed on detach, and rebuilt on a later send tap if it was disposed.
 */
package com.bralavan.melrevik.red_bag.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.activity.ActivityStack
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogSendRedBagBinding
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.NimAccountUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import dialog.DialogManager
import scheduler.SchedulerProvider
import tab.TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import tab.TabSelectListener

/**
 * description: 发红包弹窗
 */
class SendRedBagDialog(context: Context) : AppCompatDialog(context), View.OnClickListener {
    /**
     * widget variable
     */
    // ====================
    lateinit var binding: DialogSendRedBagBinding

    /**
     * Kept so that a repeated help tap can dismiss the rules dialog already showing before a new
     * one opens.
     */
    private var ruleDialog: RoomRedBagRuleDialog? = null

    /**
     * The click subscription. It is null until show() first runs, and disposed but non-null after
     * a detach.
     */
    private var registration: Disposable? = null
    /**
     * Taps emit their timestamp; the value only drives throttling, and sendRedBag ignores it.
     */
    private val clickSubject = PublishSubject.create<Long>()

    /**
     * Positions matched in onTabSelect; they must follow the order in which show() adds the tabs.
     */
    private var roomTabIndex = 0 // 房间tab索引
    private val allServiceTabIndex = 1 // 全服tab索引

    /**
     * 1 means room and 2 means all-service. It starts at 1, the value the room tab sets.
     */
    private var sendType = 1

    /**
     * override methods
     */
    // ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        // The feature must be requested before content is added in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogSendRedBagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Outside touches are ignored, so close_btn or a successful send closes the dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The binding exists here, because onCreate runs inside the first super.show().
        binding.closeBtn.setOnClickListener(this)
        binding.ivHelp.setOnClickListener(this)
        binding.ivSend.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.closeBtn.setOnClickListener(null)
        binding.ivHelp.setOnClickListener(null)
        binding.ivSend.setOnClickListener(null)
        // Disposing stops queued throttled sends from running after detach, and it leaves
        // registration non-null for the check in onClick.
        registration?.dispose()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.close_btn -> {
                dismiss()
            }
            R.id.iv_help -> {
                showRuleDialog()
            }
            R.id.iv_send -> {
                // A subscription disposed by an earlier detach is rebuilt before emitting. When
                // registration is null, show() has not subscribed yet, so no subscription is made
                // here.
                if(registration != null && registration!!.isDisposed) {
                    subscribeClicks()
                }

                // throttleFirst lets the first tap through and drops taps for the next 3 seconds.
                // For example, taps at 0s, 1s and 3.5s send at 0s and 3.5s.
                clickSubject.onNext(System.currentTimeMillis())
            }
        }
    }

    override fun show() {
        // super.show() runs onCreate first, so the binding is ready for the tabs and filters
        // below.
        super.show()
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        }

        // The room tab is added first (index 0) and the all-service tab second (index 1), matching
        // roomTabIndex and allServiceTabIndex.
        val tabsData = ArrayList<CustomTabEntity>()
        tabsData.add(TabEntity(context.getString(R.string.tab_room_red_bag)))
        tabsData.add(TabEntity(context.getString(R.string.tab_all_service_red_bag)))
        binding.stlSendRedBag.setTabData(tabsData)

        // Each selection updates the tips text, sendType and the top image together, so the rules
        // dialog and the send call follow the visible tab.
        binding.stlSendRedBag.setOnTabSelectListener(object: TabSelectListener {
            override fun onTabSelect(position: Int) {
                when(position) {
                    roomTabIndex -> {
                        binding.tvTips.setText(R.string.tips_send_normal_room_red_bag)
                        setSendType(1)
                        binding.ivRedBagTop.isVisible = false
                    }
                    allServiceTabIndex -> {
                        binding.tvTips.setText(R.string.tips_send_all_service_room_red_bag)
                        setSendType(2)
                        binding.ivRedBagTop.isVisible = true
                    }
                }
            }
        })

        // The amount field is limited to six characters, for example at most 999999 if only digits
        // are entered.
        binding.etAmount.filters = arrayOf(InputFilter.LengthFilter(6))
        // subscribeClicks disposes any live subscription first, so repeated show() calls keep only
        // one subscription.
        subscribeClicks()
    }

    /**
     * This setter is public; the tab listener also calls it.
     */
    fun setSendType(type: Int) {
        sendType = type
    }

    /**
     * private methods
     */
    // ====================
    /**
     * 显示帮助详情Dialog
     */
    private fun showRuleDialog() {
        // The dialog already showing is closed before a new one opens, and the new dialog gets the
        // current sendType so its rules match the selected tab.
        if (ruleDialog != null && ruleDialog!!.isShowing) {
            ruleDialog?.dismiss()
        }
        ruleDialog = RoomRedBagRuleDialog(context, sendType)
        ruleDialog!!.show()
    }

    private fun subscribeClicks() {
        // Disposing a live subscription ensures each tap leads to at most one sendRedBag.
        if(registration != null && !registration!!.isDisposed) {
            registration?.dispose()
        }

        // Clicks pass through clickSubject, so the 3-second window given to throttleFirst spans clicks.
        // sendRedBag reads views, so it must run on SchedulerProvider.mainThread().
        registration = clickSubject.throttleFirst(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                sendRedBag()
            }, {
                it.printStackTrace()
                Log.e("Hello", "registerPublish: ${it.message}", )
            })
    }

    /**
     * 发送红包
     */
    @SuppressLint("CheckResult")
    private fun sendRedBag() {
        val amountString = binding.etAmount.text.toString()
        val amount = NimAccountUtils.toLong(amountString)

        // The balance check runs only when wallet info is cached; with none, the send goes
        // straight to the model. For example, with goldNum 500, an amount of 600 opens the
        // recharge prompt, while 500 is sent because the check is strictly greater-than.
        val walletInfo = PayModel.get().currentWalletInfo
        if(walletInfo != null && amount > walletInfo.goldNum) {
            showRechargeDialog()
            return
        }

        // On success the dialog toasts and dismisses, and that detach disposes the click
        // subscription. On error the message is toasted and the dialog stays open for another try.
        RoomRedBagModel.sendRedBag(sendType, amount)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                ToastUtils.show(R.string.toast_send_success)
                dismiss()
            }, {
                it.printStackTrace()
                ToastUtils.show(it.message)
            })
    }

    private fun showRechargeDialog() {
        // The top activity hosts the prompt, not this dialog's context. If the reference or its
        // activity is gone, nothing is shown.
        val activityRef = ActivityStack.getInstance().topActivityRef
        activityRef?.let {
            val act = it.get()
            act?.let {
                DialogManager(it).showOkCancelDialog(
                    AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca), AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_7775986172b33feee55d8fdf948b1d23),
                    AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721), AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
                    false,
                    object : DialogManager.ConfirmListener {
                        override fun onCancel() {
                            // Cancelling only logs a statistics event.
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_GIVING_CLICK_CANCEL)
                        }

                        override fun onOk() {
                            // Confirming opens the wallet screen from this dialog's context and
                            // then logs a statistics event.
                            MyWalletViewPagerActivity.start(context)
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_GIVING_CLICK_DETERMINE)
                        }
                    })
            }
        }
    }
}
