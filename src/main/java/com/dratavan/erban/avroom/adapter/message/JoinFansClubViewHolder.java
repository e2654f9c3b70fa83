/*
 * Binds a chat message row whose only behavior is a tap anywhere on it. The tap posts a
 * JoinFansClubClickEvent on the default EventBus for a subscriber to handle. bindMessage does not
 * call the base binding.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.im.business.chatroom.entity.ChatRoomMessage;

import org.greenrobot.eventbus.EventBus;

import event.JoinFansClubClickEvent;

public class JoinFansClubViewHolder extends MessageViewHolder {

    public JoinFansClubViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    private static void onFansClubClick(View view) {
        EventBus.getDefault().post(new JoinFansClubClickEvent());
    }

    @Override
    protected void bindMessage(MessageViewHolder holder, ChatRoomMessage data) {
        holder.itemView.setOnClickListener(v -> onFansClubClick(v));
    }
}
