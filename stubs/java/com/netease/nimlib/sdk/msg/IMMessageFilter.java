// Stand-in for com.netease.nimlib.sdk.msg.IMMessageFilter of the NetEase IM SDK: registered with
// MsgService.registerIMMessageFilter; a received message it ignores is neither stored nor reported.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
