/*
 * A sign-in prize notice built on AllServiceGiftDialog. It sets a short dismiss delay of 500 ms.
 * setupViews builds one styled line of text from three string resources. The recipient's nick and
 * the gift name are placed between them in a highlight colour, and the last resource is formatted
 * with the gold price. A tap anywhere on the dialog opens the task center page in a web view.
 */
package com.dratavan.erban.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogSignPrizeBinding
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo

class SignPrizeDialog(context: Context,giftInfo: AllServiceGiftInfo) : AllServiceGiftDialog(context,giftInfo){
    private val binding = DialogSignPrizeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This sets the dismissDelay field shared with the base class. LuckyGiftAllServiceDialog
        // sets the same field to 7000.
        dismissDelay = 500
    }

    override fun setupViews() {
        setupContentSpans()

        binding.root.setOnClickListener {
            CommonWebViewActivity.start(
                context,
                UriProvider.getTaskCenter()
            )
        }
    }

    private fun setupContentSpans() {
        binding.tvContent.apply {
            // Horizontal scrolling keeps the content on one unwrapped line, even when it is wider
            // than the view.
            setHorizontallyScrolling(true)

            // startScrollAnimation runs on every layout change of the text view. That includes the
            // relayout caused by setting the spans below, so each relayout starts it again.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                startScrollAnimation(binding.tvContent)
            }
        }

        val highlightColor = ContextCompat.getColor(context, R.color.color_FF6C00)

        // A null nick or gift name becomes an empty string, so the sentence still builds from the
        // surrounding resource text. Each setForegroundColor applies only to the segment appended
        // just before it.
        SpanUtils.with(binding.tvContent)
            .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_de5b7646a23edf11cf37470df8b252f3))
            .append(giftInfo.recvUserNick ?: "").setForegroundColor(highlightColor)
            .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_3cea0e5666138f254efd455b5712c2aa))
            .append(giftInfo.giftName ?: "").setForegroundColor(highlightColor)
            .append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b46a8c543e96c3bbced32a249e98c40b,giftInfo.goldPrice))
            .create()
    }
}
