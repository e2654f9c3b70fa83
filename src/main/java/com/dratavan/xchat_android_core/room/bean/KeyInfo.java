/*
 * Holds gold, key count and key price figures, with getters and setters from Lombok.
 */
package com.dratavan.xchat_android_core.room.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 钥匙信息
 *
 */

@Getter
@Setter
public class KeyInfo {

    private int goldNum;
    private int keyNum;
    private int keyPrice;

}
