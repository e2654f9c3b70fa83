// Stand-in for com.netease.nim.uikit.business.recent.RecentContactsCallback of the NetEase IM UI kit:
// what a recent-contacts list asks of its screen.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onItemClick(RecentContact recent);

    /** The digest shown for a recent contact whose last message is a tip. */
    String getDigestOfTipMsg(RecentContact recent);

    /** The digest shown for a recent contact whose last message is a custom attachment. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);
}
