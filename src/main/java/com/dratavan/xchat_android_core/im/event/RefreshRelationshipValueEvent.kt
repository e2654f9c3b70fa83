/*
 * Empty type with no fields: an instance carries no data, only its type.
 */
package com.dratavan.xchat_android_core.im.event

class RefreshRelationshipValueEvent{
}
