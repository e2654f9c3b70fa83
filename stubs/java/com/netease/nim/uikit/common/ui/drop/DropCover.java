// Stand-in for com.netease.nim.uikit.common.ui.drop.DropCover of the NetEase IM UI kit: the drag-to-clear
// cover of an unread bubble; its listener hears a finished drop.
package com.netease.nim.uikit.common.ui.drop;

public class DropCover {
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }
}
