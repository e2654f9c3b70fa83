package com.dratavan.erban.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.solnobex.android.asmr.databinding.LayoutRoomEventWebBinding
import com.dratavan.erban.ui.im.DeepLinkRouter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.bean.H5WindowEventInfo

/**
 * The room's event window: the event page in a small web view, with a close button that folds
 * it down to the event's thumbnail. Tapping the thumbnail opens the page again; tapping the
 * window follows the event's link.
 */
class RoomEventWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutRoomEventWebBinding =
        LayoutRoomEventWebBinding.inflate(LayoutInflater.from(context), this, true)
    private var info: H5WindowEventInfo? = null

    init {
        initWebView()
        binding.close.setOnClickListener { showExpanded(false) }
        binding.thumbnailView.setOnClickListener { showExpanded(true) }
        // The transparent cover over the page takes the taps, so the page itself is not navigated.
        binding.viewHolder.setOnClickListener {
            val event = info ?: return@setOnClickListener
            DeepLinkRouter.jumpToPage(context, event.skipType, event.skipUrl)
        }
        visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.setBackgroundColor(0)
    }

    /**
     * Shows the given event window; null hides the view.
     */
    fun setData(info: H5WindowEventInfo?) {
        this.info = info
        if (info == null || info.showUrl.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.webView.loadUrl(info.showUrl)
        ImageLoadUtils.loadImage(info.thumbnail, binding.thumbnailView)
        showExpanded(true)
    }

    private fun showExpanded(expanded: Boolean) {
        binding.webView.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.viewHolder.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.close.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.thumbnailView.visibility = if (expanded) View.GONE else View.VISIBLE
    }
}
