/*
 * Web-view fragment that, instead of reading arguments, sets its inherited url to the
 * network-trouble page address supplied by UriProvider.
 */
package com.dratavan.erban.ui.net;

import android.os.Bundle;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.webview.CommonWebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;

import annotation.LayoutId;

@LayoutId(R.layout.fragment_common_web_view)
public class NetBrokenSolutionFragment extends CommonWebViewFragment {
    public static NetBrokenSolutionFragment newInstance() {
        return new NetBrokenSolutionFragment();
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // The bundle is not read here, so url comes only from UriProvider.
        this.url = UriProvider.getNetworkBrokenSolutionUrl();
    }
}
