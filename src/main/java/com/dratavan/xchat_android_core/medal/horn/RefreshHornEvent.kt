/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.dratavan.xchat_android_core.medal.horn

class RefreshHornEvent {
}
