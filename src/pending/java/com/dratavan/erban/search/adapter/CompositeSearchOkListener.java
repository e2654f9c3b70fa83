/*
 * Dialog confirm listener tied to one search result and the UserSearchResultAdapter that shows it.
 * Confirming runs CompositeSearchAdapter.performFollowToggle for that room and adapter; cancelling
 * is handed to DialogUtils.onCancel with this listener.
 */
package com.dratavan.erban.search.adapter;

import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class CompositeSearchOkListener implements DialogManager.ConfirmListener {

    public final SearchRoomInfo room;
    public final UserSearchResultAdapter adapter;

    public CompositeSearchOkListener(SearchRoomInfo room, UserSearchResultAdapter adapter) {
        this.room = room;
        this.adapter = adapter;
    }

    @Override
    public final void onOk() {
        CompositeSearchAdapter.performFollowToggle(room, adapter);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
