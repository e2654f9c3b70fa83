/*
 * Shows one page in a WebView, starting from the "url" extra. onCreate reads the extras and runs
 * initData to install the settings, the androidJsObj bridge, a link-routing WebViewClient, a
 * WebChromeClient for file choosers and titles, and the user agent. It then loads the page. Bridge
 * payloads arrive as WebJsParams on the app's own bus, are stored in jsBeanInfo and reshape the
 * title bar; the share callbacks later read the same field. EventBus subscribers reload, close,
 * hide the title bar, save a screenshot or pass a certification status into the page. onDestroy
 * stops the simulated progress, unregisters, and releases the WebView and the screenshot.
 */
package com.dratavan.erban.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.luck.picture.lib.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.ActivityCommonWebViewBinding;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.erban.utils.FilePathUtils;
import com.dratavan.erban.utils.WebViewUtils;
import com.dratavan.xchat_android_core.certification.event.CertificationResultEvent;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.utils.BitmapUtils;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_core.web.event.WebViewRefreshEvent;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import logging.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import app.event3.BooleanBusEvent;
import event.CloseWebViewEvent;
import app.event3.NavEvent;
import app.event3.SaveImageEvent;

import ui.dialog.ShareDialogHelper;

import scheduler.SchedulerProvider;

import app.media.PermissionUtils;

/**
 * 通用WEB浏览界面
 * <p>
 * 调用[start]方法
 */
public class CommonWebViewActivity extends BaseActivity implements ShareDialog.ShareListener {

    /**
     * Page given by the "url" extra. The refresh event reloads this page, not the one the user has
     * navigated to since.
     */
    private String url;

    private ActivityCommonWebViewBinding binding;

    private WebChromeClient webChromeClient;
    /**
     * Title from the "title" extra. When it is non-empty it overrides every title the page
     * reports.
     */
    private String title;
    /**
     * Last URL seen by shouldOverrideUrlLoading. onBackPressed checks it for the payment-success
     * page.
     */
    private String currentUrl;

    // for 5.0之前 file callback
    private static final int REQUEST_CODE_FILE_PICKER = 5173;
    /**
     * Pending callback from the single-file openFileChooser path. onActivityResult must answer it
     * once and then clear it.
     */
    private ValueCallback<Uri> filePathCallback;
    // for 5.0之后 file callback
    private static final int REQUEST_CODE_LOLLIPOP = 5174;
    /**
     * Pending callback from onShowFileChooser. WebView expects each callback to receive a value,
     * possibly null, before it offers another chooser.
     */
    private ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Main-thread handler that drives ProgressRunnable. onDestroy removes its callbacks first and
     * only then nulls it.
     */
    private Handler handler = new Handler();
    private ProgressRunnable progressRunnable = new ProgressRunnable(this);
    /**
     * Simulated load progress, running from 0 to 96. The WebView's real progress never feeds this
     * value.
     */
    private int progress;

    /**
     * Holds the activity weakly, so a pending post cannot keep a destroyed activity alive. If the
     * activity was collected, the run simply returns.
     */
    private static class ProgressRunnable implements Runnable {
        private WeakReference<CommonWebViewActivity> activityRef;

        ProgressRunnable(CommonWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            CommonWebViewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Adds 3 every 10 ms. From 0 it takes 32 runs, about 320 ms, to reach 96. At 96 it
            // stops re-posting, and onPageFinished later jumps the bar to 100.
            if (activity.progress < 96) {
                activity.progress += 3;
                activity.binding.progressBar.setProgress(activity.progress);
                activity.handler.postDelayed(activity.progressRunnable, 10);
            }
        }
    }

    /**
     * Last bridge payload, null until the page sends one. Its type picks the title-bar action, and
     * onPlatformSelected reads its data and share page id.
     */
    private WebJsBeanInfo jsBeanInfo;

    /**
     * Read from the "playing_video" extra. When true, both back and the title-bar arrow finish the
     * activity at once instead of walking the WebView history.
     */
    private boolean playingVideo;

    private Bitmap screenshot = null;

    /**
     * Set through BooleanBusEvent. While it is true, onBackPressed does nothing.
     */
    private boolean sideslipEnabled;//侧滑是否已打开

