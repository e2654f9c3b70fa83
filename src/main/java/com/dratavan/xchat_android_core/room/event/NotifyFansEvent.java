/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.dratavan.xchat_android_core.room.event;

public class NotifyFansEvent {
    public NotifyFansEvent(){}
}
