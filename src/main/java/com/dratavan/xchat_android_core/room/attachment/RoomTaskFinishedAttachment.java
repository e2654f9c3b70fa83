/*
 * Attachment signalling a finished room daily task: it uses the daily-task type with the end
 * subtype, and parseData maps the payload to a LiveTask exposed through Lombok's generated getter.
 */
package com.dratavan.xchat_android_core.room.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.bean.LiveTask;

import json.JsonUtils;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 房间任务完成
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RoomTaskFinishedAttachment extends CustomAttachment {
    private LiveTask liveTask;

    public RoomTaskFinishedAttachment() {
        super(CUSTOM_MSG_ROOM_DAILY_TASK, CUSTOM_MSG_ROOM_DAILY_TASK_END);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Errors are printed and swallowed, so liveTask keeps its prior value.
        try {
            liveTask = JsonUtils.fromJson(data.toJSONString(), LiveTask.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
