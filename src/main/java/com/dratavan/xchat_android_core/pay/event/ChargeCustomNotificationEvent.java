package com.dratavan.xchat_android_core.pay.event;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A charge result pushed as an IM custom notification.
 */
public @Data
@Accessors(chain = true)
class ChargeCustomNotificationEvent {

    private JSONObject attachment;
}
