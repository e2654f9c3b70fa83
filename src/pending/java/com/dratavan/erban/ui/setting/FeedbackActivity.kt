/*
 * Lets the user type feedback and contact details and send them through FeedbackPresenter, whose
 * outcome comes back through the FeedbackView callbacks. The submit button starts disabled and
 * gray, and a text watcher on the content field enables it and updates the n/500 counter.
 * Submitting shows a progress dialog. Success then toasts and finishes, while an error only closes
 * the dialog. A second link opens the user-service page in a web view, and the lifecycle overrides
 * wrap their super calls in QAPM hooks.
 */
package com.dratavan.erban.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.netease.nim.uikit.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityFeedbackBinding
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import dialog.DialogManager
import com.dratavan.erban.ui.setting.view.FeedbackView
import com.dratavan.erban.ui.setting.presenter.FeedbackPresenter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider

@CreatePresenter(FeedbackPresenter::class)
@QAPMInstrumented
class FeedbackActivity: BaseMvpActivity<FeedbackView, FeedbackPresenter>(), FeedbackView, View.OnClickListener {

    /**
     * Set in onCreate before initView, because the watcher and click handling all read it.
     */
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_1d50fa5b3a01d0b513df8f4b8be40158))
        initView()
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Sets the disabled, gray state by hand to match the empty field, because the watcher reacts
     * only to later edits. The counter keeps its layout text until the first change.
     */
    private fun initView() {
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_B5B5B5))
        binding.btnSubmit.setOnClickListener(this)
        binding.tvUserService.setOnClickListener(this)
        binding.etContent.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Checks only for emptiness, so whitespace-only input also enables submit. For
            // example, typing "hello" shows "5/500", enables the button and turns its text white;
            // deleting back to nothing shows "0/500" and grays the button again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isEmpty()) {
                    binding.tvCount.text = "0/500"
                    binding.btnSubmit.isEnabled = false
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(this@FeedbackActivity, R.color.color_B5B5B5))
                } else {
                    binding.btnSubmit.isEnabled = true
                    binding.tvCount.text = "${s.length}/500"
                    binding.btnSubmit.setTextColor(ContextCompat.getColor(this@FeedbackActivity, com.bytedance.applog.R.color.white))
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Does not close the progress dialog itself; finish leads to onDestroy, which dismisses it.
     */
    override fun onSubmitSuccess() {
        toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_23b62e9cbc868e024b80d2e3fad80ac7))
        finish()
    }

    /**
     * Only closes the progress dialog. The screen and typed text stay, and since the text is
     * unchanged the button stays enabled for another try.
     */
    override fun onSubmitError(error: String?) {
        val manager: DialogManager? = dialogManager
        manager?.dismissDialog()
    }

    override fun onClick(v: View?) {
        // The enter and exit hooks wrap all click handling, so the instrumentation sees every
        // click, including ones on neither view.
        QAPMActionInstrumentation.onClickEventEnter(v, this)
        if(v == binding.btnSubmit) {
            // The dialog is shown before the presenter call and closed later by onSubmitError, or
            // by onDestroy after a successful finish.
            dialogManager.showProgressDialog(this)
            mvpPresenter?.submitFeedback(binding.etContent.text.toString(), binding.etContact.text.toString())
        } else if(v == binding.tvUserService) {
            CommonWebViewActivity.start(this, UriProvider.openUserService())
        }
        QAPMActionInstrumentation.onClickEventExit()
    }

    /**
     * Dismisses any open progress dialog before the window goes away, which covers the success
     * path that finishes without closing it.
     */
    override fun onDestroy() {
        val manager: DialogManager? = dialogManager
        manager?.dismissDialog()
        super.onDestroy()
    }

    /**
     * Reports the key code to the instrumentation, then keeps the default handling so keys such as
     * Back behave normally.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * As in the other lifecycle overrides, the begin and end hooks wrap super so that only this
     * step is timed.
     */
    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
