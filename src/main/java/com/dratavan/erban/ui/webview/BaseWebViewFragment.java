/*
 * Shows a web page inside a fragment and connects it to app sharing, file picking and host
 * navigation. onInitArguments reads the URL and display flags, onFindViews caches the WebView, and
 * initiate then configures it, routes links, loads the page and subscribes to bridge events.
 * Events posted from the page as WebJsParams reach handleShareEvent, which stores the share data
 * and opens a ShareDialog; the dialog's platform callback then shares that stored data through
 * ShareModel. File requests leave through startActivityForResult and come back through
 * onActivityResult, which answers the waiting WebView callback and clears it.
 */
package com.dratavan.erban.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.FragmentBaseWebViewBinding;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.erban.utils.WebViewUtils;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;

import org.greenrobot.eventbus.EventBus;

import annotation.LayoutId;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.orhanobut.logger.Logger;


import app.event3.BackEvent;
import app.event3.CloseEvent;

import ui.dialog.ShareDialogHelper;

@LayoutId(R.layout.fragment_base_web_view)
public class BaseWebViewFragment extends BaseBindingFragment<FragmentBaseWebViewBinding> implements ShareDialog.ShareListener {
    /**
     * Page to load, read from "key_url"; its host also decides which tapped links stay inside this
     * WebView.
     */
    protected String url;
    private WebView webView;
    private WebChromeClient webChromeClient;
    /**
     * Pending file-chooser callbacks, one per API style; each is answered at most once and then
     * set to null.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;
    private boolean needMini;
    private boolean needTitleBar;
    private boolean tranBar;
    private int tranPaddingTop;
    private int tranPaddingBottom;
    /**
     * Latest share data sent by the page; an event without info keeps the previous value.
     */
    private WebJsBeanInfo shareInfo;
    private ShareDialog shareDialog;

    /**
     * Ignores events that arrive after the view is gone, with no activity, or whose from value is
     * not 1. The info is stored before the type is checked, so any event carrying info updates the
     * share data even if it opens no dialog.
     */
    private void handleShareEvent(WebJsParams webJsParams) throws Throwable {
        if (isDestroyView) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (webJsParams.getFrom() != 1) {
            return;
        }
        WebJsBeanInfo info = webJsParams.getInfo();
        if (info != null) {
            shareInfo = info;
        }
        switch (webJsParams.getType()) {
            case 1:
                // Dismissing the old dialog first keeps a single share dialog on screen.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                shareDialog = new ShareDialog(getActivity());
                shareDialog.setListener(this);
                shareDialog.setShareMode(4);
                shareDialog.show();
                break;
        }
    }

