/*
 * Hosts a Tencent X5 WebView page in a video-playing mode, opened through the companion launcher,
 * which always marks the page as playing video. onCreate reads the extras, then initView and
 * initData set up the progress bar, web settings, the "androidJsObj" bridge and both clients
 * before the start URL is loaded. While the page loads, ProgressRunnable animates a simulated
 * progress bar until onPageFinished completes it. WebJsParams from the app's event bus set
 * webJsBeanInfo, which drives the right-hand title button and the sharing path. File chooser
 * callbacks wait for onActivityResult, and onDestroy releases the handler loop, event bus,
 * receiver and WebView.
 */
package com.dratavan.erban.ui.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.bluetooth.BluetoothHeadset
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import cn.sharesdk.framework.Platform
import com.google.gson.Gson
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.broadcast.BluetoothHeadsetReceiver
import com.solnobex.android.asmr.databinding.ActivityVideoWebViewBinding
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.trello.rxlifecycle4.android.ActivityEvent
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.ui.im.DeepLinkRouter
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.erban.utils.WebViewUtils
import com.dratavan.xchat_android_core.certification.event.CertificationResultEvent
import com.dratavan.xchat_android_core.share.ShareModel
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo
import com.dratavan.xchat_android_core.web.event.WebViewRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.CloseWebViewEvent
import app.event3.NavEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import logging.AppLogger
import org.greenrobot.eventbus.ThreadMode
import scheduler.SchedulerProvider
import ui.dialog.ShareDialogHelper

class VideoWebViewActivity : BaseActivity(), ShareDialog.ShareListener {
    companion object Launcher {

        /**
         * Start web activity.
         *
         * @param context Context
         * @param url     URL to load
         */
        fun start(context: Context, url: String) {
            // No position extra is sent, so onCreate falls back to 0 and startPosition becomes 1.
            startWithTitle(context, url)
        }

        /**
         * Start web activity with custom title.
         *
         * @param context Context
         * @param url     URL to load
         * @param title   Custom title to display
         */
        fun startWithTitle(context: Context, url: String, title: String = "") {
            val intent = Intent(context, VideoWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
                // Launching through here always sets playing_video, so both back paths finish the
                // activity instead of stepping back through WebView history.
                putExtra("playing_video", true)
            }
            context.startActivity(intent)
        }
    }


    // 使用ViewBinding替代findViewById
    private lateinit var binding: ActivityVideoWebViewBinding
    private var progressBar: ProgressBar? = null
    /**
     * Holds this same instance after onCreate; ShareDialog takes it as its context.
     */
    private var activity: VideoWebViewActivity? = null
    private var webChromeClient: WebChromeClient? = null
    private var webJsBeanInfo: WebJsBeanInfo? = null

    // Data storage
    private var url: String? = null
    private var currentUrl: String? = null
    private var title: String? = null

    // UI state
    private var isPlayingVideo = false


    // File upload callbacks
    private var uploadMessage: ValueCallback<Uri>? = null

    /**
     * Pending callback from onShowFileChooser; onActivityResult completes and clears it for
     * fileChooserRequestCode.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Position passed to the JS interface
    private var startPosition = 0

    /**
     * Simulated load progress, raised by ProgressRunnable and never reset, so a reload through
     * onReceiveNeedRefreshWebView starts the bar from its last value.
     */
    private var progress = 0

