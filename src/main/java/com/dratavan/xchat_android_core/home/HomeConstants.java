/*
 * Declares no members; because the class is final, it cannot be subclassed.
 */
package com.dratavan.xchat_android_core.home;

public final class HomeConstants {
}
