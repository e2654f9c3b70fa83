package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The mic queue of the room: how many users are waiting.
 */
@Data
public class QueuingMicInfo implements Serializable {

    private int queueCount;
}
