/*
 * Dialog that renews a lover relationship by sending one of the listed gifts. Without initial info
 * it fetches renewal info from RelationshipModel, and showInfo then fills the gift list, tip,
 * nickname and avatar and stores that info. Tapping a gift moves the adapter's selection. Renew
 * sends the selected gift to info.uid and keeps the button disabled while the request runs.
 * Success runs the callback and dismisses, while an error re-enables the button and toasts the
 * message. The other-anchor button opens the blind box match screen, and show() restyles the
 * window and re-enables renew.
 */
package com.dratavan.erban.ui.im.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogLoverRenewBinding
import com.bralavan.melrevik.core.moments.publish.PublishModel
import com.dratavan.erban.box.activity.BlindBoxMatchActivity
import com.dratavan.erban.ui.im.adapter.LoverRenewAdapter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

class DayLoverRenewDialog(context: Context, info: DayLoverRenewInfo?)
    : AppCompatDialog(context, R.style.ErbanBottomSheetDialog) {

    /**
     * Replaced by showInfo once loaded info arrives; onRenewClick does nothing while it is null.
     */
    var info: DayLoverRenewInfo? = info
        private set

    private val binding = DialogLoverRenewBinding.inflate(layoutInflater)
    private val renewAdapter: LoverRenewAdapter by lazy {
        LoverRenewAdapter()
    }

    /**
     * Despite the setter's name, it is invoked only after a successful renewal, not on close or
     * other-anchor dismissals.
     */
    var callback: (() -> Unit)? = null
        private set

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        // The adapter is attached before any data exists, so a later setList, immediate or after
        // loading, fills it.
        binding.rvGifts.adapter = renewAdapter
        bindListeners()
        // With no info, this returns after starting the asynchronous fetch, and showInfo runs only
        // when the fetch succeeds.
        val info = this.info ?: return loadRenewInfo()
        showInfo(info)
    }

    @SuppressLint("CheckResult")
    private fun loadRenewInfo() {
        RelationshipModel.getInstance().dayLoverRenew
                .compose(RxHelper.bindContext(context))
                .subscribe({
                    showInfo(it)
                }, {
                    it.printStackTrace()
                })
    }

    private fun showInfo(info: DayLoverRenewInfo) {
        renewAdapter.setList(info.gifts)
        binding.tvTip.text = info.tip
        binding.tvNick.text = info.nick
        // Stored so onRenewClick can read the receiver uid.
        this.info = info
        ImageLoadUtils.loadImage(info.avatar, binding.ivAvatar)
    }

    private fun bindListeners() {
        binding.tvRenew.setOnClickListener(::onRenewClick)
        binding.tvOtherAnchor.setOnClickListener(::onOtherAnchorClick)
        binding.ivClose.setOnClickListener(::onCloseClick)
        renewAdapter.setOnItemClickListener(this::onItemSelected)
    }

    private fun onItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        renewAdapter.setSelectedPosition(i)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onOtherAnchorClick(view: View) {
        BlindBoxMatchActivity.start(context)
        dismiss()
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEWS_LOVERS_OTHER_ANCHOR)
    }

    private fun onRenewClick(view: View) {
        val info = this.info ?: return
        // Relies on the list holding the selected index, which defaults to 0.
        val gift = renewAdapter.data[renewAdapter.getSelectedPosition()]
        // Blocks repeat sends until onRenewError or the next show() re-enables the button.
        binding.tvRenew.isEnabled = false
        PublishModel.sendGift(
            info.uid, gift.giftId, 1, 0L
        )
            .compose(RxHelper.bindContext(context))
            .subscribe(::onRenewSuccess, ::onRenewError)
        // Logged on every tap that passes the null check, before the send result is known.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEWS_LOVERS_RENEWAL)
    }

    private fun onRenewError(it: Throwable?) {
        binding.tvRenew.isEnabled = true
        // The button is re-enabled even for a null throwable; the toast needs a throwable.
        it?:return
        ToastUtils.show(it.message)
    }

    private fun onRenewSuccess(it: ServiceResult<*>?) {
        // Callback runs before dismiss, while the dialog is still showing.
        callback?.invoke()
        dismiss()
    }

    /**
     * Window attributes are changed after super.show(): transparent background, full width,
     * content height, centred, 0.4 dim. Re-enabling renew here resets a button left disabled by an
     * earlier showing.
     */
    override fun show() {
        super.show()
        val win = window
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = win?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.dimAmount = 0.4f
        win?.attributes = lp
        binding.tvRenew.isEnabled = true
    }
}
