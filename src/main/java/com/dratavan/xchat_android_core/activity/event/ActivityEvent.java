package com.dratavan.xchat_android_core.activity.event;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A lottery result pushed by IM.
 */
public @Data
@Accessors(chain = true)
class ActivityEvent {

    private JSONObject lotteryInfo;
}
