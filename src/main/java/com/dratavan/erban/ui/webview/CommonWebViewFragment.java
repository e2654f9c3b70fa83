/*
 * Deprecated fragment that shows one WebView with the same androidJsObj bridge and link routing as
 * CommonWebViewActivity, without a progress bar, chrome client or title handling. onFindViews
 * caches the binding's WebView, and initiate then configures settings, the client and the user
 * agent. onResume loads url whenever it is non-empty. Unlike the activity, http links to another
 * host open outside the app. onDestroyView releases the WebView.
 */
package com.dratavan.erban.ui.webview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.FragmentCommonWebViewBinding;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.utils.WebViewUtils;

import annotation.LayoutId;

import logging.Logger;
@LayoutId(R.layout.fragment_common_web_view)
@Deprecated
public class CommonWebViewFragment extends BaseBindingFragment<FragmentCommonWebViewBinding> {

    /**
     * Cached in onFindViews. initiate and loadUrl rely on that having run first.
     */
    private WebView webView;
    /**
     * The page to show. onResume loads it, and the link filter compares hosts against it, so it
     * needs a value before the first link is followed.
     */
    protected String url;

    @Override
    public void onFindViews() {
        super.onFindViews();
        webView = mBinding.webView;
    }

    @Override
    public void initiate() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setTextZoom(100);
        // The bridge is built with the host activity and added before any load, so pages can see
        // androidJsObj.
        WebJsInterface webJsInterface = new WebJsInterface(webView, getActivity());
        webView.addJavascriptInterface(webJsInterface, "androidJsObj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("shouldOverrideUrlLoading--------" + url);
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(mContext)
                                .setMessage(
                                        AppContextHolder.getContext().getString(
                                                com.luck.picture.lib.R.string.md5_08ce03de5c11488e6759ebd4595272bd))
                                .setPositiveButton(AppContextHolder.getContext().getString(
                                        com.luck.picture.lib.R.string.md5_249b24dd9df44e538e70dd872921e0af), this::openAlipayDownload)
                                .setNegativeButton(AppContextHolder.getContext().getString(
                                        com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), null).show();
                    }
                    return true;
                }

                if (url.startsWith("tel:")) {
                    String mobile = url.substring("tel:".length()).replaceFirst("^/+", "");
                    Logger.log("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // Dials only when CALL_PHONE is granted. Otherwise it asks the host activity
                    // for the permission with request code 1 and does nothing for this tap.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger.log("no activity for call----------->", mobile);
                        }
                    } else {

                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    return true;
                }
                else if (url.startsWith("http") || url.startsWith("https")) {
                    // only the given page's own site loads here, with the bridge; another site opens outside
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebViewFragment.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // no browser: the link stays unopened
                        }
                    }
                }

                return true;
            }

            private void openAlipayDownload(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("https://d.alipay.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.log("onPageFinished--------" + url);
                super.onPageFinished(view, url);
            }
        });



        WebSettings setting = webView.getSettings();
        String oldUserAgent = setting.getUserAgentString();
        // Appends two app markers to the default user agent before the first load, so pages can
        // detect the app.
        String userAgent = oldUserAgent
                + " tutuAppAndroid"
                + " erbanAppAndroid";


        webView.getSettings().setUserAgentString(userAgent);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, not just the first, so returning to the fragment restarts the
        // page from url.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the WebView after super.onDestroyView. The webView field still points to it
        // afterwards.
        WebViewUtils.destroyWebView(webView);
    }
}
