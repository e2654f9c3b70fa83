// Stand-in for com.netease.nimlib.sdk.msg.attachment.MsgAttachment of the NetEase IM SDK: a message
// payload; toJson gives the text that the registered MsgAttachmentParser reads back.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
