// Stand-in for com.netease.nim.uikit.business.session.module.ModuleProxy of the NetEase IM UI kit (not
// served by any registry): what a session screen does for its input panel and message list.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ModuleProxy {
    /** Sends the message; false when it was not sent. */
    boolean sendMessage(IMMessage msg);

    /** The messages of a batch that the session shows. */
    List filterMessage(List<IMMessage> messages);

    /** The messages of a loaded page that the session shows. */
    List<IMMessage> filterLoadedMessage(List<IMMessage> messages);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);
}
