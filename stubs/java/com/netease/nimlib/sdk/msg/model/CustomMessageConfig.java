// Stand-in for com.netease.nimlib.sdk.msg.model.CustomMessageConfig of the NetEase IM SDK: per-message
// switches; the in-process MsgService honours enableHistory and enableUnreadCount.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
    public boolean enableRoute = true;
}
