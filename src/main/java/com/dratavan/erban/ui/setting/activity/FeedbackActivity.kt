/*
 * Collects feedback text and contact details and submits them through FeedbackPresenter,
 * implementing FeedbackView to receive the outcome. Typing in the content field drives a character
 * counter and enables the submit button. A submit shows a progress dialog that stays up until the
 * error callback or the activity's destruction dismisses it. On success a toast appears and the
 * activity finishes.
 */
package com.dratavan.erban.ui.setting.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.netease.nim.uikit.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityFeedbackBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.setting.presenter.FeedbackPresenter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.erban.ui.setting.view.FeedbackView

@CreatePresenter(FeedbackPresenter::class)
class FeedbackActivity : BaseMvpActivity<FeedbackView, FeedbackPresenter>(), FeedbackView, View.OnClickListener {

    private lateinit var binding: ActivityFeedbackBinding

    override fun onSubmitSuccess() {
        toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_23b62e9cbc868e024b80d2e3fad80ac7))
        finish()
    }

    /**
     * The button starts disabled and grey, because the content field is empty until the first text
     * change.
     */
    private fun initView() {
        binding.btnCommit.isEnabled = false
        binding.btnCommit.setTextColor(ContextCompat.getColor(this, R.color.color_B5B5B5))
        binding.btnCommit.setOnClickListener(this)
        binding.ivCustomerService.setOnClickListener(this)

        binding.edtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Runs on every edit. Empty text resets the counter to "0/500" and greys out the
                // button. Otherwise the counter shows the length, for example "hi" gives "2/500",
                // and the button turns white and enabled. The counter only reports the length and
                // does not cap it.
                if (charSequence.isEmpty()) {
                    binding.tvCount.text = "0/500"
                    binding.btnCommit.isEnabled = false
                    binding.btnCommit.setTextColor(ContextCompat.getColor(this@FeedbackActivity, R.color.color_B5B5B5))
                } else {
                    binding.btnCommit.isEnabled = true
                    binding.tvCount.text = charSequence.length.toString() + "/500"
                    binding.btnCommit.setTextColor(ContextCompat.getColor(this@FeedbackActivity, com.luck.picture.lib.R.color.white))
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    override fun onClick(v: View?) {
        if (v == binding.btnCommit) {
            // The dialog is shown before the request so repeated taps are covered while
            // submitting. The contact field may be empty and is passed as is.
            getDialogManager().showProgressDialog(this)
            mvpPresenter?.submitFeedback(binding.edtContent.text.toString(), binding.edtContact.text.toString())
        } else  if (v == binding.ivCustomerService) {
            // Opens the customer service page in the app's web view.
            CommonWebViewActivity.start(this, UriProvider.openUserService())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_1d50fa5b3a01d0b513df8f4b8be40158))
        initView()
    }

    /**
     * The dialog is dismissed before super.onDestroy, which also covers the success path, where
     * finish leads here with the progress dialog still open.
     */
    override fun onDestroy() {
        dialogManager?.dismissDialog()
        super.onDestroy()
    }

    override fun onSubmitError(error: String?) {
        // The dialog is closed and the error text is shown. The typed content stays so the
        // user can submit again.
        dialogManager?.dismissDialog()
        if (!error.isNullOrEmpty()) toast(error)
    }

}
