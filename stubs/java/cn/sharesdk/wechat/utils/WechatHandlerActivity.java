// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils, not served by any registry): the
// activity WeChat calls back into. The share service is absent, so it is never handed a request; it closes
// itself when opened.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
