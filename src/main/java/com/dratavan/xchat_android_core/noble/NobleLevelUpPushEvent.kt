/*
 * Wraps one NobleLevelUpPushInfo, set once in the constructor and never changed afterwards.
 */
package com.dratavan.xchat_android_core.noble

/**
 * 贵族升舰的事件
 */
class NobleLevelUpPushEvent {
    val data: NobleLevelUpPushInfo

    constructor(data: NobleLevelUpPushInfo) {
        this.data = data
    }
}