    /**
     * With a null or empty URL nothing is loaded and the WebView stays blank.
     */
    public void loadPageUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onDefaultAction() {

    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // Without share data there is nothing to send, so the user gets a toast instead.
        if (shareInfo == null || shareInfo.getData() == null) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c811b50b77c1c0830b5199afac5ef313));
            return;
        }
        // Type 5 shares an image by its URL and does nothing if that URL is empty; every other
        // type shares the H5 page, which only starts once subscribed.
        if (shareInfo.getType() != 5) {
            ShareModel.get().shareH5(shareInfo.getSharePageId(), shareInfo.getData(), platform).subscribe();
        } else if (!TextUtils.isEmpty(shareInfo.getData().getImgUrl())) {
            ShareModel.get().shareImage(platform, shareInfo.getSharePageId(), shareInfo.getData().getImgUrl());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initiate() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置与Js交互的权限
        settings.setUseWideViewPort(true); //设定支持viewport
        webView.getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setTextZoom(100);
        // The 1 given here matches the from value that handleShareEvent requires.
        WebJsInterface jsInterface = new WebJsInterface(webView, getContext(), 1);
        // Pages reach the bridge under the JavaScript name androidJsObj.
        webView.addJavascriptInterface(jsInterface, "androidJsObj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.d("onPageFinished--------" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("shouldOverrideUrlLoading--------" + url);

                // 支付宝协议链接则跳至支付宝
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // If no app handles the scheme, a dialog offers to open the download page in a
                    // browser instead; the method returns true either way, so the WebView never
                    // loads the scheme itself.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new android.app.AlertDialog.Builder(mContext).setMessage(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_08ce03de5c11488e6759ebd4595272bd))
                                .setPositiveButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_249b24dd9df44e538e70dd872921e0af), (dialog, which) -> {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                })
                                .setNegativeButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), null)
                                .show();
                    }
                    return true;
                }

                // Links containing tel: are consumed and nothing is opened.
                if (url.contains("tel:")) {
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // only the given page's own site loads here, with the bridge; another site opens outside
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BaseWebViewFragment.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // no browser: the link stays unopened
                        }
                    }
                }
                // Returning true for every link means the WebView never navigates on its own;
                // in-page navigation only happens through the view.loadUrl call above.
                return true;
            }
        });

        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar text follows each title the page reports.
                mBinding.tvTitle.setText(title + "");
            }

            // For Android >= 5.0
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier request still waiting is answered with null, so the WebView is not
                // left blocked before the new callback replaces it.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                    fileCallbackArray = null;
                }
                fileCallbackArray = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_ARRAY);
                } catch (ActivityNotFoundException e) {
                    // With no app to pick files, the callback is dropped and false tells the
                    // WebView that no chooser was shown.
                    fileCallbackArray = null;
                    return false;
                }

                return true;
            }

            // Not an override: older WebView versions look this method up by name. It uses the
            // single-Uri callback and FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                fileCallback = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

        };
        webView.setWebChromeClient(webChromeClient);
        // The appended tokens let pages detect that they run inside this app.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " tutuAppAndroid erbanAppAndroid");
        // Loading comes after the clients and bridge are set, so the first page already uses them.
        loadPageUrl();
        mBinding.btnMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloseEvent());
            }
        });
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first walks the page history; only at its start does it post BackEvent to
                // the host.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    EventBus.getDefault().post(new BackEvent());
                }

            }
        });

        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close posts BackEvent at once, whatever the page history holds.
                EventBus.getDefault().post(new BackEvent());

            }
        });

        if (needTitleBar) {
            mBinding.titleBar.setVisibility(View.VISIBLE);
        }
        if (needMini) {
            mBinding.btnMini.setVisibility(View.VISIBLE);
        }
        if (tranBar) {
            // tranPaddingTop is at least the status bar height unless the bundle supplied a
            // non-zero value.
            mBinding.container.setPadding(0, tranPaddingTop, 0, tranPaddingBottom);
        }
        // Bound to DESTROY_VIEW so events stop with the view; results are observed on the main
        // thread because handleShareEvent shows a dialog.
        app.event2.EventBus.getInstance().toObservable(WebJsParams.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.newThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(webJsParams -> handleShareEvent(webJsParams));

    }

    @Override
    public void onTypeSelected(int type) {
        // Type choices from the dialog are handed to ShareDialogHelper with this fragment as the
        // listener.
        ShareDialogHelper.applyShareListener(BaseWebViewFragment.this, type);
    }

    /**
     * Request codes that tell the single-Uri chooser path apart from the Uri-array path in
     * onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 5173;
    private static final int FILECHOOSER_RESULTCODE_ARRAY = 5174;

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == fileCallback) {
                return;
            }
            // A cancelled or empty pick still sends null, since the WebView waits until its
            // callback is answered.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_ARRAY) {
            if (fileCallbackArray == null) {
                return;
            }
            // parseResult yields null when the result is not OK, so a cancel is reported the same
            // way.
            fileCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            fileCallbackArray = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is torn down along with the view; an open share dialog is dismissed so it
        // does not outlive it.
        WebViewUtils.destroyWebView(mBinding.webView);
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        webView = mBinding.webView;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        // Missing keys fall back to an empty URL, false flags and zero padding.
        url = bundle.getString("key_url", "");
        needMini = bundle.getBoolean("key_needMini", false);
        needTitleBar = bundle.getBoolean("key_needTitleBar", false);
        tranBar = bundle.getBoolean("key_tranBar", false);
        tranPaddingTop = bundle.getInt("tran_padding_top", 0);
        // Zero means "not given", so a top padding of exactly 0 cannot be requested; the status
        // bar height is used instead.
        if (tranPaddingTop == 0) {
            tranPaddingTop = TitleBar.getStatusBarHeight();
        }
        tranPaddingBottom = bundle.getInt("tran_padding_bottom", 0);
    }

}
