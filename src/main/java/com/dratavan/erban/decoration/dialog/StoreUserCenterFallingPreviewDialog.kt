/*
 * Previews a dress item and offers to buy it or give it, using the chat background layout.
 * onCreate loads the picture. For normal items it shows the formatted price and wires the giving
 * button. For activity-limited items it hides the price, note and giving button and puts the
 * remark on the buy button. On a limited item, buy opens skipUrl. Otherwise buy starts a
 * DecorationPurchaseHelper flow and closes the dialog, with no relationship-level check. Giving
 * compares uid with the current user to choose between the send screen and the same purchase flow.
 */
package com.dratavan.erban.decoration.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.decoration.purchase.DecorationPurchaseHelper
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogStoreChatBackgroundBinding
import com.dratavan.erban.ui.user.decorationsend.DecorationSendActivity
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.dialog.BaseDialog
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import com.dratavan.xchat_android_core.user.UserModel

class StoreUserCenterFallingPreviewDialog(context: Context, private var dressInfo: BaseDress, private var uid: Long) : BaseDialog(context, R.style.dialog), View.OnClickListener {
    /**
     * Reuses the chat background binding, so tvGiving and ivNote come from that shared layout.
     */
    private lateinit var binding: DialogStoreChatBackgroundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogStoreChatBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        ImageLoader.loadDefaultCover(binding.ivPic, dressInfo.picUrl)
        if (dressInfo.isActivityLimit) {
            binding.tvPrice.visibility = View.INVISIBLE
            binding.ivNote.visibility = View.INVISIBLE
            // The buy background is only changed for limited items; normal items keep the layout's
            // default look.
            binding.tvBuy.setBackgroundResource(R.drawable.bg_store_enter_effect_dialog_text)
            binding.tvGiving.visibility = View.GONE
            binding.tvBuy.text = dressInfo.remark
        } else {
            binding.tvPrice.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_31ebde6d2ca22956f38c5ace1883caba, dressInfo.price, dressInfo.validDays)
            // The giving listener is attached only for normal items, so a limited item's hidden
            // giving button never reacts.
            binding.tvGiving.setOnClickListener(this)
        }
        binding.tvBuy.setOnClickListener(this)
    }

    /**
     * The purchase target is always the current user, never the uid field. Both the giving branch
     * and the buy branch therefore buy for the current user.
     */
    private fun sendDecorationOrder() {
        val decoration = BaseDecoration()
        decoration.setDecorationId(dressInfo.id)
        decoration.price = dressInfo.price
        decoration.name = dressInfo.prodName
        decoration.days = dressInfo.validDays
        decoration.setGoldSale(true)

        val options = DecorationPurchaseHelper.OptionsBuilder()
                .setTargetUid(AuthModel.get().currentUid)
                .setType(5)
                .setDecoration(decoration)
                .getOptions()
        val purchase = DecorationPurchaseHelper(context, dialogManager, options)
        purchase.show()
        // On success only the current user's info is refreshed, and the result of that call is
        // ignored.
        purchase.setSuccessCallback { refreshUserInfo() }
    }


    private fun refreshUserInfo() {
        UserModel.get().updateCurrentUserInfo().subscribe()
    }

    override fun onClick(v: View) {
        if (v == binding.tvGiving) {
            // When uid equals the current user, the send screen opens with this dress and the
            // dialog closes. For any other uid the purchase flow starts and the dialog stays open.
            if (uid == AuthModel.get().currentUid) {
                DecorationSendActivity.startWithDress(context, dressInfo)
                dismiss()
            } else {
                sendDecorationOrder()
            }
        }
        if (v == binding.tvBuy) {
            if (dressInfo.isActivityLimit) {
                dressInfo.skipUrl?.let { CommonWebViewActivity.start(context, it) }
            } else {
                sendDecorationOrder()
                // The dialog is dismissed straight after the purchase helper is shown, and that
                // helper uses this dialog's dialogManager.
                dismiss()
            }
        }
    }
}
