/*
 * Same web view setup as HeadLineFragment, but the inherited url is set to UriProvider's
 * related-to-me headline address, ignoring any arguments.
 */
package com.dratavan.erban.headline;

import android.os.Bundle;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.webview.CommonWebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;

import annotation.LayoutId;

@LayoutId(R.layout.fragment_common_web_view)
public class MyHeadLineFragment extends CommonWebViewFragment {
    @Override
    protected void onInitArguments(Bundle argument) {
        url = UriProvider.getRelatedToMeHeadLineUrl();
    }
}
