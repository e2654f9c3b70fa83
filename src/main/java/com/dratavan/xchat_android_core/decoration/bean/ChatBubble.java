/*
 * A chat bubble list entry with no data that reports view type 5.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 聊天气泡
 */
public class ChatBubble implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 5;
    }
}
