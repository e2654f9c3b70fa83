/*
 * Shows a non-cancelable dialog with the sign-in reward from the given SignInInfo, then fetches
 * first-charge data to fill a three-column prize grid and a price image. onCreate fills the header
 * at once from the constructor argument. loadData subscribes to SignInModel and builds the grid
 * only when a result arrives, and it turns any failure into a toast. The treasure button opens the
 * treasure-hunt web page and closes the dialog.
 */
package com.dratavan.erban.radish.signin.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogFirstChargeBinding
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.dialog.BaseDialog
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.radish.signin.SignInModel
import com.dratavan.xchat_android_core.radish.signin.bean.SignFirstChargeInfo
import com.dratavan.xchat_android_core.radish.signin.bean.SignInInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class FirstChargeDialog(
        context: Context,
        private val signInInfo: SignInInfo
) : BaseDialog(context, R.style.dialog) {
    /**
     * The binding is inflated when the dialog is constructed, so its views exist before onCreate
     * passes binding.root to setContentView.
     */
    private val binding = DialogFirstChargeBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back presses and outside taps do not close the dialog, so only the close and treasure
        // buttons dismiss it.
        setCancelable(false)
        ImageLoader.loadDefaultCover(binding.iconView, signInInfo.icon)
        // If showText is null or blank, nothing is appended after the space: a name of "Coins"
        // gives "Coins " with a trailing space. Otherwise the formatted reward_info string follows
        // the name.
        binding.nameView.text = "${signInInfo.name} ${if (signInInfo.showText.isNullOrBlank()) "" else AppContextHolder.context.getString(R.string.reward_info, signInInfo.showText)}"
        binding.closeButton.setOnClickListener { dismiss() }
        binding.treasureButton.setOnClickListener {
            // The page is started from the dialog's context before the dialog is dismissed.
            CommonWebViewActivity.start(context, UriProvider.getTreasureHuntPage())
            dismiss()
        }
        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        SignInModel.getInstance().loadSignFirstCharge()
                .subscribe({ info ->
                    binding.prizeRecycler.layoutManager = GridLayoutManager(context, 3)
                    binding.prizeRecycler.adapter = object : BaseRecyclerViewAdapter<SignFirstChargeInfo.Prize>(R.layout.item_dialog_first_charge, info.prizeList) {
                        // Binds each Prize's image URL, name and value into the item layout.
                        override fun convert(baseViewHolder: BaseViewHolder, item: SignFirstChargeInfo.Prize) {
                            ImageLoader.loadDefaultCover(baseViewHolder.getView<ImageView>(R.id.iv_gift), item.prizeImgUrl)
                            baseViewHolder.setText(R.id.tv_gift, item.prizeName)
                            baseViewHolder.setText(R.id.tv_gift_price, item.prizeVal)
                        }
                    }
                    // info.price is treated as an image URL and loaded into priceView.
                    ImageLoader.loadWithPlaceholder(binding.priceView, info.price, 0)
                }, {
                    showToast(it.message)
                })
    }

}
