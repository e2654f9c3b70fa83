/*
 * Shows the page whose URL Launcher.start puts in the "url" extra inside a WebView with JavaScript
 * and a native bridge enabled. Links on the start URL's host stay in the WebView, and other hosts
 * are handed to an external app. The title bar shows a custom title or the page title. Two event
 * buses drive the chrome: WebJsParams events from the app bus choose a right-hand title-bar
 * action, and greenrobot NavEvents show or hide the title bar. onDestroy ends both subscriptions
 * before destroying the WebView.
 */
package com.dratavan.erban.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivityNormalWebViewBinding
import com.dratavan.erban.ui.im.DeepLinkRouter
import com.dratavan.erban.utils.WebViewUtils
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import app.event3.NavEvent
import scheduler.SchedulerProvider

class NormalWebViewActivity : AppCompatActivity(R.layout.activity_normal_web_view) {
    companion object Launcher {

        /**
         * 打开普通的网页控制器
         */
        fun start(context: Context, url: String) {
            val i = Intent(context, NormalWebViewActivity::class.java)
            i.putExtra("url", url)
            context.startActivity(i)
        }
    }

    /**
     * The extra is read lazily on first use, once the intent is available; a missing extra becomes
     * an empty string.
     */
    private val url by lazy { intent.getStringExtra("url") ?: "" }
    /**
     * When non-empty, this overrides the page's own title in onReceivedTitle.
     */
    private var customTitle: String? = null
    /**
     * Holds the latest bridge payload from the app event bus; its type selects the action in
     * configureTitleBar.
     */
    private var webJsBeanInfo: WebJsBeanInfo? = null
    /**
     * Kept so that onDestroy can end the app-bus subscription.
     */
    private var webJsDisposable: Disposable? = null

    /**
     * Assigned in onCreate before initData; every other method assumes it is already set.
     */
    private lateinit var binding: ActivityNormalWebViewBinding

    /**
     * Shared by the back button and the title bar's left arrow: it steps back through WebView
     * history and finishes only when there is no history left.
     */
    private fun goBackOrFinish() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Type 1 shows a text button that loads bean.link here, 2 shows the share image, 3 shows a
     * text button that routes through DeepLinkRouter, and 4 hides both; any other or null type
     * changes nothing. Nothing is reset between calls, so type 1 followed by type 2 leaves both
     * the button and the share image visible.
     */
    private fun configureTitleBar(bean: WebJsBeanInfo.DataBean) {
        // The type comes from the webJsBeanInfo field, which the subscriber assigns just before
        // calling here; the titles and links come from bean.
        when (webJsBeanInfo?.type) {
            1 -> {
                binding.rightTitleText.visibility = View.VISIBLE
                binding.rightTitleText.text = bean.title
                binding.rightTitleText.setOnClickListener { binding.webView.loadUrl(bean.link) }
            }

            2 -> {
                binding.shareImage.visibility = View.VISIBLE
            }

            3 -> {
                binding.rightTitleText.visibility = View.VISIBLE
                binding.rightTitleText.text = bean.title
                binding.rightTitleText.setOnClickListener {
                    DeepLinkRouter.jumpToPage(
                        this,
                        bean.routerType,
                        bean.routerVal
                    )
                }
            }

            4 -> {
                binding.shareImage.visibility = View.GONE
                binding.rightTitleText.text = ""
                binding.rightTitleText.visibility = View.GONE
            }
        }
    }

    private fun loadWebUrl(url: String) {
        AbsNimLog.e("NormalWebViewActivity", "ShowWebView: $url")
        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initData() {

        val mWebSettings = binding.webView.settings

        mWebSettings.javaScriptEnabled = true
        mWebSettings.useWideViewPort = true
        // textZoom is pinned at 100 percent, and compatibility mode lets some insecure
        // subresources load on HTTPS pages.
        mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mWebSettings.textZoom = 100
        //关键代码,添加增加给JS调用的本地方法
        val mWebJsInterface =
            WebJsInterface(binding.webView, this)
        // Page scripts reach WebJsInterface through the global name androidJsObj; this depends on
        // JavaScript being enabled above.
        binding.webView.addJavascriptInterface(mWebJsInterface, "androidJsObj")

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, str: String) {
                AbsNimLog.e("NormalWebViewActivity", "onPageFinished: $str")
                binding.progressBar.progress = 100
                binding.progressBar.visibility = View.GONE
                super.onPageFinished(webView, str)
            }

            // Returning true stops the WebView from loading the URL on its own. A link on the
            // start page's host reloads here, while a link to another host opens through
            // ACTION_VIEW and is dropped if no app handles it.
            override fun shouldOverrideUrlLoading(webView: WebView, str: String): Boolean {
                AbsNimLog.e("shouldOverrideUrlLoading: $str")
                if (Uri.parse(str).host == Uri.parse(url).host) {
                    webView.loadUrl(str)
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(str)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                return true
            }
        }
        val webChromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, str: String) {
                super.onReceivedTitle(webView, str)
                // customTitle wins when it is set; with an empty customTitle and a page title of
                // "Help", the bar shows "Help".
                var title = customTitle
                if (title.isNullOrEmpty()) {
                    title = str
                }

                binding.titleBar.setTitle(title)
            }
        }
        binding.webView.webChromeClient = webChromeClient
        binding.titleBar.run {
            setLeftImageResource(R.drawable.arrow_left)
            setLeftClickListener {
                goBackOrFinish()
            }
        }

        // 追加user-angent
        binding.webView.settings.userAgentString += " melrevikApp"
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNormalWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must run before loadWebUrl so that the settings, clients and JS bridge apply to
        // the first load.
        initData()
        loadWebUrl(url)


        // Each WebJsParams whose info is non-null is stored and applied to the title bar on the
        // main thread; debug builds also toast the payload as JSON.
        webJsDisposable = app.event2.EventBus.getInstance().toObservable(WebJsParams::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { shareH5Event ->
                shareH5Event.info?.let {
                    if (VoiceApplication.isDebug()) {
                        Toast.makeText(
                            this,
                            "WebJsBeanInfo->" + Gson().toJson(it), Toast.LENGTH_SHORT
                        ).show()
                    }


                    webJsBeanInfo = it
                    configureTitleBar(it.data)
                }
            }



        // Registration is needed for showNavEvent to receive NavEvents; onDestroy undoes it.
        EventBus.getDefault()
            .register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showNavEvent(navEvent: NavEvent?) {
        // A null event is ignored; isShow false sets the whole title bar layout to GONE, so it
        // takes no layout space.
        if (navEvent != null) {
            if (navEvent.isShow) {
                binding.titleBarLayout.visibility = View.VISIBLE
            } else {
                binding.titleBarLayout.visibility = View.GONE
            }
        }
    }


    override fun onDestroy() {
        // The bus listeners are removed before the WebView is destroyed, so no event callback can
        // reach it afterwards.
        EventBus.getDefault().unregister(this)
        webJsDisposable?.dispose()
        WebViewUtils.destroyWebView(binding.webView)
        super.onDestroy()
    }

}
