package com.dratavan.xchat_android_core.im.custom.attachment

/**
 * 幸运礼物中奖播放 Attachment
 */
class AllServiceLuckyGiftAttachment : AllServiceGiftAttachment(845) {

}
