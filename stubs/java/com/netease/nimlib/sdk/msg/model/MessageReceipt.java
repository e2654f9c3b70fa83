// Stand-in for com.netease.nimlib.sdk.msg.model.MessageReceipt of the NetEase IM SDK: a read receipt of
// a P2P session, heard through MsgServiceObserve.observeMessageReceipt.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MessageReceipt implements Serializable {
}
