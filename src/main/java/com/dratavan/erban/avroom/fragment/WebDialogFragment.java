/*
 * Hosts a web page inside a dialog, configured by factory methods that pack the URL and layout
 * flags into the arguments bundle. onCreate unpacks them, and onCreateView sizes the content
 * container and can build a tab bar whose tabs load each activity's URL. onViewCreated then sets
 * up the WebView and loads the URL, and onStart sizes and positions the dialog window. A
 * WebViewClient keeps navigation inside the WebView, a WebChromeClient routes file-chooser
 * requests through startActivityForResult and onActivityResult, and an EventBus event closes
 * non-game instances. setFullScreen and setKeyDismissEnabled only take effect if called before the
 * dialog is created.
 */
package com.dratavan.erban.avroom.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.FragmentDialogWebBinding;
import com.dratavan.erban.ui.webview.WebJsInterface;
import com.dratavan.erban.utils.WebViewUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import screen.ScreenUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event3.CloseDialogWebViewEvent;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import tab.TabEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;
/**
 * 作用:使用webview嵌套H5页面
 */
public class WebDialogFragment extends DialogFragment{

    /**
     * Request code for the file chooser; onActivityResult matches it to hand the picked files back
     * to filePathCallbacks.
     */
    private static final int PICK_FILE_REQUEST_FOR_IMAGE = 5174;
    /**
     * Set in onAttach and used for the JS interface, alert dialogs, activity starts and dp
     * conversions, so all of these need the fragment attached first.
     */
    private Context context;
    private FragmentDialogWebBinding binding;
    private String url;
    private boolean showCloseView;
    private boolean largeWindow;
    private boolean gravityBottom;
    private boolean fullScreen;
    private boolean gameMode;
    /**
     * Of the factories here, only newInstanceWithActivities passes a list, and only when it holds
     * more than one entry. A non-empty list makes onCreateView show a tab bar and hide the close
     * button.
     */
    private ArrayList<ActivityInfo> activities;
    private WebChromeClient mWebChromeClient;
    /**
     * Read only in onCreateDialog, so changing it after the dialog exists has no effect.
     */
    private boolean keyDismissEnabled = true;
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending WebView file-chooser callback; the WebView expects exactly one value for each
     * request, either the picked URIs or null.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    private int mode = 1;//1-入口关闭,2-头部小屏

    /**
     * The given activity always becomes the first tab, and the others join only if they are
     * permanent and have a different actId. Example: A plus the list [A, B permanent, C not
     * permanent] gives [A, B], so the dialog opens A's URL with two tabs and no close button. If
     * only A remains, it opens with no tabs and with the close view.
     */
    public static WebDialogFragment newInstanceWithActivities(ActivityInfo activityInfo, List<? extends ActivityInfo> activityInfoList) {
        ArrayList<ActivityInfo> activities = new ArrayList<>();
        activities.add(activityInfo);
        for (ActivityInfo info : activityInfoList) {
            if (info.getActId().equals(activityInfo.getActId()) || !info.isPermanent())
                continue;
            activities.add(info);
        }
        if (activities.size() > 1)
            return newInstanceFull(activityInfo.getSkipUrl(), false, false, true, false, activities);
        else
            return newInstanceFull(activityInfo.getSkipUrl(), true, false, true, false, null);
    }

    /**
     * Bottom-anchored dialog with the close view, no tabs and not in game mode.
     */
    public static WebDialogFragment newInstance(String url) {
        return newInstanceFull(url, true, false, true, false, null);
    }

    public static WebDialogFragment newInstanceWithOptions(String url, boolean showCloseView, boolean largeWindow, boolean gravityBottom) {
        return newInstanceFull(url, showCloseView, largeWindow, gravityBottom, false, null);
    }

