package com.dratavan.xchat_android_core.auth.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * The logged-in account: uid, OAuth access token, login key and the IM tokens (NetEase and the chat-room IM).
 */
@Data
public class AccountInfo implements Serializable {

    private long uid;
    private String access_token;
    private String loginKey;
    private String netEaseToken;
    private String userToken;
}
