/*
 * Rule popup: its close button dismisses it, and its WebView loads the rule page under
 * UriProvider.JAVA_WEB_URL.
 */
package com.dratavan.erban.radish.signin.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.DialogRuleBinding;
import com.dratavan.erban.avroom.treasurebox.BaseBindingDialog;
import com.dratavan.xchat_android_core.UriProvider;

import annotation.LayoutId;

@LayoutId(R.layout.dialog_rule)
public class RuleDialog extends BaseBindingDialog<DialogRuleBinding> {

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void init() {
        binding.ivClose.setOnClickListener(v -> onCloseClicked(v));
        // Lets the page's viewport meta tag set the layout width.
        binding.wvRule.getSettings().setUseWideViewPort(true);
        binding.wvRule.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Fixed at 100 so that system font scaling does not resize the page text.
        binding.wvRule.getSettings().setTextZoom(100);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        binding.wvRule.setWebViewClient(new WebViewClient());
        // The appended tokens let the page detect that it is running inside the app.
        binding.wvRule.getSettings().setUserAgentString(binding.wvRule.getSettings().getUserAgentString()
                + " tutuAppAndroid erbanAppAndroid");
        binding.wvRule.loadUrl(UriProvider.JAVA_WEB_URL + "/modules/rule/rule-popup.html");
    }

    protected RuleDialog() {
        super(null);
    }
}
