package com.dratavan.xchat_android_core.magic.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user a magic was sent to.
 */
@Data
public class MagicReceiver implements Serializable {

    private long uid;
    private String nick;
}