    /**
     * The "position" extra plus one, handed to WebJsInterface in initData.
     */
    private int position;
    private CommonWebViewActivity activity;

    /**
     * 启动链接
     */
    public static void start(Context context, String url) {
        // Only "url" is set here. title, playing_video and position then fall back to an empty
        // title, false and position 1.
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        // Starts the simulated progress before any page load is requested.
        handler.post(progressRunnable);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Fixes text zoom at 100 percent, so the system font-size setting does not rescale page
        // text.
        binding.webView.getSettings().setTextZoom(100);
        WebJsInterface webJsInterface = new WebJsInterface(binding.webView, this);
        webJsInterface.setPosition(position);

        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        // Pages reach WebJsInterface under the global name androidJsObj. It is added before the
        // first loadUrl, so the first page already sees it.
        binding.webView.addJavascriptInterface(webJsInterface, "androidJsObj");

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.info("WEB", "shouldOverrideUrlLoading: " + url);
                currentUrl = url;
                // Links with these prefixes go to an external app. If no app takes them,
                // startActivity throws and a dialog offers a download page instead.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(CommonWebViewActivity.this)
                                .setMessage(
                                        AppContextHolder.getContext().getString(
                                                R.string.md5_08ce03de5c11488e6759ebd4595272bd))
                                .setPositiveButton(AppContextHolder.getContext().getString(
                                        R.string.md5_249b24dd9df44e538e70dd872921e0af), this::openAlipayDownload)
                                .setNegativeButton(AppContextHolder.getContext().getString(
                                        R.string.md5_625fb26b4b3340f7872b411f401e754c), null).show();
                    }
                    return true;
                }

                if (url.startsWith("tel:")) {
                    String mobile = url.substring("tel:".length()).replaceFirst("^/+", "");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // ACTION_DIAL is only attempted when CALL_PHONE is already granted. Otherwise
                    // the permission is requested with code 1, and this tap dials nothing.
                    if (ContextCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            AppLogger.info("WEB", "no activity for call: " + mobile);
                        }
                    } else {

                        ActivityCompat.requestPermissions(CommonWebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    return true;
                }
                else if (url.startsWith("http") || url.startsWith("https")) {
                    // http and https links load in this same WebView, so the androidJsObj bridge
                    // stays exposed on every site reached this way.
                    view.loadUrl(url);
                }

                return true;
            }

            // Positive-button handler of the missing-app dialog. It opens the download site in an
            // external viewer.
            private void openAlipayDownload(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("https://d.alipay.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AppLogger.info("WEB", "onPageFinished: " + url);
                // Jumps the bar to 100 and hides it, wherever the simulated progress stands at
                // that moment.
                binding.progressBar.setProgress(100);
                binding.progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });


        webChromeClient = new WebChromeClient() {
            /**
             * 旧版本的文件选择回调
             */
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // This method carries no @Override; it matches the callback that older WebView
                // versions call for file input. The chosen file comes back through
                // onActivityResult under REQUEST_CODE_FILE_PICKER.
                filePathCallback = valueCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                startActivityForResult(Intent.createChooser(intent, "File Browser"),
                        REQUEST_CODE_FILE_PICKER);

            }

            /**
             * 5.0 <= Android SDK
             * 覆写这个函数时，一定要调用 filePathCallback.onReceiveValue(null); 意即 覆写时，第一步要做的，就是 clear;
             */
            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Answers any earlier request that is still pending with null before storing the
                // new one, as the comment above requires, so that request is never left hanging.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }

                filePathCallbacks = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_CODE_LOLLIPOP);
                } catch (ActivityNotFoundException e) {
                    // No activity can pick files, so the callback is cleared and false is
                    // returned; WebView then treats the request as not handled.
                    filePathCallbacks = null;
                    return false;
                }
                return true;
            }

            // Only defers to super. The bar is driven by ProgressRunnable and onPageFinished, not
            // by this callback.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty "title" extra wins. For example, extra "Help" with page title
                // "Index" shows "Help"; with no extra, it shows "Index".
                mTitleBar.setTitle(TextUtils.isEmpty(CommonWebViewActivity.this.title) ? title :
                        CommonWebViewActivity.this.title);
            }

            @Override
            public boolean onCreateWindow(WebView view,
                                          boolean isDialog,
                                          boolean isUserGesture,
                                          Message resultMsg) {
                AppLogger.info("WEB", "onCreateWindow() called with: view = [" + view + "], isDialog = [" + isDialog + "]," +
                        " isUserGesture = [" + isUserGesture + "], resultMsg = [" + resultMsg + "]");

                // Logs the request and returns true without attaching any WebView to resultMsg.
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                AppLogger.debug("WEB", "onCloseWindow() called with: window = [" + window + "]");
            }
        };
        binding.webView.setWebChromeClient(webChromeClient);

        // The arrow uses goBackOrFinish. Unlike onBackPressed, that path ignores sideslipEnabled
        // and the payment-success check.
        if (mTitleBar != null) {
            mTitleBar.setLeftImageResource(com.solnobex.android.asmr.R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(v -> {
                goBackOrFinish(v);
            });
        }
        // 为webView加一个标志，可以在js中判断是否是在app里面打开的
        WebSettings setting = binding.webView.getSettings();
        // Appends three app markers to the default user agent so page scripts can tell they run
        // inside the app. This is set before the first load.
        String oldUserAgent = setting.getUserAgentString();
        String userAgent = oldUserAgent
                + " tutuAppAndroid"
                + " erbanAppAndroid"
                + " melrevikApp";


        binding.webView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * While a video is playing, this exits at once. Otherwise it steps back in WebView history and
     * finishes only when there is no history left.
     */
    private void goBackOrFinish(View v) {
        if (playingVideo) {
            finish();
        } else {
            if (binding.webView.canGoBack())
                binding.webView.goBack();
            else
                finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommonWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (needAddMask())
            addNightModeMask();
        // Starts with an empty title. onReceivedTitle fills it later with the extra or the page
        // title.
        initTitleBar("");

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        playingVideo = intent.getBooleanExtra("playing_video", false);
        // Shifted by one: no extra gives 1, and an extra of 2 gives 3. It must be set before
        // initData, which passes it to the bridge.
        position = intent.getIntExtra("position", 0) + 1;
        activity = this;

        // initData must run before showWebView so the settings, bridge, clients and user agent all
        // apply to the first load.
        initData();
        showWebView(url);
        // Bridge payloads come through the app's own bus. The subscription ends at DESTROY, and
        // delivery moves to the main thread because the handler changes the title bar.
        app.event2.EventBus.getInstance().toObservable(WebJsParams.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleWebJsBeanEvent);

        // Registers the @Subscribe handlers below. This is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * A payload with null info is ignored, which leaves the previous jsBeanInfo and title bar as
     * they were. Debug builds also toast the payload as JSON.
     */
    private void handleWebJsBeanEvent(WebJsParams params) throws Throwable {
        final WebJsBeanInfo info = params.getInfo();
        if (info == null) {
            return;
        }
        if (VoiceApplication.isDebug()) {
            toast("WebJsBeanInfo->" + new Gson().toJson(info));
        }
        // Must be stored before setupTitleBarAction runs, because that method reads the type from
        // this field rather than from data.
        jsBeanInfo = info;
        setupTitleBarAction(info.getData());
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected int getStatusBarType() {
        return 0;
    }

    @Override
    protected void handleSteepBarV2() {
        // When this check fails, the method returns without touching the status or navigation bar.
        if (!isAndroid6_0()) {
            return;
        }
        setStatusBarColor(com.solnobex.android.asmr.R.color.transparent);
        setNavigationColor(R.color.app_bg_color);
        boolean nightMode = VoiceApplication.getInstance().isNightMode();
        // 夜间模式下不使用浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(nightMode ? 1280 : 9472);
    }

    @Override
    protected boolean isMaskNightMode() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void saveImageToGalleryEvent(SaveImageEvent event) {
        // Requests the storage permissions. The result is delivered on the main thread to
        // saveScreenshot and is dropped if the activity is destroyed first.
        checkPermission(PermissionUtils.getStoragePermissions())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::saveScreenshot);
    }

    /**
     * On grant, draws the WebView's current size onto a white bitmap and saves it as JPEG-named
     * file in the app save directory. A zero width or height makes createBitmap throw, which lands
     * in the failure toast.
     */
    private void saveScreenshot(Boolean aBoolean) throws Throwable {
        if (aBoolean) {
            try {
                screenshot = Bitmap.createBitmap(binding.webView.getWidth(),
                        binding.webView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenshot);
                canvas.drawColor(Color.WHITE);
                binding.webView.draw(canvas);
                // The name includes a timestamp accurate to the second, so two saves within the
                // same second get the same file name.
                String filename = "melrevik-" + TimeUtils
                        .formatMillis(System.currentTimeMillis(),
                                "yyyy-MM-dd-HH-mm-ss") + ".jpg";
                String dir = FilePathUtils.getInstance().getSaveDir();
                if (BitmapUtils
                        .saveBitmap(this, screenshot, dir, filename)) {
                    ToastUtils.show(
                            getString(
                                    R.string
                                            .md5_c1a3175c96e215da999cef5bfab9d713)
                    );
                } else {
                    ToastUtils.show(
                            getString(
                                    R.string
                                            .md5_efc20449a4d4f9db28fba23bd18fb318)
                    );
                }
            } catch (Exception e) {
                ToastUtils.show(
                        getString(
                                R.string
                                        .md5_efc20449a4d4f9db28fba23bd18fb318)
                );
                e.printStackTrace();
            }
        } else {
            // Permission denied: only a message asking for storage access is shown.
            ToastUtils.show(
                    getString(com.solnobex.android.asmr.R.string.ask_external_storage));
        }
    }


    /**
     * Public so that other methods, such as the refresh handler, can reload through it. It loads
     * the given URL without changing the url field.
     */
    public void showWebView(String url) {
        AppLogger.info("WEB", "ShowWebView: " + url);
        binding.webView.loadUrl(url);
    }

    /**
     * actionbar 的显示,分享或者跳转
     * 根据
     */
    private void setupTitleBarAction(final WebJsBeanInfo.DataBean data) {
        // Switches on jsBeanInfo's type, not on data, so callers must set jsBeanInfo first. Each
        // handled type clears existing actions first, so actions never pile up. Unknown types,
        // including 5, leave the bar unchanged.
        switch (jsBeanInfo.getType()) {
            case 1://跳转
                mTitleBar.removeAllActions();
                mTitleBar.setActionTextColor(com.solnobex.android.asmr.R.color.color_333);
                mTitleBar.addAction(new TitleBar.TextAction(data.getTitle()) {
                    @Override
                    public void performAction(View view) {
                        // data is captured when the action is added, so the tap loads this link
                        // even if a later payload has replaced jsBeanInfo.
                        binding.webView.loadUrl(data.getLink());
                    }
                });
                break;
            case 2://分享
                mTitleBar.removeAllActions();
                mTitleBar.addAction(new TitleBar.ImageAction(com.solnobex.android.asmr.R.drawable.icon_title_share, com.solnobex.android.asmr.R.string.audio_player_share) {
                    @Override
                    public void performAction(View view) {
                        ShareDialog shareDialog = new ShareDialog(CommonWebViewActivity.this);
                        shareDialog.setListener(CommonWebViewActivity.this);
                        // The user's choice comes back to this activity through onTypeSelected and
                        // onPlatformSelected.
                        shareDialog.setShareMode(4);
                        shareDialog.show();
                    }
                });
                break;
            case 3://跳转原生页面
                mTitleBar.removeAllActions();
                mTitleBar.setActionTextColor(com.solnobex.android.asmr.R.color.color_333);
                mTitleBar.addAction(new TitleBar.TextAction(data.getTitle()) {
                    @Override
                    public void performAction(View view) {
                        DeepLinkRouter.jumpToPage(CommonWebViewActivity.this, data.getRouterType(), data.getRouterVal());
                    }
                });
                break;
            case 4://隐藏
                mTitleBar.removeAllActions();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTypeSelected(int viewId) {
        ShareDialogHelper.applyShareListener(this, viewId);
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // Sharing can be reached before any payload has arrived or without data; in that case it
        // only shows a toast.
        if (jsBeanInfo == null || jsBeanInfo.getData() == null) {
            toast(AppContextHolder.getContext().getString(R.string.md5_c811b50b77c1c0830b5199afac5ef313));
            return;
        }
        // Type 5 shares the image at imgUrl and does nothing when that is empty. Every other type
        // shares the page data as H5 content.
        if (jsBeanInfo.getType() == 5) {
            String qrCode = jsBeanInfo.getData().getImgUrl();
            if (!TextUtils.isEmpty(qrCode)) {
                ShareModel.get().shareImage(platform, jsBeanInfo.getSharePageId(), jsBeanInfo.getData().getImgUrl());
            }
        } else {
            // The returned stream is subscribed with no handlers, so neither the result nor an
            // error is observed here.
            ShareModel.get().shareH5(jsBeanInfo.getSharePageId(), jsBeanInfo.getData(), platform)
                    .subscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSideslipEvent(BooleanBusEvent event) {
        // Null data is ignored, so the flag keeps its previous value.
        if (event.getData() == null) {
            return;
        }
        sideslipEnabled = event.getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveNeedRefreshWebView(WebViewRefreshEvent event) {
        // Reloads the starting url, not currentUrl. A null or empty url skips the reload.
        if (!StringUtil.isEmpty(url)) {
            showWebView(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWebViewEvent(CloseWebViewEvent event) {
        // Any non-null event closes the activity, so every registered instance closes at once.
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNavEvent(NavEvent event) {
        AppLogger.info("WEB", "showNavEvent() called with: event = [" + event + "]");
        if (event == null) {
            return;
        }
        if (event.isShow())
            binding.titleBar.setVisibility(View.VISIBLE);
        else
            binding.titleBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCertificationResultEvent(CertificationResultEvent event) {
        // The status is concatenated as-is into a call to renderByStatus, which the loaded page
        // must define. The script's result is ignored.
        binding.webView.evaluateJavascript("renderByStatus(" + event.getStatus() + ")", null);
    }

    /**
     * Dialog default action: nothing happens here.
     */
    @Override
    public void onDefaultAction() {
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two chooser request codes are handled; any other code goes to super alone.
        if (requestCode == REQUEST_CODE_FILE_PICKER) {
            // for 5.0之前
            if (filePathCallback == null)
                return;
            // A cancelled pick or an empty result delivers null, which tells WebView the chooser
            // closed with no file.
            Uri result = data == null || resultCode != RESULT_OK ? null :
                    data.getData();
            filePathCallback.onReceiveValue(result);
            // Cleared after answering, so the callback is never answered twice.
            filePathCallback = null;
        } else if (requestCode == REQUEST_CODE_LOLLIPOP){
            // for 5.0之后
            if (filePathCallbacks == null)
                return;
            // parseResult turns the result code and intent into a Uri array, or null on cancel.
            filePathCallbacks.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallbacks = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Same video shortcut as goBackOrFinish.
        if (playingVideo) {
            finish();
        } else {
            // While sideslip is enabled, the press is consumed with no action.
            if (!sideslipEnabled) {
                //  webView    当没有侧滑的时候，可能是个webview.所以判断webView是否能返回
                if (binding.webView.canGoBack()) {
                    // On the payment-success page, back closes the activity even though the
                    // WebView still has history.
                    if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("modules/nobles/paySuccess" +
                            ".html")) {
                        finish();
                        return;
                    }
                    binding.webView.goBack();//返回网页上级页面
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        // The handler is non-null only on the first pass. Removing the callbacks before nulling it
        // keeps ProgressRunnable from running after destroy.
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            handler = null;
        }

        // Unregisters before the WebView is released, so no bus handler reaches the WebView
        // afterwards.
        EventBus.getDefault().unregister(this);
        WebViewUtils.destroyWebView(binding.webView);
        // Recycles only the most recent screenshot, the one this field still holds.
        if (screenshot != null && !screenshot.isRecycled()) {
            screenshot.recycle();
            screenshot = null;
        }
        super.onDestroy();
    }
}
