/*
 * Wraps one LiveTask; Lombok generates accessors, and its setter returns the event so calls chain.
 */
package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.LiveTask;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 房间内的每日任务完成事件
 */

public @Data
@Accessors(chain = true)
class RoomDailyTaskFinishedEvent {

    private LiveTask liveTask;

}
