package com.dratavan.xchat_android_core.teen_mode;

import java.io.Serializable;

import lombok.Data;

/**
 * A teen (patriarch) mode limit pushed by IM: its message.
 */
@Data
public class LimitNotice implements Serializable {

    private String msg;
}
