/*
 * Event wrapping a RoomWishResult in a mutable field, shaped like RoomWishResultEvent.
 */
package com.dratavan.xchat_android_core.user.event

import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult

class RoomWishUpdateEvent(var wishResult: RoomWishResult)
