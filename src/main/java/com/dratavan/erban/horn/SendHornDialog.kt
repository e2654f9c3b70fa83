/*
 * Shows a dialog where the logged-in user writes a horn broadcast of up to 30 characters, picks a
 * type from a list and sends it through HornModel. The caller supplies the type options and
 * today's remaining count through setTypeData, which may run before or after onCreate builds the
 * binding. publishCount keeps that count locally and drops by one after each successful send.
 * Sending runs a chain of checks before the request, and success clears the text, hides the
 * keyboard and closes the dialog.
 */
package com.dratavan.erban.horn

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.keyboard.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogSendHornBinding
import com.dratavan.erban.horn.adapter.SendHornTypeAdapter
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.medal.horn.bean.HornType
import com.dratavan.xchat_android_core.medal.horn.bean.HornTypeList
import com.dratavan.xchat_android_core.medal.horn.model.HornModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import logging.AppLogger

/**
 * 发布喇叭dialog
 */
class SendHornDialog(context: Context) : AppCompatDialog(context, R.style.HornInputLayoutDialog) {

    private val hornTypeAdapter by lazy { SendHornTypeAdapter() }
    /**
     * Remaining sends for today, taken from setTypeData; it stays 0 until that data arrives, which
     * makes onSendClick refuse to send.
     */
    private var publishCount = 0

    private lateinit var binding: DialogSendHornBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSendHornBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindListeners()
    }

    /**
     * Sizes the window to wrap its content and lets an outside touch cancel it. The count label
     * shows 0 here unless setTypeData ran before onCreate.
     */
    private fun setupViews() {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val lp: WindowManager.LayoutParams? = window?.attributes
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        setCanceledOnTouchOutside(true)
        binding.rvSelectType.adapter = hornTypeAdapter
        binding.tvSendTimesRest.text = "今日发布次数：${publishCount}次"
    }

    private fun bindListeners() {
        binding.btnClose.setOnClickListener { onDismissClick(it) }
        binding.etHornDetail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return
                // 内容最多30字，超出部分截断
                if (s.length > 30) {
                    // Calling setText re-enters this listener with exactly 30 characters, so this
                    // branch does not run twice; pasting 35 characters keeps the first 30 and puts
                    // the cursor at the end.
                    val newText = s.subSequence(0, 30).toString()
                    binding.etHornDetail.setText(newText)
                    ToastUtils.show("最多只能输入30字哦")
                    binding.etHornDetail.setSelection(30)
                }
                // The counter reads the field rather than s, so right after truncation it shows
                // 30/30.
                binding.tvInfoLength.text =
                    "${binding.etHornDetail.text.toString().length}/30"
            }
        })
        binding.btnSend.setOnClickListener { onSendClick(it) }
        hornTypeAdapter.setOnItemClickListener { adapter, view, position ->
            onTypeSelected(adapter, view, position)
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    fun setTypeData(data: HornTypeList) {
        publishCount = data.remainPublishCount
        hornTypeAdapter.setList(data.typeList)
        // The binding exists only after onCreate; before that, setupViews fills this label from
        // publishCount instead.
        if (this::binding.isInitialized) {
            binding.tvSendTimesRest.text = "今日发布次数：${publishCount}次"
        }
        AppLogger.info("setTypeData", "remainPublishCount:$publishCount")
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Checks run in order: empty or blank text, no selected type, no sends left, then a muted
     * user. The first failing check shows a toast and stops.
     */
    private fun onSendClick(view: View) {
        if (binding.etHornDetail.text.isNullOrBlank()) {
            ToastUtils.show("你还没有填写广播内容哦~")
            return
        }

        val curType = hornTypeAdapter.getSelectedType()
        if (curType == null) {
            ToastUtils.show("你还没有选择广播类型哦~")
            return
        }

        if (publishCount <= 0) {
            ToastUtils.show("今日发广播次数已用完，明天再来吧~")
            return
        }

        // If there is no cached login user, the send stops without any message.
        val user = UserModel.get().cacheLoginUserInfo ?: return
        if (user.isChatMsgMute) {
            ToastUtils.show("你已被禁言，请稍后再试")
            return
        }

        val isMatch = user.relationVos?.any { it.relationType == curType.speakerType } ?: false

        sendHorn(curType)
    }

    private fun onTypeSelected(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val curType = hornTypeAdapter.data[position]
        val user = UserModel.get().cacheLoginUserInfo ?: return
        val isMatch = user.relationVos?.any { it.relationType == curType.speakerType } ?: false

        // Only the adapter's selected position changes here; onSendClick reads the choice back
        // through getSelectedType.
        hornTypeAdapter.selectedPosition = position
    }

    @SuppressLint("CheckResult")
    private fun sendHorn(curType: HornType) {
        // If there is no cached login user, nothing is sent.
        UserModel.get().cacheLoginUserInfo?.let { loginUser ->
            val uid = loginUser.uid
            val content = binding.etHornDetail.text.toString()
            val type = curType.speakerType.toString()
            HornModel.sendHorn(
                uid,
                type,
                content,
                curType.relationType
            ).compose(RxHelper.bindContext(context))
                .subscribe { _, t ->
                    if (t == null) {
                        // A null error argument means success. The guard keeps the local count
                        // from going below zero: 1 becomes 0, and a later send is refused in
                        // onSendClick.
                        if (publishCount > 0) {
                            publishCount -= 1
                            binding.tvSendTimesRest.text = "今日发布次数：${publishCount}次"
                        }
                        binding.etHornDetail.setText("")

                        KeyboardUtils.hideKeyboard(context, binding.etHornDetail)
                        dismiss()
                        ToastUtils.show("发布成功")
                    } else {
                        // On failure the dialog stays open and keeps the text. Only a
                        // FailReasonException supplies a message; any other error shows an empty
                        // toast.
                        ToastUtils.show((t as? FailReasonException)?.resultMessage ?: "")
                    }
                }
        }
    }

    /**
     * Clearing after super.dismiss means every way of closing, including the close button, a
     * canceling outside touch and a successful send, leaves an empty field and a hidden keyboard.
     * This uses binding, so it relies on onCreate having run.
     */
    override fun dismiss() {
        super.dismiss()
        binding.etHornDetail.setText("")
        KeyboardUtils.hideKeyboard(context, binding.etHornDetail)
    }

}
