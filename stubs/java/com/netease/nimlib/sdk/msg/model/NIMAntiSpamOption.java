// Stand-in for com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption of the NetEase IM SDK: the anti-spam
// switch carried by a message.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
}
