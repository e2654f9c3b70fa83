/*
 * Declares a final class containing no fields or methods.
 */
package com.dratavan.xchat_android_core.manager;

public final class StubManager {
}
