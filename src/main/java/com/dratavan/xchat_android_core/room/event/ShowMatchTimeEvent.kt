/*
 * Event with no fields or members; posting an instance is the whole signal.
 */
package com.dratavan.xchat_android_core.room.event

class ShowMatchTimeEvent()
