/*
 * Shows a bottom sheet for sending a gift to a moment's author: a four-column grid of gifts, a
 * popup of fixed counts, and the current gold balance. setData must supply the receiver uid and
 * the moment id before a send, since both stay 0 until then. Each show() refreshes the balance and
 * reloads the gift list. A send takes the selected gift and the chosen count, and on success
 * deducts the gold locally, updates the balance, tells the GiftSendListener and closes. The
 * requests go into one CompositeDisposable that dismiss() clears.
 */
package com.bralavan.melrevik.moments.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.bralavan.melrevik.moments.adapter.DynamicGiftListAdapter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.bralavan.melrevik.core.moments.publish.PublishModel
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogDynamicGiftBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import popup.EasyPopup

/**
 * Sends a gift to the author of a moment: the moments gift list (PublishModel.getGiftList), a count
 * picked from the gift-number popup, and the gold balance. PublishModel.sendGift sends it on the
 * moment's id.
 */
class DynamicGiftDialog(context: Context) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog),
    View.OnClickListener {

    /**
     * Told the gift's name and the count, as text, after a send succeeds.
     */
    interface GiftSendListener {
        fun onGiftSent(giftName: String, giftNum: String)
    }

    private val binding: DialogDynamicGiftBinding = DialogDynamicGiftBinding.inflate(layoutInflater)
    private val giftAdapter = DynamicGiftListAdapter()
    private val disposables = CompositeDisposable()
    private val numberPopup: EasyPopup
    private var giftSendListener: GiftSendListener? = null

    private var targetUid = 0L
    private var dynamicId = 0L
    /**
     * Not reset on show or dismiss, so a reopened dialog keeps the last count picked.
     */
    private var giftNum = 1

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.windowAnimations = R.style.ErbanCommonWindowAnimationStyle
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = giftAdapter
        // A tap only records the position; sendGift reads it later.
        giftAdapter.setOnItemClickListener { _, _, position -> giftAdapter.selectedPosition = position }

        numberPopup = EasyPopup(context)
            .setContentView(R.layout.dialog_gift_number)
            .setFocusAndOutsideEnable(true)
            .apply()
        intArrayOf(
            R.id.number_1, R.id.number_10, R.id.number_66, R.id.number_99,
            R.id.number_188, R.id.number_520, R.id.number_1314
        ).forEach { id -> numberPopup.findViewById<View>(id).setOnClickListener(this) }

        binding.giftNumberText.setOnClickListener(this)
        binding.giftNumberOptions.setOnClickListener(this)
        binding.sendText.setOnClickListener(this)
        binding.giftNumberText.text = giftNum.toString()
    }

    /** The author (nick, uid, avatar) receives the gift; dynamicId is the moment it is sent on. */
    fun setData(nick: String?, uid: Long, avatar: String?, dynamicId: Long) {
        this.targetUid = uid
        this.dynamicId = dynamicId
        binding.nickText.text = nick ?: ""
        ImageLoadUtils.loadAvatarOrHeadDefault(avatar, binding.circleImage, true)
    }

    fun setGiftSendListener(listener: GiftSendListener?) {
        this.giftSendListener = listener
    }

    /**
     * Runs on every show, so the gift list is fetched again each time, and its request is held in
     * disposables.
     */
    override fun show() {
        super.show()
        showWallet()
        disposables.add(PublishModel.getGiftList()
            .subscribe({ list -> giftAdapter.setList(list) },
                { error -> ToastUtils.show(error.message) }))
    }

    override fun dismiss() {
        // clear() rather than dispose() keeps the container usable for the next show; a request
        // still pending at close stops delivering results.
        disposables.clear()
        if (numberPopup.isShowing) numberPopup.dismiss()
        super.dismiss()
    }

    private fun showWallet() {
        // With no cached wallet the balance text keeps whatever it showed before.
        val walletInfo = PayModel.get().currentWalletInfo ?: return
        // toLong() drops any fraction, so a balance of 125.7 shows as 125.
        binding.remainingSum.text = walletInfo.goldNum.toLong().toString()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.gift_number_text, R.id.iv_gift_number_options ->
                numberPopup.showAtAnchorView(binding.giftNumberText, 1, 3)
            R.id.tv_send -> sendGift()
            R.id.number_1 -> setGiftNum(1)
            R.id.number_10 -> setGiftNum(10)
            R.id.number_66 -> setGiftNum(66)
            R.id.number_99 -> setGiftNum(99)
            R.id.number_188 -> setGiftNum(188)
            R.id.number_520 -> setGiftNum(520)
            R.id.number_1314 -> setGiftNum(1314)
        }
    }

    private fun setGiftNum(num: Int) {
        giftNum = num
        binding.giftNumberText.text = num.toString()
        numberPopup.dismiss()
    }

    private fun sendGift() {
        // Nothing selected, or a position outside the list, makes getItemOrNull give null, and the
        // tap does nothing.
        val gift: GiftInfo = giftAdapter.getItemOrNull(giftAdapter.selectedPosition) ?: return
        // The count is captured so the deduction and the listener use what was sent, even if the
        // popup changes giftNum meanwhile.
        val num = giftNum
        disposables.add(PublishModel.sendGift(targetUid.toString(), gift.giftId, num, dynamicId)
            .subscribe({ result ->
                if (result.isSuccess) {
                    // The local balance is reduced by price times count, e.g. a 10-gold gift sent
                    // 66 times takes off 660, before showWallet redraws it.
                    PayModel.get().minusGold((gift.goldPrice * num).toFloat())
                    showWallet()
                    giftSendListener?.onGiftSent(gift.giftName ?: "", num.toString())
                    dismiss()
                } else {
                    // A refused send leaves the dialog open with the selection intact, so the user
                    // can try again.
                    ToastUtils.show(result.message)
                }
            }, { error -> ToastUtils.show(error.message) }))
    }
}
