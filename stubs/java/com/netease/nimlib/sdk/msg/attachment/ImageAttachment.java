// Stand-in for com.netease.nimlib.sdk.msg.attachment.ImageAttachment of the NetEase IM SDK: the
// payload of MessageBuilder.createImageMessage.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment(String path) {
        super(path);
    }
}
