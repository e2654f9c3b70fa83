/*
 * Event class with no fields; receivers react to its type alone.
 */
package com.dratavan.xchat_android_core.user.event

class MsgMuteEvent
