/*
 * Wraps a protobuf notification content as a message attachment, so a notification message carries
 * it like any other payload.
 */
package com.evveza.im.business.message.entity;

import wjhd.baseservice.proto.notification.BaseServiceNotification;

/**
 * The attachment of a notification message: the notification content the server sent.
 */
public class NotificationAttachment implements MsgAttachment {

    private final BaseServiceNotification.NotificationContent notificationContent;

    public NotificationAttachment(BaseServiceNotification.NotificationContent notificationContent) {
        this.notificationContent = notificationContent;
    }

    public BaseServiceNotification.NotificationContent getNotificationContent() {
        return notificationContent;
    }

    @Override
    public byte[] toSerialization() {
        // Returns the protobuf encoding of the wrapped content, so turning the bytes back into an
        // attachment needs the same NotificationContent type.
        return notificationContent.toByteArray();
    }
}
