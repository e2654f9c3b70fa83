/*
 * Event holding a gift id, which is 0 when constructed without one.
 */
package com.dratavan.xchat_android_core.user.event

class WishOpenGiftDialogEvent(var giftId: Int = 0)
