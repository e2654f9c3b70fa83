/*
 * Plain data holder pairing a user id with an expiry time; Lombok generates its accessors.
 */
package com.dratavan.xchat_android_core.room.count_down_timer.bean;

import lombok.Data;

/**
 * <p> 队列用户计时器实体类 </p>
 *
 */
@Data
public class MicCountDownTimer {
    private long uid;
    private long expiredTime;
}
