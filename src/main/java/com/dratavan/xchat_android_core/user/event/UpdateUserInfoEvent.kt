/*
 * Event class with no fields; only its type tells receivers anything.
 */
package com.dratavan.xchat_android_core.user.event

class UpdateUserInfoEvent
