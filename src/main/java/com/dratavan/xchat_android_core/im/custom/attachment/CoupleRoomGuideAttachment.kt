package com.dratavan.xchat_android_core.im.custom.attachment

import com.dratavan.xchat_android_core.im.custom.CustomAttachment

/**
 * 单身到CP房的引导消息
 */
class CoupleRoomGuideAttachment(var giftUrl: String? = null) : CustomAttachment(
        55,
        556) {

}
