// Stand-in for com.netease.nim.uikit.api.model.session.SessionEventListener of the NetEase IM UI kit:
// told when the avatar of a message is tapped.
package com.netease.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(IMMessage message);
}
