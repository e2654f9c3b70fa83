/*
 * Shows a cancellable dialog with a message. When the user confirms, it copies part of that
 * message to the clipboard, shows a toast, logs an event and closes. setContent supplies the text
 * and keeps the displayed message apart from the copied value. show() then makes the window
 * transparent, sizes it to its content, centres it and dims what lies behind it.
 */
package com.dratavan.erban.common.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.luck.picture.lib.R
import com.solnobex.android.asmr.databinding.LayoutCustomerServiceInformationBinding
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol
import com.dratavan.xchat_android_core.utils.TextUtils
import com.dratavan.xchat_android_library.utils.ToastUtils

class CopyInformationDialog(context: Context) : AppCompatDialog(context) {

    private val binding = LayoutCustomerServiceInformationBinding.inflate(layoutInflater)
    private var copyText = ""

    init {
        setContentView(binding.root)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)

        binding.tvConfirm.setOnClickListener {
            // copyText stays empty until setContent receives non-empty text. Until then, confirm
            // only dismisses the dialog.
            if (copyText.isNotEmpty()) {
                TextUtils.copyTextToClipboard(context, copyText)
                ToastUtils.show(context.getString(R.string.md5_20a495364a9fa0812a97d68215b093e4))
                LogUploadManager.onEvent(
                    LogUploadProtocol.Event.NEW_USER_COPY
                )
            }
            dismiss()
        }
    }

    fun setContent(content: String) {
        if (content.isEmpty()) return
        binding.message.text = content
        copyText = content
        // A full-width colon takes priority when present. "ID：abc123" copies "abc123", and "a:b:c"
        // copies only "b". Text with no colon gives one part, so the whole message is copied.
        val text = content.split(if (content.contains("：")) "：" else ":")
        if (text.size > 1) {
            copyText = text[1]
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val window = getWindow()
        if (hasFocus && window != null) {
            val decorView = window.decorView
            // If the decor view has no size when it gains focus, another layout pass is requested.
            if (decorView.height == 0 || decorView.width == 0) {
                decorView.requestLayout()
            }
        }
    }

    override fun show() {
        // The window attributes are changed after super.show(), once the window is showing.
        super.show()
        val dialogWindow: Window? = window
        if (dialogWindow != null) {
            val params: WindowManager.LayoutParams? = dialogWindow.getAttributes()
            //将背景设为透明
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (params != null) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (params != null) {
                params.gravity = Gravity.CENTER
            }
            if (params != null) {
                // The dim amount ranges from 0, no dimming, to 1, fully dark.
                params.dimAmount = 0.4f
            }
            // Changes to params only apply once they are set back on the window.
            dialogWindow.setAttributes(params)
        }
    }
}
