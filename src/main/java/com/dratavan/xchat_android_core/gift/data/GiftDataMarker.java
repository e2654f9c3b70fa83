/*
 * Declares an empty final class with no fields or methods.
 */
package com.dratavan.xchat_android_core.gift.data;

public final class GiftDataMarker {
}
