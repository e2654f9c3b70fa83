/*
 * Base recycler holder for chat room messages: the constructor binds tvContent from the item view
 * through ButterKnife, and overriding holders fill their views for one message in bindMessage.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Does nothing here; overriding holders fill their own views from the message.
     */
    protected void bindMessage(MessageViewHolder viewHolder, ChatRoomMessage roomMessage) {
    }

    public MessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
