/*
 * Serializable bean for one user in a say-hello push, with a flag for one voice status.
 */
package com.dratavan.xchat_android_core.say_hello.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SayHelloPushInfo implements Serializable {
    //用户id
    private long uid;
    //用户昵称
    private String nick;
    //用户头像
    private String avatar;
    //用户性别
    private int gender;
    //语音状态
    private int listenOrInRoom;

    /**
     * True only when listenOrInRoom equals 1; any other value gives false.
     */
    public boolean isApplyColor() {
        return listenOrInRoom == 1;
    }
}
