package com.dratavan.xchat_android_core.gift.event

/**
 * 发送特效礼物成功的事件通知
 */

class SendEffectGiftSuccessEvent {

}
