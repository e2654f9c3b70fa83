package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the user is a manager of the room.
 */
@Data
public class CheckManager implements Serializable {

    private boolean manager;
}
