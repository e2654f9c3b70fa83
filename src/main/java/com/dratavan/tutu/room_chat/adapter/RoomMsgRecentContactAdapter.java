/*
 * Supplies recent conversations to a multi-type list that uses a single type here. Every contact
 * is bound by RoomMsgCommonRecentViewHolder with the recent-contact row layout. The adapter also
 * holds a RecentContactsCallback and a click listener. In this class it only stores them and hands
 * them out through getters.
 */
package com.dratavan.tutu.room_chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.R;

import java.util.List;

/**
 * 房间消息->最近联系人->适配器类
 */

public class RoomMsgRecentContactAdapter extends BaseMultiItemQuickAdapter<RecentContact, BaseViewHolder> {
    private RecentContactsCallback callback;//回调
    private RecentContactClickListener listener;

    public RoomMsgRecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(recyclerView, data);
        // Registers type 1, the constant that getViewType returns for every contact.
        addItemType(1, R.layout.room_msg_nim_recent_contact_list_item, RoomMsgCommonRecentViewHolder.class);
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    @Override
    protected String getItemKey(RecentContact recentContact) {
        // Joins the session type's value and the contact id with an underscore. For example, value
        // 0 and id "abc" give "0_abc", so the same id under two session types yields two keys.
        return recentContact.getSessionType().getValue() + "_" + recentContact.getContactId();
    }

    @Override
    protected int getViewType(RecentContact recentContact) {
        return 1;
    }

    public RecentContactClickListener getListener() {
        return listener;
    }

    public void setListener(RecentContactClickListener listener) {
        this.listener = listener;
    }

    public interface RecentContactClickListener {

        /**
         * Receives the clicked contact and its position in the list.
         */
        void onItemClick(RecentContact recent,int position);
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }
}
