package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The IM notice of the sign-in: its title and content, shown in the chat.
 */
@Data
public class ImNotice implements Serializable {
    private String title;

    private String content;
}
