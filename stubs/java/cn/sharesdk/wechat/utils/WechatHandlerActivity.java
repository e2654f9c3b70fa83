// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils, not served by any registry): the
// activity WeChat calls back into. WeChat's request comes as the intent's "_wxapi_command_type": 3 asks the app
// for a message (onGetMessageFromWXReq), 4 shows one the app sent (onShowMessageFromWXReq); the activity then
// closes. The share service is absent, so the message carries nothing.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int command = getIntent().getIntExtra("_wxapi_command_type", 0);
        if (command == 3) {
            onGetMessageFromWXReq(new WXMediaMessage());
        } else if (command == 4) {
            onShowMessageFromWXReq(new WXMediaMessage());
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
