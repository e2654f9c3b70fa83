/*
 * Previews a store dress item's picture and lets the user buy it. onCreate fills the view from
 * dressInfo. Normal items show a formatted price and validity, while activity-limited items show
 * their remark on the buy button with the price hidden. Tapping buy on a limited item opens its
 * skipUrl in a web page. For a normal item it first checks the current user's relationship level
 * asynchronously, and only if the level is reached does it pass a BaseDecoration to
 * DecorationPurchaseHelper. A successful purchase then refreshes the current user's info.
 */
package com.dratavan.erban.decoration.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import app.decoration.purchase.DecorationPurchaseHelper
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogStoreChatBackgroundBinding
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.dialog.BaseDialog
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.user.UserModel

/**
 * 聊天背景预览对话框
 */
class StoreChatBackgroundPreviewDialog(context: Context, private var dressInfo: BaseDress) : BaseDialog(context, R.style.dialog), View.OnClickListener {
    /**
     * Set in onCreate; onClick compares against its views, so it must be assigned before any click
     * can arrive.
     */
    private lateinit var binding: DialogStoreChatBackgroundBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogStoreChatBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        ImageLoader.loadDefaultCover(binding.ivPic, dressInfo.picUrl)
        binding.tvBuy.setOnClickListener(this)
        // Activity-limited items are not sold through this dialog. The buy button carries the
        // remark, and the price and note are made INVISIBLE, so they keep their layout space.
        if (dressInfo.isActivityLimit) {
            binding.tvBuy.text = dressInfo.remark
            binding.tvPrice.visibility = View.INVISIBLE
            binding.ivNote.visibility = View.INVISIBLE
        } else {
            // The format string receives two arguments, price then validDays.
            binding.tvPrice.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_31ebde6d2ca22956f38c5ace1883caba, dressInfo.price, dressInfo.validDays)
        }
        binding.tvBuy.setBackgroundResource(R.drawable.bg_store_enter_effect_dialog_text)
        // The giving button is always hidden here, so buying is the only purchase path this dialog
        // offers.
        binding.tvGiving.visibility = View.GONE
    }

    @SuppressLint("CheckResult")
    private fun checkRelationshipLevel() {
        var uid = AuthModel.get().currentUid
        val reachLevel = RelationshipModel.getInstance().reachLevel(uid)
        // The Disposable is not kept, hence the CheckResult suppression. Whether the level check
        // returns true or false, the dialog is dismissed afterwards. An error only shows a toast
        // and leaves the dialog open.
        reachLevel.subscribe({
            if (it) {
                purchaseDecoration()
            } else {

                // When the level is not reached, an OK/cancel prompt is shown, and its confirm
                // action opens the relationship rule page.
                dialogManager.showOkCancelDialog(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_ec2f0c05237c6650c6beea656500caa0),
                        AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_8209fe646d117354eb315c9328619bc0), true) { openRelationshipRule() }
            }
            dismiss()
        }, {
            showToast(it.message)
        })
    }

    private fun purchaseDecoration() {
        val decoration = BaseDecoration()
        decoration.setDecorationId(dressInfo.id)
        decoration.price = dressInfo.price
        decoration.name = dressInfo.prodName
        decoration.days = dressInfo.validDays
        decoration.setGoldSale(true)

        // The target uid is the current user, so this purchase is made for the buyer.
        val options = DecorationPurchaseHelper.OptionsBuilder()
                .setTargetUid(AuthModel.get().currentUid)
                .setType(5)
                .setDecoration(decoration)
                .getOptions()
        val purchase = DecorationPurchaseHelper(context, dialogManager, options)
        purchase.show()
        purchase.setSuccessCallback { refreshUserInfo() }
    }

    fun openRelationshipRule() {
        CommonWebViewActivity.start(context, UriProvider.getRelationshipRule(0))
    }

    private fun refreshUserInfo() {
        UserModel.get().updateCurrentUserInfo().subscribe()
    }

    override fun onClick(v: View?) {
        if (v == binding.tvBuy) {
            if (dressInfo.isActivityLimit) {
                // A null skipUrl makes the tap do nothing, and the dialog stays open.
                dressInfo.skipUrl?.let { CommonWebViewActivity.start(context, it) }
            } else {
                // Normal items go through the level check, which decides between purchasing and
                // showing the rule prompt.
                checkRelationshipLevel()
            }
        }
    }
}
