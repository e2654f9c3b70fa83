/*
 * Event holding one gift id as a mutable Int field.
 */
package com.dratavan.xchat_android_core.user.event

class WishGiftTopEvent(var giftId: Int)
