/*
 * Receives messages WeChat sends to the app through the ShareSDK handler base class and, on a
 * get-message request, brings the app forward by starting its own launch intent.
 */
package com.dratavan.xchat_android_core.pay;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 功能：微信回调页
 **/
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        super.onGetMessageFromWXReq(wxMediaMessage);

        //------启动本应用-------
        String pkName = getPackageName();
        android.content.Intent intent = getPackageManager().getLaunchIntentForPackage(pkName);
        startActivity(intent);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        super.onShowMessageFromWXReq(wxMediaMessage);
    }

}