    /**
     * 返回按钮点击事件
     */
    private fun onBackClick(view: View) {
        // 如果正在播放视频，直接返回上一页，无论WebView是否可以后退
        if (isPlayingVideo) {
            // Video mode skips WebView history entirely, unlike the history-based branch below.
            finish()
            return
        }

        // 如果WebView可以后退，则后退
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // WebView无法后退，直接返回上一页
            finish()
        }
    }

    /**
     * 分享按钮点击事件
     */
    private fun bindShareButton() {
        binding.imgShare.setOnClickListener { onShareClick(it) }
    }

    /**
     * 处理分享点击事件
     * 使用ShareDialog进行分享操作
     */
    private fun onShareClick(view: View) {
        // The dialog reports back through onPlatformSelected, onTypeSelected and onDefaultAction
        // on this activity.
        val shareDialog = ShareDialog(activity)
        shareDialog.setListener(this)
        shareDialog.setShareMode(4)
        shareDialog.show()
    }

    /**
     * 根据类型配置不同的按钮
     * @param dataBean 配置数据
     */
    private fun configureActionButton(dataBean: WebJsBeanInfo.DataBean) {
        // Types other than 1 to 4 leave the buttons as they are; type 5 matters only later, in
        // onPlatformSelected.
        when (webJsBeanInfo!!.getType()) {
            1 -> {
                // 显示链接按钮
                binding.tvTitleRight.visibility = View.VISIBLE
                binding.tvTitleRight.text = dataBean.getTitle()
                binding.tvTitleRight.setOnClickListener { onLinkClick(dataBean, it) }
            }

            2 -> {
                // 显示分享按钮
                binding.imgShare.visibility = View.VISIBLE
            }

            3 -> {
                // 显示路由跳转按钮
                binding.tvTitleRight.visibility = View.VISIBLE
                binding.tvTitleRight.text = dataBean.getTitle()
                binding.tvTitleRight.setOnClickListener { onRouterClick(dataBean, it) }
            }

            4 -> {
                // 隐藏所有按钮
                binding.imgShare.visibility = View.GONE
                // The text is cleared as well as hidden, so a later type 1 or 3 always sets a
                // fresh title.
                binding.tvTitleRight.text = ""
                binding.tvTitleRight.visibility = View.GONE
            }


        }
    }

    private fun onLinkClick(dataBean: WebJsBeanInfo.DataBean, view: View) {
        // Loads the link inside this same WebView rather than opening a new screen.
        binding.webView.loadUrl(dataBean.getLink())
    }

    private fun onRouterClick(dataBean: WebJsBeanInfo.DataBean, view: View) {
        DeepLinkRouter.jumpToPage(this, dataBean.getRouterType(), dataBean.getRouterVal())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initData() {
        // Starts the simulated progress loop at once, so the bar moves before the page reports
        // anything.
        progressRunnable?.let {
            handler.post(it)
        }
        with(binding.webView) {
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                mixedContentMode = 2
                textZoom = 100
                databaseEnabled = true
                domStorageEnabled = true
            }

            // The bridge receives startPosition at creation time, so onCreate must set
            // startPosition before calling initData.
            addJavascriptInterface(WebJsInterface(binding.webView, this@VideoWebViewActivity)
                .apply {
                setPosition(startPosition)
            }, "androidJsObj")

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    AppLogger.debug(TAG, "onPageFinished: $url")
                    // Forces the bar to 100 and hides it, whatever value ProgressRunnable had
                    // reached.
                    progressBar!!.progress = 100
                    progressBar!!.visibility = View.GONE
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // 只在当前WebView中加载http(s)链接
                    AppLogger.debug(TAG, "shouldOverrideUrlLoading: $url")
                    // currentUrl is set only for in-page navigations that pass through here, so it
                    // stays null for the first URL loaded through loadWebUrl.
                    currentUrl = url
                    if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url)
                        return true
                    }
                    // URLs that do not start with "http" are consumed without being loaded or
                    // handed to another app.
                    return true
                }
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
                AppLogger.debug(TAG, "onCloseWindow() called with: window = [$window]")
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                AppLogger.debug(
                    TAG,
                    "onCreateWindow() called with: view = [$view], isDialog = [$isDialog], isUserGesture = [$isUserGesture], resultMsg = [$resultMsg]"
                )
                // Returning true without using resultMsg means no new window is actually created
                // for the request.
                return true
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                AppLogger.debug(TAG, "onHideCustomView() called")
                // Reverses onShowCustomView: the full-screen view is removed and the screen goes
                // back to portrait.
                binding.videoContainer.visibility = View.GONE
                binding.videoContainer.removeAllViews()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                // An intent title, when non-empty, always wins over the page's own title; a blank
                // extra lets the page title through.
                super.onReceivedTitle(webView, title)
                // 使用Intent传递的title或WebView的title
                    mTitleBar.setTitle(if (TextUtils.isEmpty(this@VideoWebViewActivity.title)) title else this@VideoWebViewActivity.title)

            }

            override fun onShowCustomView(
                view: View,
                customViewCallback: IX5WebChromeClient.CustomViewCallback,
            ) {
                super.onShowCustomView(view, customViewCallback)
                AppLogger.debug(
                    TAG,
                    "onShowCustomView() called with: view = [$view], customViewCallback = [$customViewCallback]"
                )
                binding.videoContainer.visibility = View.VISIBLE
                binding.videoContainer.addView(view)
                // The player's full-screen view is placed in videoContainer over the page, and the
                // screen is forced to landscape.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // Make sure there is no existing message
                if (this@VideoWebViewActivity.filePathCallback != null) {
                    // An earlier unanswered request is completed with null first, so the page is
                    // not left waiting on a callback that will be replaced.
                    this@VideoWebViewActivity.filePathCallback!!.onReceiveValue(null)
                    this@VideoWebViewActivity.filePathCallback = null
                }
                this@VideoWebViewActivity.filePathCallback = filePathCallback

                val intent = fileChooserParams.createIntent()
                try {
                    this@VideoWebViewActivity.startActivityForResult(
                        intent,
                        fileChooserRequestCode
                    )
                } catch (e: ActivityNotFoundException) {
                    // With no activity able to handle the chooser intent, the callback is dropped
                    // and false is returned, so the WebView does not wait for a result.
                    this@VideoWebViewActivity.filePathCallback = null
                    return false
                }
                return true
            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String,
                capture: String,
            ) {
                // Single-file path; onActivityResult later returns one Uri, or null if the pick is
                // cancelled.
                this@VideoWebViewActivity.uploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                this@VideoWebViewActivity.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    filePickerRequestCode
                )
            }
        }
        binding.webView.setWebChromeClient(webChromeClient)
        // mTitleBar is created by initTitleBar, which onCreate calls before initData.
        mTitleBar?.apply {
            setLeftImageResource(R.drawable.arrow_left)
            setLeftClickListener {
                onBackClick(it)
            }
        }
        // 在userAgentString 添加App标记
        val userAgentString = binding.webView.settings.userAgentString
        // Appends app marker tokens to the default user agent so the page's scripts can recognize
        // this app.
        val ua = "$userAgentString tutuAppAndroid erbanAppAndroid melrevikApp"
        binding.webView.settings.userAgentString = ua
    }

    private fun initView() {
        binding.layoutTitleBar.visibility = View.VISIBLE
        progressBar = binding.progressBar
    }

    /**
     * 加载网页
     *
     * @param url 网页地址
     */
    fun loadWebUrl(url: String?) {
        AppLogger.info(TAG, "ShowWebView-> $url")
        binding.webView.loadUrl(url)
    }


    /**
     * Holds the activity weakly, so the runnable waiting in the handler queue does not keep a
     * finished activity reachable.
     */
    private class ProgressRunnable internal constructor(activity: VideoWebViewActivity) :
        Runnable {
        private val activityRef: WeakReference<VideoWebViewActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun run() {
            val activity = activityRef.get()
            // Each step adds 3 every 10 ms and stops once progress reaches 96: 0, 3, and so on up
            // to 96 takes 32 steps, about 320 ms, leaving the last 4 for onPageFinished.
            if (activity != null && activity.progress < 96) {
                activity.progress += 3
                activity.progressBar?.progress = activity.progress
                // Re-posts only while progressRunnable is non-null, so the null set in onDestroy
                // ends the loop.
                activity.progressRunnable?.let {
                    activity.handler.postDelayed(it, 10)
                }
            }
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted steps run there.
     */
    private var handler: Handler = Handler()

    /**
     * Built during construction, before onCreate, so initData can post it straight away.
     */
    private var progressRunnable: ProgressRunnable? = ProgressRunnable(this@VideoWebViewActivity)

    /**
     * 获取文件选择器请求码
     *
     * @return 用于startActivityForResult的请求码
     */
    val filePickerRequestCode: Int
        get() = REQUEST_CODE_FILE_CHOOSER

    /**
     * 获取5.0以上文件选择器请求码
     *
     * @return 用于5.0以上版本startActivityForResult的请求码
     */
    val fileChooserRequestCode: Int
        get() = REQUEST_CODE_FILE_CHOOSER_LOLLIPOP

    public override fun onDefaultAction() {
        // 默认操作
    }

    override fun onPlatformSelected(platform: Platform) {
        // Without bridge data from the page there is nothing to share, so only a toast is shown.
        if (webJsBeanInfo == null) {
            toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_c811b50b77c1c0830b5199afac5ef313))
            return
        }
        webJsBeanInfo?.apply {
            // Type 5 shares only an image; when data is null or imgUrl is blank, nothing is shared
            // and shareH5 is still skipped.
            if (type == 5) {
                val data = data
                if (data != null) {
                    val imgUrl = data.getImgUrl()
                    if (!imgUrl.isBlank()) {
                        ShareModel.get().shareImage(platform, sharePageId, data.getImgUrl())
                    }
                }
                return
            }
            // Every other type shares the H5 page; the returned stream is subscribed to without a
            // result handler.
            ShareModel.get().shareH5(sharePageId, data, platform).subscribe()
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWebViewEvent(event: CloseWebViewEvent?) {
        if (event != null) {
            finish()
        }
    }

    override fun getStatusBarType(): Int {
        return 4
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCertificationResultEvent(event: CertificationResultEvent) {
        // Hands the certification status to the page's renderByStatus function; the script's
        // return value is ignored.
        binding.webView.evaluateJavascript("renderByStatus(${event.status})", null)
    }

    override fun isMaskNightMode(): Boolean {
        return true
    }

    override fun isTitleBarAutoSteep(): Boolean {
        return true
    }

    override fun onTypeSelected(type: Int) {
        ShareDialogHelper.applyShareListener(this, type)
    }

    @SuppressLint("NewApi")
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The two request codes tell apart the single-Uri legacy chooser and the array-based
        // chooser.
        if (requestCode == filePickerRequestCode) {
            if (uploadMessage == null) return
            var result: Uri? = null
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.data
            }
            // A cancelled pick or a missing intent delivers null, which still completes the page's
            // request.
            uploadMessage!!.onReceiveValue(result)
            uploadMessage = null
        } else if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null) return
            // parseResult turns the result code and intent into the Uri array the page expects, or
            // null when cancelled.
            filePathCallback!!.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            filePathCallback = null
        }
    }

    override fun onBackPressed() {
        // 如果正在播放视频，直接退出
        if (isPlayingVideo) {
            finish()
            return
        }

        // 如果WebView可以返回，则返回
        if (binding.webView.canGoBack()) {
            // 如果有当前URL，检查是否已经到达支付成功页面（不需要再返回修改密码页面）
            if (!TextUtils.isEmpty(currentUrl) && currentUrl!!.contains("modules/nobles/paySuccess.html")) {
                finish()
            } else {
                binding.webView.goBack()
            }
        } else {
            finish()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate runs and attached right after it.
        binding = ActivityVideoWebViewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)


        setContentView(binding.root)

        // 添加黑夜模式秒层
        if (needAddMask()) {
            addNightModeMask()
        }

        // 初始化TitleBar
        initTitleBar("")

        // 获取传递的参数
        val extras = intent
        url = extras.getStringExtra(EXTRA_URL)
        title = extras.getStringExtra(EXTRA_TITLE)
        isPlayingVideo = extras.getBooleanExtra(EXTRA_PLAYING_VIDEO, false)

        // The stored position is one more than the extra, for example 0 becomes 1; it must be set
        // before initData, which passes it to the bridge.
        startPosition = extras.getIntExtra(EXTRA_POSITION, 0) + 1

        activity = this@VideoWebViewActivity
        initView()
        initData()
        bindShareButton()
        loadWebUrl(url)

        // Bridge messages arrive as WebJsParams; bindUntilEvent ends the subscription at DESTROY,
        // and observeOn moves handling to the main thread because it touches views.
        app.event2.EventBus.getInstance().toObservable(WebJsParams::class.java)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.newThread())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { bean: WebJsParams ->
                val webJsBeanInfo: WebJsBeanInfo? = bean.info
                if (webJsBeanInfo != null) {
                    if (VoiceApplication.isDebug()) {
                        // Debug builds show the received bridge data as JSON in a toast.
                        toast("WebJsBeanInfo->" + Gson().toJson(webJsBeanInfo))
                    }
                    this.webJsBeanInfo = webJsBeanInfo
                    val dataBean = webJsBeanInfo.getData()
                    // 根据类型动态配置按钮
                    configureActionButton(dataBean)
                }

            }
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        // Paired with endSilence in onDestroy.
        bluetoothHeadsetReceiver.beginSilence(this)

        val intentFilter: IntentFilter =
            IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        // Listens for wired headset plugging and Bluetooth headset connection and audio changes
        // until onDestroy unregisters it.
        registerReceiver(bluetoothHeadsetReceiver, intentFilter)

    }

    override fun onDestroy() {
        // Drops any pending progress step, and the null below stops a step from posting again.
        progressRunnable?.let { handler.removeCallbacks(it) }
        progressRunnable = null
        EventBus.getDefault().unregister(this)
        bluetoothHeadsetReceiver.endSilence(this)
        unregisterReceiver(bluetoothHeadsetReceiver)
        // The WebView is torn down before super.onDestroy, after the listeners that could still
        // drive it are removed.
        WebViewUtils.destroyWebView(binding.webView)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNeedRefreshWebView(event: WebViewRefreshEvent) {
        //刷新h5
        if (url != null && !url!!.isBlank()) {
            // Reloads the original URL from the intent, not currentUrl, so in-page navigation is
            // lost.
            loadWebUrl(url)
        }
    }

    /**
     * 是否显示导航栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showNavEvent(event: NavEvent?) {
        if (event != null) {
            // Lets the page show or hide the whole title bar area.
            if (event.isShow) {
                binding.layoutTitleBar.visibility = View.VISIBLE
            } else {
                binding.layoutTitleBar.visibility = View.GONE
            }
        }
    }
    /**
     * Created at construction, so it already exists when onCreate registers it.
     */
    private val bluetoothHeadsetReceiver: BluetoothHeadsetReceiver = BluetoothHeadsetReceiver()
    private val TAG: String = "VideoWebViewActivity"
    private val EXTRA_URL: String = "url"
    private val EXTRA_TITLE: String = "title"
    private val EXTRA_PLAYING_VIDEO: String = "playing_video"
    /**
     * Request code for the single-Uri chooser, exposed through filePickerRequestCode.
     */
    private val REQUEST_CODE_FILE_CHOOSER: Int = 5173
    /**
     * Request code for the Uri array chooser, exposed through fileChooserRequestCode.
     */
    private val REQUEST_CODE_FILE_CHOOSER_LOLLIPOP: Int = 5174
    private val EXTRA_POSITION: String = "position"
}