    /**
     * All other factories delegate here, so the bundle keys must match the ones read in onCreate.
     * A null activities list is stored as null, which onCreateView treats as no tabs.
     */
    public static WebDialogFragment newInstanceFull(String url, boolean showCloseView, boolean largeWindow, boolean gravityBottom, boolean game, ArrayList<ActivityInfo> activities) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("showCloseView", showCloseView);
        bundle.putBoolean("largeWindow", largeWindow);
        bundle.putBoolean("gravityBottom", gravityBottom);
        bundle.putBoolean("game", game);
        bundle.putParcelableArrayList("activities", activities);

        WebDialogFragment webDialogFragment = new WebDialogFragment();
        webDialogFragment.setArguments(bundle);
        return webDialogFragment;
    }

    /**
     * Game instances are centered rather than bottom-anchored and ignore CloseDialogWebViewEvent.
     */
    public static WebDialogFragment newGameInstance(String url) {
        return newInstanceFull(url, true, false, false, true, null);
    }

    /**
     * Runs from onViewCreated, after binding is inflated. The url is loaded last so the clients,
     * settings and JS interface are in place before the first request.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.ivClose.setOnClickListener(this::onGameButtonClick);
        binding.ivCloseTab.setOnClickListener(this::onCloseButtonClick);
        //设置WebView不回显
        binding.webView.setBackgroundColor(0);
        //支持js
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setVerticalScrollBarEnabled(false);
        // 设置此属性，可任意比例缩放。
        binding.webView.getSettings().setUseWideViewPort(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //去掉字体大小自动适应
        binding.webView.getSettings().setTextZoom(100);
        //添加js交互和跳转
        WebJsInterface webJsInterface = new WebJsInterface(binding.webView, context);
        webJsInterface.setPosition(0);
        // Page scripts reach this bridge as window.androidJsObj.
        binding.webView.addJavascriptInterface(webJsInterface, "androidJsObj");
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        binding.webView.setWebViewClient(new WebViewClient() {

            // HTTP status of the current main-frame load; onReceivedHttpError sets it, and
            // onPageFinished reads it and then resets it.
            private int statusCode = 200;

            /**
             * Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView. Alipay urls are opened with Alipay.
             * @param view
             * @param url
             * @return boolean
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("shouldOverrideUrlLoading--------" + url);
                AbsNimLog.e("shouldOverrideUrlLoading" + url);
                // Every branch returns true, so the WebView never navigates on its own. Alipay
                // links go to an external app, tel: links are dropped, http and https links load
                // in this WebView, and any other scheme is ignored.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        // startActivity throws when no installed app handles the Alipay link. The
                        // dialog then offers to open an Alipay web address in a browser instead.
                        new AlertDialog.Builder(context)
                                .setMessage(AppContextHolder.getContext().getString(R.string.md5_08ce03de5c11488e6759ebd4595272bd))
                                .setPositiveButton(AppContextHolder.getContext().getString(R.string.md5_249b24dd9df44e538e70dd872921e0af), (dialog, which) -> {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                })
                                .setNegativeButton(AppContextHolder.getContext().getString(R.string.md5_625fb26b4b3340f7872b411f401e754c), null).show();
                    }
                } else if (url.contains("tel:")) {
                    //拦截打电话,不跳转至系统Activity
                    return true;

                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else {
                    return true;
                }
                return true;
            }

            /**
             * 页面加载完成后调用
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.log("onPageFinished--------" + url);
                // Only a successful main-frame load hides the close view, and only when
                // showCloseView is false. After an HTTP error the background turns white instead
                // of staying transparent.
                if (statusCode == 200) {
                    if (!showCloseView)//不需要关闭按钮时隐藏
                        binding.ivClose.setVisibility(View.GONE);
                } else
                    binding.webView.setBackgroundColor(Color.WHITE);
                // Reset so that an error on one page does not carry over to the next load.
                statusCode = 200;

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Logger.log("onReceivedHttpError--------" + errorResponse.getStatusCode());
                // Subresource failures such as a missing image are ignored; only the page itself
                // sets statusCode.
                if (request.isForMainFrame())
                    statusCode = errorResponse.getStatusCode();
            }
        });
        mWebChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback that is still pending is answered with null first, because the new
                // request replaces it and each request expects one answer.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
                filePathCallbacks = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, PICK_FILE_REQUEST_FOR_IMAGE);
                } catch (ActivityNotFoundException e) {
                    filePathCallbacks = null;
                    return false;
                }
                return true;
            }
        };

        binding.webView.setWebChromeClient(mWebChromeClient);
        // Appends a marker to the default user agent, which pages can check to see that they run
        // inside this app.
        binding.webView.getSettings().setUserAgentString(binding.webView.getSettings().getUserAgentString() + " melrevikApp");
        if (!TextUtils.isEmpty(url))
            binding.webView.loadUrl(url);
    }

    private void onGameButtonClick(View view) {
        if (mode == 2) {
            // 小屏模式时
            String msg = (AvRoomDataManager.get().getCurrentGame() != null) ? AvRoomDataManager.get().getCurrentGame().getGameName() : AppContextHolder.getContext().getString(R.string.md5_4fc8b659ff1dd508e92c383e2d68af31);
        }
        dismiss();
    }

    private void onCloseButtonClick(View view) {
        dismiss();
    }

    /**
     * 游戏小屏模式时,模板图标置换
     *
     * @param mode 切换模式
     */
    public void setMode(int mode) {
        // Stores the mode before touching the view. If binding is still null, onCreateView applies
        // the matching icon from mode later.
        this.mode = mode;
        if (binding != null)
            binding.ivClose.setImageResource(mode == 2 ? com.solnobex.android.asmr.R.drawable.game_h5_minimize : com.solnobex.android.asmr.R.drawable.game_h5_close);
    }

    public WebDialogFragment setKeyDismissEnabled(boolean keyDismissEnabled) {
        this.keyDismissEnabled = keyDismissEnabled;
        return this;
    }

    /**
     * fullScreen is read only in onCreate, so this must be called on a new instance before it is
     * shown.
     */
    public WebDialogFragment setFullScreen(boolean fullScreen) {
        Log.d("fuck", "setFullScreen: ");
        this.fullScreen = fullScreen;
        return this;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, WebDialogFragment.class.getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing again under a tag that is already added does nothing. commitAllowingStateLoss
        // avoids the exception a normal commit throws after the activity has saved its state.
        if (manager.findFragmentByTag(tag) == null)
            manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework dismiss, for example after the state is saved, are printed
        // and swallowed instead of crashing.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5173) {
            if (null == fileCallback)
                return;
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == PICK_FILE_REQUEST_FOR_IMAGE) {
            if (null == filePathCallbacks)
                return;
            filePathCallbacks.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallbacks = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogWebViewEvent(CloseDialogWebViewEvent event) {
        // Game instances stay open; any other instance closes when the event is posted, and the
        // event is handled on the main thread.
        if (!gameMode)//不是游戏模式
            dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These values come back from the arguments after recreation. fullScreen and
        // keyDismissEnabled live only in fields set by setters.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            showCloseView = getArguments().getBoolean("showCloseView", true);
            largeWindow = getArguments().getBoolean("largeWindow", false);
            gravityBottom = getArguments().getBoolean("gravityBottom", false);
            activities = getArguments().getParcelableArrayList("activities");
            gameMode = getArguments().getBoolean("game", false);
        }

        // setStyle must run before the dialog is created, which is why fullScreen is checked here.
        if (fullScreen)
            setStyle(DialogFragment.STYLE_NO_FRAME, com.solnobex.android.asmr.R.style.Dialog_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(!showCloseView);
        dialog.setCancelable(false);
        // The back-key listener is installed only if keyDismissEnabled was true when the dialog
        // was built.
        if (keyDismissEnabled)
            dialog.setOnKeyListener(WebDialogFragment::isBackKeyUp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attach because DialogFragment adds the returned root to the dialog
        // itself.
        binding = FragmentDialogWebBinding.inflate(inflater, container, false);
        // LayoutParams设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.llContainer.getLayoutParams();
        //大屏使用
        if (largeWindow)
            layoutParams.height = ScreenUtils.getScreenWidth(context) -
                    DensityUtils.dpToPx(context, 144f);
        //底部弹窗使用
        if (gravityBottom) {
            // When both flags are set, this bottom height replaces the large-window height.
            // Example: a screen width of 1080 and a status bar of 72 give (int)(0.7 * 1152) = 806
            // pixels.
            layoutParams.height = (int) (0.7f * (ScreenUtils.getScreenWidth(context) + DensityUtils.getStatusBarHeight()));
            // From API M the root hides the navigation bar in sticky immersive mode, so the bar
            // shows only briefly after a swipe.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {      //虚拟按键处理
                binding.getRoot().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
        binding.llContainer.setLayoutParams(layoutParams);

        //是否显示关闭按钮
        binding.ivClose.setImageResource(mode == 2 ? com.solnobex.android.asmr.R.drawable.game_h5_minimize : com.solnobex.android.asmr.R.drawable.game_h5_close);
        // A null or empty list means a plain page. Otherwise there is one tab per activity name in
        // list order, and picking a tab loads that activity's skipUrl into the same WebView; the
        // first tab matches the URL loaded at start.
        if (CollectionUtils.isEmpty(activities)) {
            binding.groupTab.setVisibility(View.GONE);
        } else {
            binding.groupTab.setVisibility(View.VISIBLE);
            binding.ivClose.setVisibility(View.GONE);
            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            for (ActivityInfo activity : activities) {
                tabEntities.add(new TabEntity(activity.getActName()));
            }
            binding.tabLayout.setTabData(tabEntities);
            binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    binding.webView.loadUrl(activities.get(position).getSkipUrl());
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }
        // Registered here and unregistered in onDestroyView, so each created view registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        WebViewUtils.destroyWebView(binding.webView);
        LogUtil.print("dialog-onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The whole sizing step sits in a try/catch, so any failure leaves the default window
        // attributes instead of crashing.
        try {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow == null)
                return;
            //设置背景透明
            dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.solnobex.android.asmr.R.color.transparent)));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            if (getActivity() == null)
                return;
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置宽高,让dialog充满屏幕
            lp.width = dm.widthPixels;
            // Later blocks override earlier ones, so game mode wins over largeWindow. The height
            // stays at its current value unless one of these blocks sets it.
            if (largeWindow) {
                lp.width = dm.widthPixels - DensityUtils.dpToPx(context, 96f);
                lp.height = dm.heightPixels - DensityUtils.dpToPx(context, 144f);
            }
            if (gameMode) {
                lp.width = dm.widthPixels - DensityUtils.dpToPx(context, 30f);
                // Scales the height by 530/667, multiplying first so integer division does not
                // truncate early. Example: heightPixels 2000 at density 3 gives 2000 * 1590 / 2001
                // = 1589 pixels.
                lp.height = dm.heightPixels * DensityUtils.dpToPx(530f) / DensityUtils.dpToPx(667f);
            }
            // Zero means nothing behind the dialog is dimmed.
            lp.dimAmount = 0f;
            // Bottom dialogs use the shared window animation and have their decor padding removed
            // so the content reaches the screen edges; all other dialogs are centered.
            if (gravityBottom) {
                lp.windowAnimations = com.solnobex.android.asmr.R.style.ErbanCommonWindowAnimationStyle;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            } else
                lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化WebView
        initWebView();

    }

    /**
     * Returns true only for the first key-down of the back key, which consumes it; repeats,
     * key-ups and other keys are passed on.
     */
    private static boolean isBackKeyUp(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }


}
