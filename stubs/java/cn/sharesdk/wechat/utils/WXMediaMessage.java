// Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils, not served by any registry): a message
// WeChat hands to the app. The share service is absent, so none ever arrives.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
}
