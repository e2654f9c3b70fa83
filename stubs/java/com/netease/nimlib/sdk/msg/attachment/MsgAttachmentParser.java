// Stand-in for com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser of the NetEase IM SDK: turns
// the text of a custom attachment back into an attachment (registered with
// MsgService.registerCustomAttachmentParser).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
