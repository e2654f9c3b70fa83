// Stand-in for com.netease.nimlib.sdk.msg.constant.MsgTypeEnum of the NetEase IM SDK: the kinds of
// message that the in-process MessageBuilder creates.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    image,
    audio,
    video,
    location,
    file,
    notification,
    tip,
    robot,
    custom
}
